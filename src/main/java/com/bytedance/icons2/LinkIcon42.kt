/*
 * Builds a three-path vector icon: a clip path and a background square from shared IconPathDrawer
 * helpers, plus a white glyph of three contours assembled in the constructor. The glyph's contours
 * mix literal moves, curves and arcs with helper calls on the same PathBuilder. Each helper must
 * therefore leave the current point where the next literal segment expects it. drawContent scales
 * with 48, clips, then fills the background before the glyph, so the glyph covers the background
 * wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon42 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder()

    private val shapePaint = Paint()
    private val shapePath = PathBuilder()

    private val glyphPaint = Paint()
    private val glyphPath = PathBuilder()

    init {
        MethodCollector.i(4200)
        clipPath.apply {
            IconPathDrawer.drawPath10(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePath.apply {
            IconPathDrawer.drawSquareLoop4(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePaint.apply {
            style = Paint.Style.FILL
            // Registers the background paint in the inherited paints collection ahead of
            // glyphPaint.
            color = -411877
            paints.add(this)
        }
        glyphPath.apply {
            // The first contour starts at (26.56, 40.15), and its first curve takes it to (27.41,
            // 41). Later a vertical edge rises to y 7.85, and a 0.85-radius arc turns it onto the
            // top at (29.1, 7).
            moveTo(26.56f, 40.15f)
            relativeCubicTo(0.0f, 0.47f, 0.38f, 0.85f, 0.85f, 0.85f)
            IconPathDrawer.drawShortLine5(this)
            relativeCubicTo(0.47f, 0.0f, 0.86f, -0.38f, 0.86f, -0.85f)
            verticalTo(7.85f)
            arcTo(0.85f, 0.85f, 0.0f, false, false, 29.1f, 7.0f)
            IconPathDrawer.drawStepLeft2(this)
            relativeArcTo(0.85f, 0.85f, 0.0f, false, false, -0.85f, 0.85f)
            IconPathDrawer.drawShortTail(this)
            IconPathDrawer.drawRightBar3(this)
            // Each rounded corner here is a nearly flat cubic, a 5.96-radius arc and a second
            // cubic. Between the two corners on the left side runs a straight 8.16-unit edge.
            relativeCubicTo(-3.35f, 0.0f, -5.02f, 0.0f, -6.3f, 0.65f)
            relativeArcTo(5.96f, 5.96f, 0.0f, false, false, -2.6f, 2.6f)
            relativeCubicTo(-0.65f, 1.27f, -0.65f, 2.94f, -0.65f, 6.27f)
            relativeVerticalTo(8.16f)
            relativeCubicTo(0.0f, 3.33f, 0.0f, 5.0f, 0.65f, 6.27f)
            relativeArcTo(5.96f, 5.96f, 0.0f, false, false, 2.6f, 2.6f)
            relativeCubicTo(1.28f, 0.65f, 2.95f, 0.65f, 6.3f, 0.65f)
            IconPathDrawer.drawRaisedArc(this)
            IconPathDrawer.drawShortTail(this)
            close()
            // An absolute move starts the second contour, a small rounded wedge. Its slanted sides
            // are the 6.7-by-3.82 lines, and they meet at a tip smoothed by the 0.73 arc.
            moveTo(13.77f, 20.18f)
            IconPathDrawer.drawShape54(this)
            relativeCubicTo(0.0f, 0.66f, 0.0f, 0.99f, 0.14f, 1.18f)
            relativeCubicTo(0.12f, 0.17f, 0.3f, 0.27f, 0.51f, 0.3f)
            relativeCubicTo(0.24f, 0.02f, 0.53f, -0.14f, 1.1f, -0.47f)
            relativeLineTo(6.7f, -3.82f)
            relativeCubicTo(0.59f, -0.33f, 0.88f, -0.5f, 0.97f, -0.71f)
            relativeArcTo(0.73f, 0.73f, 0.0f, false, false, 0.0f, -0.6f)
            relativeCubicTo(-0.1f, -0.21f, -0.38f, -0.38f, -0.97f, -0.71f)
            relativeLineTo(-6.7f, -3.82f)
            relativeCubicTo(-0.57f, -0.33f, -0.86f, -0.5f, -1.1f, -0.47f)
            relativeCubicTo(-0.2f, 0.02f, -0.39f, 0.13f, -0.5f, 0.3f)
            relativeCubicTo(-0.15f, 0.2f, -0.15f, 0.52f, -0.15f, 1.18f)
            close()
            // The third contour's two right corners use the same cubic, 5.96 arc, cubic pattern.
            // verticalTo(10.4) is absolute, so the flat left edge returns to y 10.4 before close,
            // whatever the helper's offsets.
            relativeMoveTo(19.6f, -9.78f)
            relativeCubicTo(3.19f, 0.0f, 4.78f, 0.0f, 6.0f, 0.59f)
            relativeArcTo(5.96f, 5.96f, 0.0f, false, true, 2.79f, 2.78f)
            relativeCubicTo(0.59f, 1.22f, 0.59f, 2.8f, 0.59f, 5.98f)
            IconPathDrawer.drawIconPath185(this)
            relativeCubicTo(0.0f, 3.17f, 0.0f, 4.76f, -0.6f, 5.98f)
            relativeArcTo(5.96f, 5.96f, 0.0f, false, true, -2.78f, 2.78f)
            relativeCubicTo(-1.22f, 0.59f, -2.81f, 0.59f, -6.0f, 0.59f)
            verticalTo(10.4f)
            close()
            // EVEN_ODD leaves unfilled any area enclosed by an even number of these contours.
            setFillType(Path.FillType.EVEN_ODD)

        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            // -1 is opaque white.
            color = -1
            paints.add(this)
        }
        MethodCollector.o(4200)
    }

    override fun drawContent(c: Canvas) {
        MethodCollector.i(4202)
        // This must run before clipPath and the draws so that its effect on the canvas covers
        // them.
        drawScaled(c, 48f)

        c.clipPath(clipPath.path)

        // The background is drawn before the glyph, so the glyph is painted over it.
        c.drawPath(shapePath.path, shapePaint)
        c.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4202)
    }
}
