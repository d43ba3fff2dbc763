/*
 * Builds a vector icon from three paths that are filled in once in the constructor and reused on
 * every draw. The clip path and the background shape come from shared IconPathDrawer helpers. The
 * glyph mixes literal segments with helper calls on the same PathBuilder, so each helper continues
 * from wherever the previous segment stopped. Each draw calls drawScaled with 48, clips to the
 * clip path, then fills the background and then the glyph, so the white glyph lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleMarkIcon : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder()

    private val shapePaint = Paint()
    private val shapePath = PathBuilder()

    private val glyphPaint = Paint()
    private val glyphPath = PathBuilder()

    init {
        // The i and o calls bracket the constructor with the same id; keep them paired if this
        // block is split.
        MethodCollector.i(4263)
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
            color = -15483504
            // Registers this paint in the inherited paints collection; glyphPaint is added after
            // it, so the list order matches the draw order.
            paints.add(this)
        }
        glyphPath.apply {
            // The outer contour is a rounded rectangle. From (15.44, 8) it curves to (10, 13.33),
            // runs down to (10, 34.67), arcs to (15.44, 40), crosses to x 32.56, curves to (38,
            // 34.67), rises to y 13.33 and arcs back onto the top edge. That covers x 10 to 38 and
            // y 8 to 40.
            moveTo(15.44f, 8.0f)
            relativeCubicTo(-3.0f, 0.0f, -5.44f, 2.39f, -5.44f, 5.33f)
            relativeVerticalTo(21.34f)
            arcTo(5.39f, 5.39f, 0.0f, false, false, 15.44f, 40.0f)
            relativeHorizontalTo(17.12f)
            relativeCubicTo(3.0f, 0.0f, 5.44f, -2.39f, 5.44f, -5.33f)
            verticalTo(13.33f)
            arcTo(5.39f, 5.39f, 0.0f, false, false, 32.56f, 8.0f)
            horizontalTo(15.44f)
            close()
            // The outer contour ends back at (15.44, 8), so this move starts the inner contours at
            // (18.56, 16.38).
            relativeMoveTo(3.12f, 8.38f)
            IconPathDrawer.drawSmallLeftArc(this)
            IconPathDrawer.drawArcTickY(this)
            IconPathDrawer.drawIconSegment(this)
            IconPathDrawer.drawLineShortB(this)
            IconPathDrawer.drawShape90(this)
            IconPathDrawer.drawIconPath682(this)
            IconPathDrawer.drawSmallLeftArc(this)
            IconPathDrawer.drawArcTickZ(this)
            IconPathDrawer.drawIconSegment(this)
            relativeVerticalTo(-1.52f)
            IconPathDrawer.drawShape90(this)
            relativeMoveTo(-0.78f, 6.85f)
            relativeCubicTo(0.0f, -0.42f, 0.35f, -0.76f, 0.78f, -0.76f)
            IconPathDrawer.drawSoftBar(this)
            relativeCubicTo(0.43f, 0.0f, 0.78f, 0.34f, 0.78f, 0.76f)
            IconPathDrawer.drawArcTickY(this)
            relativeCubicTo(0.0f, 0.42f, -0.35f, 0.76f, -0.78f, 0.76f)
            relativeHorizontalTo(-6.22f)
            relativeArcTo(0.77f, 0.77f, 0.0f, false, true, -0.78f, -0.76f)
            IconPathDrawer.drawLineShortB(this)
            close()
            // With EVEN_ODD, inner contours that lie inside the rectangle become holes whatever
            // their direction; with WINDING they could fill solid.
            setFillType(Path.FillType.EVEN_ODD)

        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            // -1 has every ARGB bit set, which is opaque white.
            color = -1
            paints.add(this)
        }
        MethodCollector.o(4263)
    }

    override fun drawContent(c: Canvas) {
        MethodCollector.i(4374)
        // This runs before the clip and both draws, so whatever it does to the canvas applies to
        // them.
        drawScaled(c, 48f)

        // Clipping first limits both fills below to the clip path's area.
        c.clipPath(clipPath.path)

        c.drawPath(shapePath.path, shapePaint)
        c.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4374)
    }
}
