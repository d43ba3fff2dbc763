/*
 * Reports the screen size as a width*height string and the density in dpi, caching each in a
 * static field after the first usable read. Once a value is cached, its getter returns it without
 * touching the context.
 */
package com.bytedance.bdinstall.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

@Deprecated
public class ScreenUtils {

    /**
     * The check is strictly greater than KitKat, so a KitKat device itself gives false.
     */
    public static final boolean isSdkAboveKitKat = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    private static String cachedScreenSize = "";
    private static int cachedScreenDensity = -1;
    public static class ScreenHolder {

    }

    public static ScreenHolder holder = new ScreenHolder();

    public static String getScreenSize(Context context) {
        if (TextUtils.isEmpty(cachedScreenSize) && context != null) {
            int width = getScreenWidth(context);
            int height = getScreenHeight(context);
            // Only a positive width and height are cached, for example 1080 and 1920 give
            // "1080*1920"; otherwise the empty string is returned and the next call tries again.
            if (width > 0 && height > 0) {
                cachedScreenSize = String.valueOf(width) + '*' + String.valueOf(height);
            }
        }
        return cachedScreenSize;
    }

    /**
     * 获取屏幕分辨率dpi
     */
    public static int getScreenDensity(Context context) {
        // -1 marks a density not yet read; the value comes from the application context and is
        // kept for all later calls.
        if (cachedScreenDensity == -1 && context != null) {
            cachedScreenDensity = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        return cachedScreenDensity;
    }

    private static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        int width = 0;
        // Null display metrics leave the width at zero, which the size getter treats as unusable.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            width = metrics.widthPixels;
        }
        return width;
    }

    private static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int height = 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            height = metrics.heightPixels;
        }
        return height;
    }
}
