/*
 * Cuts a circular hole near the lower-right corner of a bitmap. The image is copied into a new
 * bitmap through a clip made of the full rectangle minus a circle, and that copy goes to the
 * superclass method a. On null input or any failure, the source bitmap is passed on instead.
 */
package com.fenleza.business.home.share.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory

internal class CircleClipPostprocessor : com.facebook.imagepipeline.request.a_2() {

    override fun a(
        sourceBitmap: Bitmap?,
        bitmapFactory: PlatformBitmapFactory?,
        metadata: Map<String, String>?
    ): CloseableReference<Bitmap?>? {
        try {
            sourceBitmap?.apply {
                // Sizes are laid out on a 24dp grid and scaled to the bitmap's width.
                val scale = width.toFloat() / DimensionUtils.dpToPx(24)
                // For a bitmap 24dp square, scale is 1, so the circle is centred 19dp across and
                // 17dp down with a 9dp radius, running past the right and bottom edges; a
                // 48dp-wide bitmap doubles all three.
                val centerX = (DimensionUtils.dpToPx(24) - DimensionUtils.dpToPx(5)) * scale
                val centerY = (DimensionUtils.dpToPx(24) - DimensionUtils.dpToPx(7)) * scale
                // ARGB_8888 keeps an alpha channel, so the cut-out area can stay transparent.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.isAntiAlias = true
                // The circle winds opposite to the rectangle, so it becomes a hole cut out of the image.
                val path = Path()
                path.addCircle(
                    centerX,
                    centerY,
                    DimensionUtils.dpToPx(9) * scale,
                    Path.Direction.CCW
                )
                val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                path.addRect(rect, Path.Direction.CW)
                canvas.clipPath(path, Region.Op.INTERSECT)
                canvas.drawBitmap(this, 0f, 0f, paint)
                canvas.save()
                return super.a(bitmap, bitmapFactory, metadata)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // This line is reached when sourceBitmap is null or a step above threw.
        return super.a(sourceBitmap, bitmapFactory, metadata)
    }
}
