/*
 * Scales a bitmap until it covers the target size, then cuts the centred target-size region out of
 * it. Any exception returns the original bitmap unchanged.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.graphics.Bitmap

import kotlin.math.max

object BitmapCropper {
    fun scaleAndCrop(original: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        try {
            val width = original.width
            val height = original.height

            // 计算缩放比例
            val scale = max(targetWidth / width.toFloat(), targetHeight / height.toFloat())

            // 计算缩放后的宽高
            val scaledWidth = max(targetWidth, (width * scale).toInt())
            val scaledHeight = max(targetHeight, (height * scale).toInt())

            // 缩放并裁剪图片以适应目标尺寸
            val x = (scaledWidth - targetWidth) / 2
            // Example: 200x100 to 100x100 gives scale max(0.5, 1) = 1 and a scaled size of
            // 200x100, so x = 50 and y = 0.
            val y = (scaledHeight - targetHeight) / 2

            val scaledBitmap = Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, true)
            val croppedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, targetWidth, targetHeight)

            return croppedBitmap
        } catch (e: Exception) {
            return original
        }
    }
}
