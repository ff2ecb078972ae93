/*
 * Working replacement of the Umeng share SDK: the thumbnail of a shared link, from a drawable
 * resource or an image URL. Android's text share intent carries no thumbnail, so it is only kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
