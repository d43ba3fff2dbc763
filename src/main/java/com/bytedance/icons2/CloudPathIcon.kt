/*
 * Builds one filled path at construction, mixing IconPathDrawer helpers with arcs and curves
 * written out directly, and paints it on every draw. Some subpaths start at absolute points.
 * Others start from relative moves that depend on where the previous subpath or helper left the
 * current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudPathIcon : PathDrawable() {

    init {
        IconPathDrawer.drawIcon36(pathBuilder)
        pathBuilder.relativeCubicTo(-4.4f, 0f, -8.4f, 1.78f, -11.3f, 4.67f)
        // The endpoint (24, 8) is absolute and the large-arc flag is set, so this radius-16 arc is
        // the longer of the two arcs that could join the points.
        pathBuilder.arcTo(16f, 16f, 0f, isMoreThanHalf = true, isPositiveArc = false, 24f, 8f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(-12.7f, 3.25f)
        // The chord √(25.41² + 25.5²) ≈ 36.0 equals the full diameter 2 × 18, so each arc is a
        // half circle and the pair makes a whole circle. The 0.01 left over in x is joined by
        // close.
        pathBuilder.relativeArcTo(18f, 18f, 0f, isMoreThanHalf = true, isPositiveArc = true, 25.41f, 25.5f)
        pathBuilder.relativeArcTo(18f, 18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -25.42f, -25.5f)
        pathBuilder.close()

        // The start is absolute, so this subpath's position is fixed no matter where the circle
        // before it ended.
        pathBuilder.moveTo(24.2f, 17f)
        pathBuilder.relativeCubicTo(-1.9f, 0f, -3.3f, 1.3f, -4.08f, 3.25f)
        pathBuilder.relativeCubicTo(-0.1f, 0.25f, -0.38f, 0.4f, -0.65f, 0.3f)
        pathBuilder.relativeLineTo(-0.94f, -0.3f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.3f, -0.64f)
        pathBuilder.relativeCubicTo(0.94f, -2.42f, 2.9f, -4.61f, 5.97f, -4.61f)
        pathBuilder.relativeCubicTo(3.14f, 0f, 5.8f, 2.39f, 5.8f, 5.5f)
        pathBuilder.relativeCubicTo(0f, 1.65f, -0.97f, 3.15f, -2.21f, 4.25f)
        pathBuilder.relativeArcTo(9.6f, 9.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.14f, 2.14f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.57f, -0.4f)
        pathBuilder.relativeLineTo(-0.16f, -0.98f)
        pathBuilder.relativeArcTo(0.53f, 0.53f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.4f, -0.6f)
        pathBuilder.relativeArcTo(7.61f, 7.61f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.14f, -1.66f)
        pathBuilder.relativeCubicTo(1.01f, -0.9f, 1.54f, -1.9f, 1.54f, -2.75f)
        pathBuilder.relativeCubicTo(0f, -1.89f, -1.64f, -3.5f, -3.8f, -3.5f)
        pathBuilder.close()

        IconPathDrawer.drawIconPart602(pathBuilder)
        IconPathDrawer.traceArc(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
