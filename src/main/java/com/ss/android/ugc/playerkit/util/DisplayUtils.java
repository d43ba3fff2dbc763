package com.ss.android.ugc.playerkit.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen as the kit's resolution rules see it. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The screen's resolution as a video's p-value: its shorter side in pixels (1080 on a 1080x2400 screen); 0 without a context. */
    public static int getScreenResolution(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
