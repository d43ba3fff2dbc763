/*
 * Builds a two-layer icon. The init block fills the inherited pathBuilder with one shape, and a
 * separate PathBuilder held in path carries a second shape; both mix direct commands with
 * IconPathDrawer helper calls that receive the builder. drawContent calls drawScaled with 48 and
 * then draws the inherited path with paint, followed by path with strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class BookmarkIcon26 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4445)
        drawScaled(canvas, 48f)
        // Draw order matters here: the inherited shape is drawn first, so anything in path covers
        // it where the two overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, strokePaint)
        MethodCollector.o(4445)
    }

    // Second layer, drawn with its own paint registered in paints.
    private val strokePaint = Paint()

    /**
     * Built once at construction. The apply block issues its commands in order, so helper calls
     * and direct commands interleave into one sequence. It holds three closed contours, each ended
     * by close().
     */
    private val path =
        PathBuilder().apply {
            moveTo(16.5f, 6f)
            relativeArcTo(3.18f, 3.18f, 0.0f, false, false, -3.17f, 3.18f)
            IconPathDrawer.drawPart2(this)
            IconPathDrawer.drawIconShape692(this)
            // Every corner arc in this contour uses radius 3.18, so the outline's corners match in
            // size; this one ends at the absolute point (6, 16.51).
            arcTo(3.18f, 3.18f, 0.0f, false, false, 6f, 16.51f)
            IconPathDrawer.drawIconPath352(this)
            arcTo(3.18f, 3.18f, 0.0f, false, false, 9.18f, 42f)
            IconPathDrawer.drawGlyph23(this)

            IconPathDrawer.drawShape07(this)
            relativeVerticalTo(-4.31f)
            IconPathDrawer.appendArcSmall(this)
            arcTo(3.18f, 3.18f, 0.0f, false, false, 42f, 31.33f)
            IconPathDrawer.wideDot(this)
            arcTo(3.18f, 3.18f, 0.0f, false, false, 38.82f, 6f)
            horizontalTo(16.51f)
            close()
            relativeMoveTo(15.0f, 7.33f)
            horizontalTo(16.32f)
            IconPathDrawer.wideDot(this)
            IconPathDrawer.drawShape40(this)
            relativeVerticalTo(22.15f)

            IconPathDrawer.drawTinyTail(this)
            relativeHorizontalTo(-4.15f)
            IconPathDrawer.drawInnerReturn(this)
            relativeArcTo(3.18f, 3.18f, 0.0f, false, false, -3.18f, -3.18f)
            close()

            moveTo(9f, 16.51f)

            IconPathDrawer.drawShape40(this)
            IconPathDrawer.drawIconPath352(this)

            IconPathDrawer.drawTinyTail(this)
            IconPathDrawer.drawIconShape692(this)

            relativeArcTo(0.18f, 0.18f, 0.0f, false, true, -0.18f, -0.18f)
            verticalTo(16.51f)
            close()

            setFillType(Path.FillType.WINDING)
        }

    init {
        MethodCollector.i(4337)
        // This line must run after strokePaint is initialised. strokePaint is declared above this
        // block, and Kotlin runs property initialisers and init blocks in textual order.
        paints += strokePaint

        pathBuilder.moveTo(17.85f, 20.76f)
        pathBuilder.arcTo(1.5f, 1.5f, 0.0f, false, false, 15.5f, 22f)

        IconPathDrawer.drawLineLong11(pathBuilder)

        IconPathDrawer.drawPlainCurve2(pathBuilder)

        IconPathDrawer.drawArcWithLineUp2(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, 0.0f, -2.48f)

        IconPathDrawer.drawTailFinish(pathBuilder)
        pathBuilder.relativeMoveTo(4.5f, 6.74f)

        pathBuilder.relativeLineTo(-3.85f, 2.65f)

        IconPathDrawer.drawShape222(pathBuilder)
        pathBuilder.relativeLineTo(3.85f, 2.65f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4337)
    }
}
