/*
 * Draws a 48-unit badge: a circle of radius 24 at (24, 24) that fills the whole viewport, then two
 * white layers on top. Each white layer, an outline path and an accent path, holds two closed
 * subpaths. The second subpath of each layer starts at the point-mirror of the first through (24,
 * 24) and repeats its step sizes with flipped signs, so each layer is point-symmetric. The paths
 * mix inline commands with PathSegments.Shared helpers. Relative commands continue from the
 * current point, so these calls have to stay in their present order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon8 : PathDrawable() {

    private val fillPaint: Paint
    private val outlinePath: PathBuilder
    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        // MethodCollector.i and MethodCollector.o with the same number enclose the init block, and
        // another pair encloses drawContent. Keep o as the last statement so that no exit skips
        // it.
        MethodCollector.i(3363)
        pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = -15616

        fillPaint = Paint()
        outlinePath = PathBuilder().apply {
            // Worked mirror: this start (17.06, 18.88) and the second subpath's start (30.94,
            // 29.13) add up to (48, 48.01). The steps here, such as relativeCubicTo(0, 1.31, ...),
            // show up there negated as (0, -1.31, ...).
            moveTo(17.06f, 18.88f)
            relativeHorizontalTo(-3.37f)
            relativeVerticalTo(7.41f)
            relativeCubicTo(0.0f, 1.31f, 0.01f, 2.72f, 0.08f, 3.56f)
            relativeCubicTo(0.08f, 0.96f, 0.24f, 1.76f, 0.65f, 2.56f)
            relativeArcTo(6.58f, 6.58f, 0.0f, false, false, 2.87f, 2.88f)
            relativeCubicTo(0.8f, 0.4f, 1.66f, 0.56f, 2.58f, 0.64f)
            relativeCubicTo(0.88f, 0.07f, 1.05f, 0.07f, 2.37f, 0.07f)
            PathSegments.Shared.appendLowerEdge(this)
            PathSegments.Shared.drawSweptCurve(this)
            relativeVerticalTo(-1.56f)
            relativeCubicTo(0.0f, -0.5f, -0.4f, -0.9f, -0.9f, -0.9f)
            PathSegments.Shared.appendInnerRun(this)
            relativeCubicTo(-1.4f, 0.0f, -1.42f, 0.0f, -2.16f, -0.06f)
            relativeArcTo(3.48f, 3.48f, 0.0f, false, true, -1.32f, -0.29f)
            relativeCubicTo(-0.6f, -0.3f, -1.1f, -0.8f, -1.4f, -1.4f)
            relativeCubicTo(-0.13f, -0.2f, -0.23f, -0.6f, -0.29f, -1.32f)
            relativeCubicTo(-0.06f, -0.73f, -0.07f, -1.95f, -0.07f, -3.34f)
            PathSegments.Shared.appendLeftReturn(this)
            // close() ends this subpath so that the moveTo below starts a separate one. Under
            // WINDING, a point is filled when either subpath gives it a nonzero winding count.
            close()

            moveTo(30.94f, 29.13f)
            PathSegments.Shared.appendUpperStart(this)
            verticalTo(21.7f)
            relativeCubicTo(0.0f, -1.31f, -0.01f, -2.72f, -0.08f, -3.56f)
            relativeArcTo(6.5f, 6.5f, 0.0f, false, false, -0.65f, -2.56f)
            relativeArcTo(6.58f, 6.58f, 0.0f, false, false, -2.87f, -2.88f)
            relativeCubicTo(-0.8f, -0.4f, -1.66f, -0.56f, -2.58f, -0.64f)
            relativeCubicTo(-0.88f, -0.07f, -1.05f, -0.07f, -2.37f, -0.07f)
            PathSegments.Shared.appendUpperEdge(this)
            PathSegments.Shared.drawSoftArc(this)
            relativeVerticalTo(1.56f)
            PathSegments.Shared.drawFlatCurve(this)
            PathSegments.Shared.appendNeckRight(this)
            relativeCubicTo(1.4f, 0.0f, 1.43f, 0.0f, 2.16f, 0.06f)
            relativeCubicTo(0.71f, 0.06f, 1.07f, 0.16f, 1.32f, 0.29f)
            relativeCubicTo(0.6f, 0.3f, 1.1f, 0.8f, 1.4f, 1.4f)
            relativeCubicTo(0.13f, 0.2f, 0.23f, 0.6f, 0.3f, 1.32f)
            relativeCubicTo(0.05f, 0.73f, 0.06f, 1.95f, 0.06f, 3.35f)
            PathSegments.Shared.appendRightReturn(this)
            close()

            fillType = Path.FillType.WINDING
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -1

        // Each extra paint is appended to paints only after its style and color are set. fillPaint
        // goes in before accentPaint, the same order in which drawContent uses them.
        paints += fillPaint
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            // The first tip lies between (33.39, 35.4) and (31.49, 35.4), with control points
            // pulled down to y 35.97, so it points down. The subpath from (14.61, 12.6) repeats it
            // mirrored and points up.
            moveTo(33.39f, 35.4f)
            relativeCubicTo(-0.5f, 0.57f, -1.4f, 0.57f, -1.9f, 0.0f)
            relativeLineTo(-5.23f, -6.1f)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, 0.72f, -1.55f)
            PathSegments.Shared.drawLongTail(this)
            relativeCubicTo(0.8f, 0.0f, 1.23f, 0.94f, 0.71f, 1.55f)
            relativeLineTo(-5.22f, 6.1f)
            close()

            moveTo(14.61f, 12.6f)
            relativeCubicTo(0.5f, -0.57f, 1.4f, -0.57f, 1.9f, 0.0f)
            relativeLineTo(5.23f, 6.1f)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, -0.72f, 1.55f)
            PathSegments.Shared.appendArrowBase(this)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, -0.71f, -1.55f)
            relativeLineTo(5.22f, -6.1f)
            close()

            fillType = Path.FillType.WINDING
        }
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -1

        paints += accentPaint
        MethodCollector.o(3363)
    }

    // Scaled to a 48-unit viewport: base shape first, then each layer.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3477)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, fillPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        MethodCollector.o(3477)
    }
}
