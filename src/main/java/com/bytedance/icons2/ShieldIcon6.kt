/*
 * Builds a two-layer drawable almost entirely from IconPathDrawer helpers. The main path has three
 * groups, started by absolute moves at (22, 28), (21, 41) and (22, 52). The overlay is a framed
 * outline built inside an apply block on a new PathBuilder. drawContent calls drawScaled with 72f,
 * then draws the main path with the inherited paint and the overlay with its own paint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldIcon6 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(2884)
        pathBuilder.moveTo(22f, 28f)
        IconPathDrawer.drawArcLoopA(pathBuilder)
        IconPathDrawer.drawShape033(pathBuilder)
        IconPathDrawer.drawPetalLoopStart(pathBuilder)
        // Each group starts from an absolute point, so the current point that earlier helpers
        // leave behind does not change where this group is placed.
        pathBuilder.moveTo(21f, 41f)
        IconPathDrawer.drawHookTail(pathBuilder)
        IconPathDrawer.drawUnderline(pathBuilder)
        IconPathDrawer.drawGlyph106(pathBuilder)
        IconPathDrawer.drawShape792(pathBuilder)
        pathBuilder.moveTo(22f, 52f)
        IconPathDrawer.drawArcLoopA(pathBuilder)
        IconPathDrawer.traceRidge(pathBuilder)
        IconPathDrawer.drawIconPath446(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        // Overlay layer, drawn with its own paint after the main path.
        overlayPaint = Paint()
        // Inside apply the receiver is the new builder, so each helper given this extends the
        // overlay and not the inherited pathBuilder.
        overlayPath = PathBuilder().apply {
            moveTo(27.5f, 2f)
            IconPathDrawer.drawNotchSmall(this)
            IconPathDrawer.drawPath48(this)
            relativeCubicTo(-3.31f, 0f, -6f, 2.72f, -6f, 6.08f)
            IconPathDrawer.drawIconPath494(this)
            arcTo(6.04f, 6.04f, 0f, false, false, 17f, 71f)
            IconPathDrawer.traceUrn(this)

            relativeCubicTo(3.31f, 0f, 6f, -2.73f, 6f, -6.09f)
            IconPathDrawer.drawDeepVertical(this)
            relativeArcTo(6.04f, 6.04f, 0f, false, false, -6f, -6.08f)
            IconPathDrawer.drawShape66(this)
            IconPathDrawer.drawShape474(this)
            IconPathDrawer.drawIconPath80(this)
            IconPathDrawer.drawRiseSeventeen(this)
            IconPathDrawer.drawGlyph614(this)

            // Counted from where the outer part leaves the current point, this move starts the
            // inner part, whose corner arcs use radius 3.02 in place of the outer 6.04.
            relativeMoveTo(-3f, 8.13f)
            IconPathDrawer.drawShape366(this)
            IconPathDrawer.traceProng(this)
            IconPathDrawer.drawShape366(this)
            IconPathDrawer.drawGlyph55(this)
            relativeCubicTo(1.66f, 0f, 3f, 1.36f, 3f, 3.04f)
            IconPathDrawer.drawIconPath494(this)
            relativeArcTo(3.02f, 3.02f, 0f, false, true, -3f, 3.05f)
            IconPathDrawer.drawPath48(this)
            relativeCubicTo(-1.66f, 0f, -3f, -1.37f, -3f, -3.05f)
            IconPathDrawer.drawDeepVertical(this)
            relativeArcTo(3.02f, 3.02f, 0f, false, true, 3f, -3.04f)
            IconPathDrawer.drawBarSevenFive(this)
            close()
        }
        // Set after apply returns and before the overlay paint joins the inherited paints list; it
        // covers every contour in the overlay.
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(2884)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2989)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2989)
    }
}
