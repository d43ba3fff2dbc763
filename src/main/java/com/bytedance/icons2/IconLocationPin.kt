/*
 * Draws a 48-unit icon in two layers. The outer shape is started by IconPathDrawer.drawWideCurve2
 * and finished by hand down to a bottom point at (23.99, 44). A smaller teardrop filled with
 * overlayPaint is drawn on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLocationPin : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3516)

        IconPathDrawer.drawWideCurve2(pathBuilder)
        pathBuilder.relativeCubicTo(8.92F, 0F, 16.15F, -7.12F, 16.15F, -15.9F)
        pathBuilder.cubicTo(40.15F, 16.77F, 26.3F, 2F, 26.3F, 2F)
        pathBuilder.relativeLineTo(-8.08F, 12.49F)
        pathBuilder.relativeLineTo(-2.3F, -4.54F)
        pathBuilder.smoothCubicTo(7.84F, 17.89F, 7.84F, 28.1F, false)
        pathBuilder.cubicTo(7.84F, 36.88F, 15.07F, 44F, 23.99F, 44F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -119723

        // Traced from (17.53, 30.38): up to a tip at (23.99, 18.15), down to (30.46, 30.38), on to
        // the bottom at (23.99, 37.54) and back to the start, so close adds no edge. The tip
        // shares x 23.99 with the outer shape's bottom point.
        path.moveTo(17.53F, 30.38F)
        path.relativeCubicTo(0F, -3.96F, 6.46F, -12.23F, 6.46F, -12.23F)
        path.relativeSmoothCubicTo(6.47F, 8.27F, 6.47F, 12.23F, true)
        path.relativeCubicTo(0F, 3.95F, -2.9F, 7.16F, -6.47F, 7.16F)
        path.relativeSmoothCubicTo(-6.46F, -3.2F, -6.46F, -7.16F, true)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        overlayPaint.style = Paint.Style.FILL
        // This is the same color int as IconUserProfile's overlay.
        overlayPaint.color = -18056
        paints.add(overlayPaint)
        MethodCollector.o(3516)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3632)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(3632)
    }
}
