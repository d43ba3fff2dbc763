/*
 * Decodes image files into upright, optionally downsampled bitmaps, and adds a bottom alpha fade
 * to a bitmap. decodeScaled first reads only the bounds, then picks a power-of-two sample size
 * plus a leftover matrix scale. It hands the real decode to decodeWithRotation, which applies the
 * EXIF rotation. computeScaleFactor computes the same ratio with the default pixel limit. When a
 * bitmap is replaced by a rotated copy, the replaced one is recycled.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.exifinterface.media.ExifInterface
import com.ss.android.agilelogger.ALog
import kotlin.math.max

object BitmapUtils {

    /**
     * 对 bitmap 进行渐变处理
     * */
    fun Bitmap.applyBottomFade(fadeHeight: Int): Bitmap {
        // Copies the bitmap into a new ARGB_8888 one, then uses DST_IN to multiply the alpha of
        // the bottom fadeHeight rows by a gradient from opaque to transparent, while the rows
        // above keep full alpha. With height 1000 and fadeHeight 200, rows 800 to 1000 fade out.
        // On any exception the receiver itself is returned, not a copy.
        try {
            val bitmapWithAlpha = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmapWithAlpha)
            val paint = Paint()
            val shader = LinearGradient(
                0f, (height - fadeHeight).toFloat(),
                0f, height.toFloat(),
                Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
            paint.shader = shader
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The source must be drawn before the rect, because DST_IN masks pixels that are
            // already on the canvas.
            canvas.drawBitmap(this, 0f, 0f, null)
            canvas.drawRect(
                0f, (height - fadeHeight).toFloat(),
                width.toFloat(),
                height.toFloat(), paint
            )
            return bitmapWithAlpha
        } catch (e: Exception) {
            return this
        }
    }

    /**
     * 获取解码缩放比例
     * */
    fun computeScaleFactor(filePath: String): Float {
        //读取图片的原信息
        val bitmapOptions = BitmapFactory.Options()
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, bitmapOptions)
        // Ratio of the pixel count to 9,000,000, never below 1; a 6000 x 4000 image gives about
        // 2.67.
        val scaleFactor = max(
            1f,
            bitmapOptions.outWidth * bitmapOptions.outHeight / (9000000f * 1.0f)
        )
        return scaleFactor
    }

    /**
     * 按最大像素数做适当降采样，减少内存开销。
     * */
    fun decodeScaled(filePath: String, maxPixels: Int = 9000000): Bitmap {

        //读取图片的原信息
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, bitmapOptions)

        // Same ratio as computeScaleFactor but against maxPixels; 6000 x 4000 with the default
        // gives about 2.67.
        val scaleFactor = max(
            1f,
            bitmapOptions.outWidth * bitmapOptions.outHeight / (maxPixels * 1.0f)
        )

        val resizedWidth = 1.0f / scaleFactor
        val resizedHeight = 1.0f / scaleFactor
        var sampleSize = 1
        // Finds the largest power of two not above scaleFactor, which becomes inSampleSize: 2.67
        // gives 2 and 4.0 gives 4.
        while (sampleSize * 2 <= scaleFactor) {
            sampleSize *= 2
        }
        val matrix = Matrix()
        // The matrix applies the remaining factor, sampleSize / scaleFactor, to each side. For
        // 2.67 and 2 that is 0.75, so 6000 x 4000 decodes at 3000 x 2000 and ends at 2250 x 1500.
        matrix.setScale(resizedWidth * sampleSize, resizedHeight * sampleSize)

        // The rotated, subsampled bitmap is the one scaled. When no scaling remains it is
        // returned without a copy.
        val srcBitmap = decodeWithRotation(filePath, sampleSize)
        // When scaleFactor is exactly a power of two, such as 1 or 4, the remaining scale is 1 and
        // no second bitmap is made.
        if (resizedWidth * sampleSize == 1.0f && resizedHeight * sampleSize == 1.0f) {
            return srcBitmap
        }

        val resizedBitmap = Bitmap.createBitmap(
            srcBitmap,
            0,
            0,
            srcBitmap.width,
            srcBitmap.height,
            matrix,
            true
        )

        ALog.i(
            "BitmapUtils",
            "处理${filePath}, 原尺寸：${bitmapOptions.outWidth} * ${bitmapOptions.outHeight}，降采样${resizedWidth}倍，处理后${resizedBitmap.width} * ${resizedBitmap.height}"
        )

        return resizedBitmap
    }

    fun decodeWithRotation(filePath: String): Bitmap {
        // Full-resolution decode with the EXIF rotation applied.
        return decodeWithRotation(filePath, 1)
    }

    private fun decodeWithRotation(filePath: String, sampleSize: Int): Bitmap {
        val srcBitmap = BitmapFactory.decodeFile(
            filePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        )
        // Orientation is read from the file apart from the pixel decode, and a missing tag counts
        // as normal.
        val exif = ExifInterface(filePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val rotationAngle: Float
        val matrix = Matrix()
        // Only the three pure rotations change the matrix; mirrored or other orientations leave it
        // as identity, and the bitmap is returned as decoded.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotationAngle = 90f
                matrix.postRotate(rotationAngle)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotationAngle = 180f
                matrix.postRotate(rotationAngle)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotationAngle = 270f
                matrix.postRotate(rotationAngle)
            }
            else -> {
                rotationAngle = 0f
            }
        }

        if (matrix.isIdentity) {
            return srcBitmap
        } else {
            val rotatedBitmap = Bitmap.createBitmap(
                srcBitmap,
                0,
                0,
                srcBitmap.width,
                srcBitmap.height,
                matrix,
                true
            )
            // The unrotated source is recycled once copied, so only the rotated bitmap may be
            // used; the identity path returns the source unrecycled.
            srcBitmap.recycle()
            return rotatedBitmap
        }
    }


}
