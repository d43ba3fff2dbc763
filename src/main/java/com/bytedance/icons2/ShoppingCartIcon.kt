/*
 * Builds two paths in init. drawContent fills them in order on a canvas scaled by
 * drawScaled(canvas, 48f): the inherited pathBuilder with paint, then path with its own paint2,
 * which is added to the inherited paints list. The main path uses cartAndPowerSegment1 to 4 with
 * inline curves between them, nearly the same sequence as PowerIcon's second path, so edits to
 * those helpers affect both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingCartIcon : PathDrawable() {
    private val paint2: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3315)
        pathBuilder.apply {
            moveTo(29.34f, 27.12f)
            relativeCurveTo(-0.27f, 0.59f, -0.4f, 0.88f, -0.6f, 1.14f)
            PathSegments.INSTANCE.cartAndPowerSegment1(this)
            relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 0.58f, -0.6f)
            relativeCurveTo(0.25f, -0.18f, 0.54f, -0.32f, 1.13f, -0.6f)
            PathSegments.INSTANCE.cartAndPowerSegment2(this)
            relativeCurveTo(1.23f, -0.57f, 1.84f, -0.87f, 2.2f, -0.76f)
            PathSegments.INSTANCE.cartAndPowerSegment3(this)
            relativeCurveTo(0.11f, 0.37f, -0.17f, 0.98f, -0.73f, 2.22f)
            PathSegments.INSTANCE.cartAndPowerSegment4(this)
            // Starts a second subpath, offset from where cartAndPowerSegment4 leaves the current
            // point.
            relativeMoveTo(-2.84f, -2.9f)
            // Two radius-2.5 arcs form a circle. The chord √(4.98² + 0.43²) ≈ 5.0 equals the
            // diameter, the second arc returns to the start, and close() seals the join.
            relativeArcTo(2.5f, 2.5f, 0.0f, true, false, -4.98f, -0.43f)
            relativeArcTo(2.5f, 2.5f, 0.0f, false, false, 4.98f, 0.44f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint2 = Paint()
        path = PathBuilder().apply {
            // The second shape comes only from these two helpers; it has no inline commands.
            PathSegments.INSTANCE.cartOverlaySegment1(this)
            PathSegments.INSTANCE.cartOverlaySegment2(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint2)
        MethodCollector.o(3315)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3345)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint2)
        MethodCollector.o(3345)
    }
}
