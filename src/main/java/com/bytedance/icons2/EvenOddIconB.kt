/*
 * Builds a rounded speech bubble with a downward tail at construction and draws it with the
 * inherited paint. The first contour runs from the top edge around every corner and the tail, then
 * back to its start. A shared subpath is appended after that as its own contour. Under even-odd
 * fill, any part of it overlapping the bubble becomes a hole, and any part outside the bubble is
 * painted.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EvenOddIconB : PathDrawable() {
    init {
        MethodCollector.i(1840)
        pathBuilder.apply {
            moveTo(12.35f, 5.75f)
            relativeHorizontalTo(23.3f)
            // These five cubics round the top-right corner. Their x steps total 7.6 and their y
            // steps total 7.6, taking the point from (35.65, 5.75) to (43.25, 13.35).
            addCubic(1.08f, 0f, 1.96f, 0f, 2.68f, 0.06f)
            addCubic(0.74f, 0.06f, 1.42f, 0.19f, 2.05f, 0.51f)
            addCubic(1f, 0.5f, 1.8f, 1.3f, 2.3f, 2.3f)
            addCubic(0.32f, 0.63f, 0.45f, 1.3f, 0.51f, 2.05f)
            addCubic(0.06f, 0.72f, 0.06f, 1.6f, 0.06f, 2.68f)
            relativeVerticalTo(17.3f)
            addCubic(0f, 1.08f, 0f, 1.96f, -0.06f, 2.68f)
            addCubic(-0.06f, 0.74f, -0.19f, 1.42f, -0.51f, 2.05f)
            addCubic(-0.5f, 1f, -1.3f, 1.8f, -2.3f, 2.3f)
            addCubic(-0.63f, 0.32f, -1.3f, 0.45f, -2.05f, 0.51f)
            addCubic(-0.72f, 0.06f, -1.6f, 0.06f, -2.68f, 0.06f)
            SharedPathSegments.instance.appendBubbleBottomRight(this)
            addCubic(-0.8f, 0f, -0.99f, 0f, -1.16f, 0.05f)
            addCubic(-0.17f, 0.04f, -0.35f, 0.11f, -0.5f, 0.2f)
            addArc(5.6f, 5.6f, 0f, false, false, -0.85f, 0.79f)
            // The equal -5.05 steps make the tail's right slope a 45-degree diagonal. The later
            // -5.04, -5.05 step climbs back up the left side.
            relativeLineTo(-5.05f, 5.05f)
            addArc(5.1f, 5.1f, 0f, false, true, -0.3f, 0.27f)
            addCubic(-0.12f, 0.1f, -0.31f, 0.26f, -0.59f, 0.35f)
            addArc(1.75f, 1.75f, 0f, false, true, -1.68f, -0.35f)
            addArc(5.1f, 5.1f, 0f, false, true, -0.3f, -0.27f)
            relativeLineTo(-5.04f, -5.05f)
            addArc(5.6f, 5.6f, 0f, false, false, -0.85f, -0.78f)
            addCubic(-0.15f, -0.1f, -0.33f, -0.17f, -0.5f, -0.21f)
            addArc(5.6f, 5.6f, 0f, false, false, -1.16f, -0.05f)
            SharedPathSegments.instance.appendBubbleBottomLeft(this)
            addCubic(-1.08f, 0f, -1.96f, 0f, -2.68f, -0.06f)
            addArc(5.37f, 5.37f, 0f, false, true, -2.05f, -0.51f)
            addCubic(-1f, -0.5f, -1.8f, -1.3f, -2.3f, -2.3f)
            addArc(5.37f, 5.37f, 0f, false, true, -0.51f, -2.05f)
            addCubic(-0.06f, -0.72f, -0.06f, -1.6f, -0.06f, -2.68f)
            SharedPathSegments.instance.appendBubbleLeftSide(this)
            addCubic(0f, -1.08f, 0f, -1.96f, 0.06f, -2.68f)
            addCubic(0.06f, -0.74f, 0.19f, -1.42f, 0.51f, -2.05f)
            addCubic(0.5f, -1f, 1.3f, -1.8f, 2.3f, -2.3f)
            addArc(5.37f, 5.37f, 0f, false, true, 2.05f, -0.51f)
            addCubic(0.72f, -0.06f, 1.6f, -0.06f, 2.68f, -0.06f)
            close()
            // Because close() has just ended the outline, whatever this appends forms a new
            // contour instead of extending the bubble.
            SharedPathSegments.instance.appendCommonSubpath(this)
            fillType = Path.FillType.EVEN_ODD
        }
        MethodCollector.o(1840)
    }

    /**
     * drawScaled runs before drawPath, so the path is drawn only after it.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1945)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1945)
    }
}
