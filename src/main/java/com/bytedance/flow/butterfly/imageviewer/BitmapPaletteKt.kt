/*
 * Bitmap extensions that run Palette over the image and return one swatch color as a six-digit
 * uppercase hex string. The fixed gray fallback is used when the swatch is missing, and the result
 * is black when palette generation throws.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette

/**
 * 获取主体颜色
 */
fun Bitmap.getDominantColorHex(): String {
    val colorInt = try {
        val paletteBuilder = Palette.from(this)
        val palette = paletteBuilder.generate()
        palette.getDominantColor(Color.parseColor("#666666"))
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
    // The mask drops alpha, so 0xFF336699 becomes #336699 and the exception value 0 becomes
    // #000000.
    return String.format("#%06X", (0xFFFFFF and colorInt))
}

/**
 * 获取暗柔和色
 */
fun Bitmap.getDarkMutedColorHex(): String {
    val colorInt = try {
        val paletteBuilder = Palette.from(this)
        val palette = paletteBuilder.generate()
        palette.getDarkMutedColor(Color.parseColor("#666666"))
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    return String.format("#%06X", (0xFFFFFF and colorInt))
}
