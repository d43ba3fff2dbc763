/*
 * Builds two WINDING-filled paths in init and draws both after drawScaled(canvas, 48f). The
 * inherited pathBuilder is drawn with the inherited paint and is shaped mostly by large circular
 * arcs. A second PathBuilder, drawn with pathPaint, holds several separate contours, each opened
 * by moveTo. pathPaint joins the inherited paints list only after both builders are filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CartIcon : PathDrawable() {
    private val pathPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3097)
        pathBuilder.apply {
            IconPathDrawer.drawIcon19(this)
            // Radius-18 arc whose chord is sqrt(35.97² + 1²) ≈ 35.98, just under the 36 diameter,
            // so it sweeps almost exactly half a circle.
            relativeArcTo(
                18f,
                18f,
                0f,
                false,
                true,
                35.97f,
                -1f
            )
            relativeCubicTo(.03f, .55f, .48f, 1f, 1.03f, 1f)
            IconPathDrawer.drawGlyph235(this)
            relativeCubicTo(.55f, 0f, 1f, -.45f, .98f, -1f)
            // The absolute end point (23, 45.98) has the large-arc flag set, so of the two
            // radius-22 arcs through these points the longer one is taken.
            arcTo(
                22f,
                22f,
                0f,
                true,
                false,
                23f,
                45.98f
            )
            relativeCubicTo(.55f, .02f, 1f, -.43f, 1f, -.98f)
            IconPathDrawer.drawDownStroke(this)
            relativeCubicTo(0f, -.55f, -.45f, -1f, -1f, -1.03f)
            arcTo(
                18f,
                18f,
                0f,
                false,
                true,
                6f,
                24f
            )
            close()
            setFillType(Path.FillType.WINDING)
        }

        pathPaint = Paint()
        path = PathBuilder()
        path.apply {
            moveTo(40f, 36f)
            IconPathDrawer.drawPathStep31(this)
            IconPathDrawer.drawGlyphPart17(this)
            IconPathDrawer.drawPeakMark(this)
            IconPathDrawer.drawPlusCurve(this)
            IconPathDrawer.drawIconPath732(this)
            moveTo(17.7f, 22.2f)
            IconPathDrawer.appendHookTip(this)
            smoothCubicTo(19.2f, 15f, 17.7f, 15f, true)
            IconPathDrawer.drawHalfArc2(this)
            // These moves repeat the group at 17.7, 22.2 shifted 12.6 to the right (17.7→30.3,
            // 19.2→31.8). The helper calls are reused, so only these absolute coordinates differ
            // between the two groups.
            moveTo(30.3f, 22.2f)
            IconPathDrawer.appendHookTip(this)
            smoothCubicTo(31.8f, 15f, 30.3f, 15f, true)
            IconPathDrawer.drawHalfArc2(this)
            moveTo(16.8f, 27f)
            relativeCubicTo(0f, 2.82f, 3.22f, 6.9f, 7.2f, 6.9f)
            // Under the SVG smooth-curve rule the first control point mirrors the previous one,
            // giving (3.98, 0). The curve is therefore the previous one reflected about x = 24,
            // making the bowl span 16.8 to 31.2, and the closing cubic returns the 14.4 across.
            relativeSmoothCubicTo(7.2f, -4.08f, 7.2f, -6.9f, true)
            relativeCubicTo(0f, -2.8f, -14.4f, -2.8f, -14.4f, 0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pathPaint)
        MethodCollector.o(3097)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3098)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3098)
    }
}
