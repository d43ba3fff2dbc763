package com.bytedance.ug.sdk.share.impl.util;

import android.graphics.Bitmap;

/** Sizes of the images a share dialog shows. */
public class ShareBitmapUtils {
    private static final int MAX_SIDE = 2048;
    private static final int PREVIEW_SIDE = 512;

    /** The bitmap scaled down to fit a view's texture; a small or null one is returned as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return fit(bitmap, MAX_SIDE);
    }

    public static Bitmap toPreviewBitmap(Bitmap bitmap) {
        return fit(bitmap, PREVIEW_SIDE);
    }

    private static Bitmap fit(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
