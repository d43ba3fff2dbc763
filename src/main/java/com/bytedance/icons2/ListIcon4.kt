/*
 * Builds one outline into the inherited pathBuilder at construction and redraws it with the
 * inherited paint on each draw. Inline commands set the large slanted contours, and IconPathDrawer
 * calls fill in segments between them, starting from the current point those commands leave.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ListIcon4 : PathDrawable() {
    init {
        MethodCollector.i(4545)
        pathBuilder.apply {
            // The outer contour starts at (28.46, 7.27) and heads down-left to (8.3, 26.07). It
            // comes back up through (19.27, -19.25) and (-7.22, -6.74), with 1.0-radius arcs
            // rounding the corners.
            moveTo(28.46f, 7.27f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.39f, 0.02f)
            lineTo(8.3f, 26.07f)
            IconPathDrawer.drawCurveTail07(this)
            IconPathDrawer.drawBarTall34(this)
            relativeHorizontalTo(6.74f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.7f, -0.3f)
            relativeLineTo(19.27f, -19.25f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.03f, -1.44f)
            relativeLineTo(-7.22f, -6.74f)
            close()
            // The inner contour goes up-right from (10, 27.19) to (27.8, 9.4), the opposite
            // direction to the outer contour's first edge.
            moveTo(10.0f, 27.19f)
            lineTo(27.8f, 9.4f)
            relativeLineTo(5.76f, 5.38f)
            lineTo(15.33f, 33.0f)
            IconPathDrawer.drawGlyph10(this)
            IconPathDrawer.drawShape242(this)
            close()
            // An absolute moveTo starts this last contour at (8.5, 38). It is left open here, with
            // no inline close().
            moveTo(8.5f, 38.0f)
            IconPathDrawer.drawIconPart66(this)
            IconPathDrawer.drawGlyph195(this)
            IconPathDrawer.drawTinyZigZag(this)
            IconPathDrawer.drawBlockHead(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4545)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4653)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4653)
    }
}
