/*
 * Builds one vector outline once, when the drawable is constructed, and draws it on demand. The
 * init block sends commands into the inherited pathBuilder, some inline and some through
 * IconPathDrawer helpers. Every helper receives that same builder, so the order of the statements
 * is the order in which the outline is traced. drawContent passes s = 48 to drawScaled before
 * drawPath, so whatever drawScaled sets on the canvas applies to the path drawn with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartLineIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        // Starting at (10.76, 5.82), the two relative curves end at (10.02, 10.02) and then at
        // (5.82, 10.76). That makes a corner symmetric about the diagonal, and the two curves
        // after drawPath52 reuse the same offsets negated.
        pathBuilder.moveTo(10.76f, 5.82f)
            .relativeCubicTo(-0.52f, 1.03f, -0.68f, 2.27f, -0.74f, 4.2f)
            .relativeCubicTo(-1.93f, 0.06f, -3.17f, 0.22f, -4.2f, 0.74f)
        IconPathDrawer.drawSlantArc4(pathBuilder)
        IconPathDrawer.drawIconPath326(pathBuilder)
        IconPathDrawer.drawPath52(pathBuilder)
            .relativeCubicTo(0.52f, -1.03f, 0.68f, -2.27f, 0.74f, -4.2f)
            .relativeCubicTo(1.93f, -0.06f, 3.17f, -0.22f, 4.2f, -0.74f)
        IconPathDrawer.appendBanner(pathBuilder)
        IconPathDrawer.drawShape423(pathBuilder)
            .moveTo(34.8f, 6f)
        IconPathDrawer.drawUserIcon(pathBuilder)
            .relativeLineTo(-1.07f, 0.05f)
        IconPathDrawer.drawGlyph417(pathBuilder).horizontalTo(14.03f)
            .relativeCubicTo(0f, -0.4f, 0.03f, -0.75f, 0.05f, -1.07f)
            .relativeCubicTo(0.08f, -0.92f, 0.2f, -1.2f, 0.25f, -1.3f)
        // close ends the current contour, and the relative move that follows starts the next
        // contour from where that contour ended.
        IconPathDrawer.drawTopRightCorner(pathBuilder).close()
            .relativeMoveTo(-7.67f, 21.03f)
        IconPathDrawer.drawLeafShape7(pathBuilder)
            .relativeLineTo(-10.7f, 6.17f)
        IconPathDrawer.drawHookStroke(pathBuilder)
        IconPathDrawer.drawTailSegment(pathBuilder)
        // Under WINDING, an inner contour is left unfilled only where it runs opposite to the
        // contour enclosing it.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }
}
