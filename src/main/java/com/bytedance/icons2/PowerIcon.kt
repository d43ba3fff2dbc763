/*
 * Builds two paths in init: the inherited pathBuilder holds a small circle, and path holds a
 * second shape filled with its own paint3, which is added to the inherited paints list.
 * drawContent scales with 48f, fills the circle with paint, then fills the second shape over it.
 * The second path begins with powerAndCloudStart and uses cartAndPowerSegment1 to 4, helpers it
 * shares with CloudIcon2 and ShoppingCartIcon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PowerIcon : PathDrawable() {
    private val paint3: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3229)
        pathBuilder.apply {
            moveTo(26.99f, 24.26f)
            // Two radius-3 arcs make a circle. The first goes from (26.99, 24.26) to (21.01,
            // 23.74), a chord of about 6.0, which is the full diameter, and the second returns to
            // the start. Their midpoint (24, 24) is the centre.
            relativeArcTo(3.0f, 3.0f, 0.0f, true, true, -5.98f, -0.52f)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 5.98f, 0.52f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint3 = Paint()
        path = PathBuilder().apply {
            PathSegments.INSTANCE.powerAndCloudStart(this)
            // Offset from where powerAndCloudStart leaves the current point.
            relativeMoveTo(5.34f, -18.88f)
            relativeCurveTo(-0.27f, 0.6f, -0.4f, 0.88f, -0.6f, 1.14f)
            PathSegments.INSTANCE.cartAndPowerSegment1(this)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 0.58f, -0.59f)
            relativeCurveTo(0.25f, -0.2f, 0.54f, -0.33f, 1.13f, -0.6f)
            PathSegments.INSTANCE.cartAndPowerSegment2(this)
            relativeCurveTo(1.23f, -0.58f, 1.84f, -0.88f, 2.2f, -0.77f)
            PathSegments.INSTANCE.cartAndPowerSegment3(this)
            relativeCurveTo(0.11f, 0.37f, -0.17f, 0.99f, -0.73f, 2.22f)
            PathSegments.INSTANCE.cartAndPowerSegment4(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint3)
        MethodCollector.o(3229)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3317)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint3)
        MethodCollector.o(3317)
    }
}
