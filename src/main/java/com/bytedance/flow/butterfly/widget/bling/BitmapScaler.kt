/*
 * Scales a bitmap, keeping its aspect ratio, so that it covers the target size; no cropping is
 * done. Zero targets and any exception return the original.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.graphics.Bitmap

import kotlin.math.max

object BitmapScaler {
    fun scaleToCover(original : Bitmap, targetWidth : Int, targetHeight : Int): Bitmap {
        try {
            if (targetWidth == 0 || targetHeight == 0) {
                return original
            }
            val width = original.width
            val height = original.height

            // 计算缩放比例
            val scale = max(targetWidth / width.toFloat(), targetHeight / height.toFloat())

            // 计算缩放后的宽高
            val scaledWidth = (width * scale).toInt()
            val scaledHeight = (height * scale).toInt()

            // 进行缩放操作
            val scaledBitmap = Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, true)

            return scaledBitmap
        } catch (e : Exception) {
            return original
        }
    }
}
