/*
 * Keeps the display's pixel width, height and density in static fields filled from an Activity by
 * initMetrics. The adapters pass width and height to each LocalImageLoader, which uses them as the
 * limits for downsampling.
 */
package com.eltetix.util.photo.loader;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 得到屏幕宽高
 */
public class ScreenUtil {

    private static int screenWidth;
    private static int screenHeight;
    private static float density;


    /**
     * Must run before any LocalImageLoader is constructed. Until then both screen sizes are 0.
     */
    public static void initMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }


    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }


}
