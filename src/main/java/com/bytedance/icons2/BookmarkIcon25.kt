/*
 * Builds two independent paths once in the constructor: the inherited pathBuilder, filled with the
 * base paint, and a private PathBuilder, filled with its own Paint. drawContent applies
 * drawScaled(canvas, 48f) first. It then draws the inherited path and the private path after it,
 * so the private path covers the first wherever the two overlap. Each path gets its own winding
 * fill setting. The extra paint is added to the inherited paints collection at the end of
 * construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon25 : PathDrawable() {
    /**
     * Created with default Paint settings and added to paints at the end of init. The shown code
     * uses it only to fill the second path.
     */
    private val paint230 = Paint()
    /**
     * Kept separate from pathBuilder so its contours can be filled with a different paint and
     * layered over the first path.
     */
    private val path = PathBuilder()

    init {
        MethodCollector.i(4386)
        pathBuilder.apply {
            moveTo(21.15f, 19.27f)
            lineTo(25.88f, 24f)
            relativeLineTo(-4.73f, 4.73f)
            IconPathDrawer.drawShape522(this)
            lineTo(28f, 26.12f)
            IconPathDrawer.drawDiagonalPair4(this)
            IconPathDrawer.drawIcon062(this)
            lineTo(30.12f, 24f)
            IconPathDrawer.drawIconPath227(this)
            IconPathDrawer.drawPath87(this)
            IconPathDrawer.drawShape146(this)
            IconPathDrawer.drawIcon79(this)
            lineTo(28f, 21.88f)
            relativeLineTo(-4.73f, -4.73f)
            IconPathDrawer.appendArcMiddle(this)
            close()
            setFillType(Path.FillType.WINDING)
        }

        path.apply {
            moveTo(19.58f, 7.5f)
            relativeArcTo(5.5f, 5.5f, 0f, false, false, -3.76f, 1.49f)
            lineTo(3.31f, 20.72f)
            relativeArcTo(4.5f, 4.5f, 0f, false, false, 0f, 6.56f)
            relativeLineTo(12.51f, 11.73f)
            relativeArcTo(5.5f, 5.5f, 0f, false, false, 3.76f, 1.49f)
            IconPathDrawer.drawGlyph39(this)
            IconPathDrawer.appendDiagonalCross(this)
            IconPathDrawer.drawRowThirteen(this)
            arcTo(5.5f, 5.5f, 0f, false, false, 39f, 7.5f)
            IconPathDrawer.drawDropNineteenB(this)
            close()

            // Starts an inner contour offset from the point the preceding close() leaves. Under
            // the winding fill set below, it shows as a hole in the outer contour only if it winds
            // the opposite way.
            relativeMoveTo(-1.7f, 3.68f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, 1.7f, -0.68f)
            IconPathDrawer.drawGlyph39(this)
            IconPathDrawer.drawPath78(this)
            IconPathDrawer.drawLineLong22(this)
            IconPathDrawer.drawSquareCorner4(this)
            IconPathDrawer.drawDropNineteenB(this)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.7f, -0.68f)
            lineTo(5.35f, 25.1f)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, 0f, -2.18f)
            relativeLineTo(12.51f, -11.73f)
            close()

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint230)

        MethodCollector.o(4386)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4495)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(path.path, paint230)

        MethodCollector.o(4495)
    }
}
