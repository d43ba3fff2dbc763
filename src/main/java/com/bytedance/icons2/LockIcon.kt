/*
 * Builds one WINDING path of three contours in the inherited pathBuilder at construction and fills
 * it with a single solid paint; drawContent calls drawScaled with 48, then draws that path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LockIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(2.0f, 13.74f)
        IconPathDrawer.appendLeftCorner(pathBuilder)
        pathBuilder.relativeLineTo(4.88f, 12.78f)
        pathBuilder.relativeLineTo(4.95f, -12.78f)
        pathBuilder.relativeHorizontalTo(8.17f)
        pathBuilder.lineTo(16.1f, 44.0f)
        pathBuilder.horizontalTo(7.87f)
        pathBuilder.relativeLineTo(3.37f, -8.02f)
        // The explicit line back to the start (2, 13.74) leaves close() a zero-length edge.
        pathBuilder.lineTo(2.0f, 13.74f)
        pathBuilder.close()
        // After close() the pen is back at (2, 13.74), so this move lands at (37.91, 23.95). The
        // later move to (31.16, 25.86) starts the round third contour.
        pathBuilder.relativeMoveTo(35.91f, 10.21f)
        pathBuilder.relativeHorizontalTo(-9.15f)
        pathBuilder.lineTo(36.88f, 4.0f)
        IconPathDrawer.appendRightCorner(pathBuilder)
        pathBuilder.relativeLineTo(-8.09f, 19.95f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-6.75f, 1.91f)
        pathBuilder.relativeCubicTo(2.8f, 0.0f, 5.08f, 2.33f, 5.08f, 5.2f)
        pathBuilder.relativeSmoothCubicTo(-2.27f, 5.2f, -5.08f, 5.2f, true)
        pathBuilder.relativeArcTo(5.14f, 5.14f, 0.0f, false, true, -5.09f, -5.2f)
        pathBuilder.relativeCubicTo(0.0f, -2.87f, 2.28f, -5.2f, 5.09f, -5.2f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint.style = Paint.Style.FILL
        paint.color = 0xFF5F01D1.toInt()
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
