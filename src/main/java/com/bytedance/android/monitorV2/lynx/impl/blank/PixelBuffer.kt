package com.bytedance.android.monitorV2.lynx.impl.blank

import android.graphics.Bitmap

/**
 * The pixels of a view as drawn (a view without size draws nothing). snapshot() tells the share
 * of pixels that differ from the background, taken as the colour of the top-left pixel.
 */
class PixelBuffer(val width: Int, val height: Int) {
    val bitmap: Bitmap? =
        if (width > 0 && height > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) else null

    fun snapshot(): Float {
        val bitmap = bitmap ?: return 0f
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val background = pixels[0]
        return pixels.count { it != background }.toFloat() / pixels.size
    }
}
