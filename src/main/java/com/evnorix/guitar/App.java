/*
 * Sets up process-wide state once at start: the screen size in static fields, NoHttp, and
 * Universal Image Loader with its default configuration.
 */
package com.evnorix.guitar;

import android.app.Application;
import android.util.DisplayMetrics;

import com.evnorix.model.CanShu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yolanda.nohttp.NoHttp;

public class App extends Application {

    // screen width and height in px
    public static int wid;
    public static int he;
    // the base settings (GetBase), set by DataComment.getcanshu
    public static CanShu canShu;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once per process, so the sizes keep the orientation the app started in.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        wid = dm.widthPixels;
        he = dm.heightPixels;
        NoHttp.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
