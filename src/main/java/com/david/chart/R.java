package com.david.chart;

public final class R {
    public static final class color {
        public static final int colorAccent = 2131492902;
        public static final int colorPrimary = 2131492903;
        public static final int colorPrimaryDark = 2131492904;
    }

    public static final class drawable {
        public static final int ic_tri = 2130837713;
        public static final int msg = 2130837736;
    }

    public static final class mipmap {
        public static final int round_rect = 2130903048;
        public static final int triangle = 2130903050;
    }

    public static final class string {
        public static final int app_name = 2131165348;
    }
}
