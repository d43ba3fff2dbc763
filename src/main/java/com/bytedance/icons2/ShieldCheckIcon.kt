/*
 * Draws two paths built once in init: the main path in the inherited paint, then a second path in
 * overlayPaint, which is registered in paints. Most of the main path comes from IconPathDrawer
 * helpers also used by PersonIcon3 and DropIcon, with a few inline arcs. The second path adds two
 * long arcs, of radius 18.17 and 22.2. drawContent scales first and always draws the main path
 * before the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ShieldCheckIcon : PathDrawable() {

    private val overlayPaint = Paint()

    // Second path, drawn with its own paint on top of the main one
    private val builder = PathBuilder()

    init {
        MethodCollector.i(2051)
        pathBuilder.apply {
            IconPathDrawer.drawStickTop(this)
            IconPathDrawer.drawLoopedTail(this)
            IconPathDrawer.drawLowerArc(this)
            IconPathDrawer.drawSideCurve(this)
            IconPathDrawer.drawInnerCurve(this)
            IconPathDrawer.drawGlyphTailL(this)
            // This absolute arcTo always ends at (11.15, 20), whatever point the preceding helpers
            // left the pen at.
            arcTo(6f, 6f, 0f, false, true, 11.15f, 20f)
            IconPathDrawer.drawOuterCurve(this)
            IconPathDrawer.traceStem(this)
            IconPathDrawer.drawStarPoint(this)
            IconPathDrawer.traceNub(this)
            relativeArcTo(
                0.94f, 0.94f, 0f, false, true,
                1.4f, 0.02f
            )
            // The 13.12 radius and the small 0.94 caps match the arcs after traceNub in
            // PersonIcon3, but here the arc's offset is a purely vertical 16.92.
            relativeArcTo(13.12f, 13.12f, 0f, false, true, 0f, 16.92f)
            relativeArcTo(
                0.94f, 0.94f, 0f, false, true,
                -1.4f, 0.03f
            )
            IconPathDrawer.drawHookOutline(this)
            fillType = Path.FillType.WINDING
        }
        builder.apply {
            IconPathDrawer.traceHood(this)

            relativeCubicTo(-0.39f, -0.4f, -0.38f, -1.03f, -0.02f, -1.44f)
            // This arc has radius 18.17 and a chord of exactly 24, so it is shorter than a half
            // circle. The later radius-22.2 arc spans 29.67 in the same way.
            relativeArcTo(18.17f, 18.17f, 0f, false, false, 0f, -24f)
            relativeArcTo(1.04f, 1.04f, 0f, false, true, 0.02f, -1.43f)

            IconPathDrawer.drawRightEdge(this)

            relativeArcTo(
                0.97f, 0.97f, 0f, false, true,
                1.4f, 0.02f
            )
            relativeArcTo(22.2f, 22.2f, 0f, false, true, 0f, 29.67f)
            relativeCubicTo(
                -0.38f, 0.4f, -1.01f, 0.4f, -1.4f, 0.01f
            )
            IconPathDrawer.drawEndDiagonal(this)

            fillType = Path.FillType.WINDING
        }
        // overlayPaint is added to paints here, as DocumentIcon5 does with its second paint.
        paints.add(overlayPaint)
        MethodCollector.o(2051)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2151)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(builder.path, overlayPaint)
        MethodCollector.o(2151)
    }
}
