/*
 * Draws a 48-unit four-pointed shape from five layers painted one over another. The base and
 * outline layers start at (24, 40.4) and head right and left with matching steps and flipped arc
 * sweep. The accent and third layers do the same from (24, 7.6), so the four form mirrored
 * quarters, and each pair reuses the same shared segment calls. The fourth layer, drawn last, is
 * an EVEN_ODD ring around all of them. The draw order in drawContent decides which color wins
 * where layers overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareNodeIcon3 : PathDrawable() {

    private val fillPaint: Paint
    private val outlinePath: PathBuilder
    private val accentPaint: Paint
    private val accentPath: PathBuilder
    private val thirdPaint: Paint
    private val thirdPath: PathBuilder
    private val fourthPaint: Paint
    private val fourthPath: PathBuilder

    init {
        MethodCollector.i(3414)
        pathBuilder.apply {
            relativeMoveTo(24f, 40.4f)
            relativeLineTo(6.29f, -11.43f)
            relativeArcTo(2f, 2f, 0f, false, true, 0.9f, -0.85f)
            PathSegments.Shared.appendRightPetal(this)
            PathSegments.Shared.appendBottomTip(this)
            fillType = Path.FillType.WINDING
        }
        paint.style = Paint.Style.FILL
        // The base and third layers share this color, and they fill opposite diagonal quarters:
        // bottom-right and top-left.
        paint.color = -14289682

        fillPaint = Paint()
        outlinePath = PathBuilder().apply {
            relativeMoveTo(24f, 40.4f)
            relativeLineTo(-6.29f, -11.43f)
            relativeArcTo(2f, 2f, 0f, false, false, -0.9f, -0.85f)
            PathSegments.Shared.drawBarWithArc2(this)
            PathSegments.Shared.appendBottomTip(this)
            fillType = Path.FillType.WINDING
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -16725559

        paints += fillPaint
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            relativeMoveTo(24f, 7.6f)
            relativeLineTo(6.28f, 11.46f)
            relativeArcTo(2f, 2f, 0f, false, false, 0.92f, 0.86f)
            PathSegments.Shared.appendRightPetal(this)
            PathSegments.Shared.drawCloseNotch(this)
            fillType = Path.FillType.WINDING
        }
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -3080967

        paints += accentPaint
        thirdPaint = Paint()
        thirdPath = PathBuilder().apply {
            relativeMoveTo(24f, 7.6f)
            relativeLineTo(-6.28f, 11.46f)
            relativeArcTo(2f, 2f, 0f, false, true, -0.92f, 0.86f)
            PathSegments.Shared.drawBarWithArc2(this)
            PathSegments.Shared.drawCloseNotch(this)
            fillType = Path.FillType.WINDING
        }
        thirdPaint.style = Paint.Style.FILL
        thirdPaint.color = -14289682

        paints += thirdPaint
        fourthPaint = Paint()
        fourthPath = PathBuilder().apply {
            relativeMoveTo(24f, 7.63f)
            relativeLineTo(-6.27f, 11.44f)
            relativeArcTo(2f, 2f, 0f, false, true, -0.91f, 0.85f)
            // Summing the relative steps, the inner outline visits four tips: (24, 7.63) at the
            // top, about (8.02, 24) on the left, about (24, 40.39) at the bottom and about (39.98,
            // 24) on the right.
            relativeLineTo(-8.8f, 4.07f)
            relativeLineTo(8.8f, 4.1f)
            relativeArcTo(2f, 2f, 0f, false, true, 0.9f, 0.84f)
            relativeLineTo(6.29f, 11.46f)
            relativeLineTo(6.26f, -11.43f)
            relativeArcTo(2f, 2f, 0f, false, true, 0.91f, -0.85f)
            relativeLineTo(8.8f, -4.1f)
            relativeLineTo(-8.8f, -4.1f)
            relativeArcTo(2f, 2f, 0f, false, true, -0.9f, -0.84f)
            // The absolute lineTo snaps back to the exact start, because the rounded relative
            // steps only add up to about it.
            lineTo(24f, 7.63f)
            close()

            relativeMoveTo(-2.32f, -4.09f)
            relativeArcTo(2.52f, 2.52f, 0f, false, true, 4.6f, -0.06f)
            relativeLineTo(7.18f, 13.09f)
            relativeLineTo(11f, 5.12f)
            // The outer outline reaches x 46 and x 2 through these absolute arcs, wider than the
            // inner one's 8 to 40. Under EVEN_ODD the inner shape is cut out, and only the band
            // between the two outlines fills.
            arcTo(2.5f, 2.5f, 0f, false, true, 46f, 24f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.54f, 2.33f)
            relativeLineTo(-11f, 5.12f)
            relativeLineTo(-7.19f, 13.12f)
            relativeArcTo(2.52f, 2.52f, 0f, false, true, -4.56f, -0.05f)
            relativeLineTo(-7.17f, -13.1f)
            relativeLineTo(-11f, -5.12f)
            arcTo(2.5f, 2.5f, 0f, false, true, 2f, 24f)
            relativeCubicTo(0f, -1.03f, 0.6f, -1.94f, 1.54f, -2.33f)
            relativeLineTo(11f, -5.1f)
            relativeLineTo(7.14f, -13.02f)
            close()

            fillType = Path.FillType.EVEN_ODD
        }
        fourthPaint.style = Paint.Style.FILL
        fourthPaint.color = -15329245

        paints += fourthPaint
        MethodCollector.o(3414)
    }

    // Scaled to a 48-unit viewport: base shape first, then each layer.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3476)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, fillPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(thirdPath.path, thirdPaint)
        canvas.drawPath(fourthPath.path, fourthPaint)
        MethodCollector.o(3476)
    }
}
