/*
 * Draws two separately filled outlines, both built once at construction. The inherited pathBuilder
 * holds a small shape made from the same three IconPathDrawer steps that LockIcon3 uses for its
 * second path, called here in a different order, and is drawn with the inherited paint. A second
 * PathBuilder holds a star-like outline with a long diagonal tail, drawn afterwards with
 * fillPaint. This reverses LockIcon3, where the tailed outline uses the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserEditIcon : PathDrawable() {
    init {
        MethodCollector.i(3197)
        pathBuilder.apply {
            IconPathDrawer.drawFlagShape(this)
            // The large-arc flag is set with radius 2.2 over a chord of about 4.30, just under the
            // 4.4 diameter, so the arc takes the longer way round.
            relativeArcTo(2.2f, 2.2f, 0.0f, true, true, 0.3f, -4.29f)
            relativeLineTo(7.92f, 2.22f)
            close()
            IconPathDrawer.drawIconPath367(this)
            IconPathDrawer.drawGlyphQv(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    private val fillPaint = Paint()
    private val path = PathBuilder()

    init {
        path.apply {
            moveTo(40.34f, 5.97f)
            relativeCubicTo(0.94f, -0.38f, 1.88f, 0.57f, 1.5f, 1.5f)
            relativeLineTo(-4.05f, 9.91f)
            relativeCubicTo(-0.16f, 0.4f, -0.08f, 0.85f, 0.2f, 1.18f)
            relativeLineTo(7.0f, 8.22f)
            relativeCubicTo(0.67f, 0.77f, 0.07f, 1.96f, -0.95f, 1.87f)
            relativeLineTo(-10.71f, -0.88f)
            relativeCubicTo(-0.43f, -0.03f, -0.84f, 0.17f, -1.06f, 0.54f)
            relativeLineTo(-5.58f, 9.12f)
            relativeCubicTo(-0.53f, 0.86f, -1.84f, 0.65f, -2.09f, -0.34f)
            relativeLineTo(-2.04f, -8.3f)
            lineTo(8.72f, 42.63f)
            IconPathDrawer.drawSegment28(this)
            // A step of 2.12 on each axis is 3 units long (2.12 × √2 ≈ 3.0), taken back along a
            // 45-degree diagonal.
            relativeLineTo(-2.12f, -2.12f)
            IconPathDrawer.drawIconPath06(this)
            relativeLineTo(13.84f, -13.84f)
            relativeLineTo(-8.3f, -2.05f)
            relativeCubicTo(-0.99f, -0.24f, -1.2f, -1.56f, -0.34f, -2.09f)
            relativeLineTo(9.12f, -5.58f)
            relativeCubicTo(0.37f, -0.22f, 0.57f, -0.63f, 0.54f, -1.06f)
            relativeLineTo(-0.88f, -10.71f)
            relativeArcTo(1.14f, 1.14f, 0.0f, false, true, 1.88f, -0.95f)
            relativeLineTo(8.2f, 7.0f)
            relativeCubicTo(0.34f, 0.28f, 0.8f, 0.36f, 1.19f, 0.2f)
            relativeLineTo(9.9f, -4.05f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(3197)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3243)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, fillPaint)
        MethodCollector.o(3243)
    }
}
