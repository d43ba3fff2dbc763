/*
 * Builds a four-pointed star in pathBuilder and a row of slanted cells in path, once, in init. It
 * paints the star with the inherited paint and the cells over it with paint292. The star is
 * written as direct calls, one arm of three relative cubics at a time, and each arm's deltas are
 * the previous arm's turned a quarter turn. The cells sit in a band from y 10 to 14.9, with
 * helpers supplying the edges not written out.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LightningIcon : PathDrawable() {
    private val paint292 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.moveTo(25.07f, 22.87f)
        // From (25.07, 22.87) this rises to the top tip at (24, 21).
        pathBuilder.cubicTo(24.77f, 21.82f, 24.53f, 21.0f, 24.0f, 21.0f)
        pathBuilder.smoothCubicTo(-0.76f, 0.82f, -1.07f, 1.87f, true)
        pathBuilder.relativeCubicTo(-0.32f, 1.13f, -0.72f, 2.51f, -1.64f, 3.42f)
        pathBuilder.relativeCubicTo(-0.9f, 0.92f, -2.3f, 1.32f, -3.42f, 1.64f)
        pathBuilder.relativeCubicTo(-1.05f, 0.3f, -1.87f, 0.54f, -1.87f, 1.07f)
        pathBuilder.smoothCubicTo(0.82f, 0.76f, 1.87f, 1.07f, true)
        // Mapping each delta of the first arm by (x, y) to (y, -x) gives this arm: (-0.32, 1.13)
        // becomes (1.13, 0.32), (-1.64, 3.42) becomes (3.42, 1.64).
        pathBuilder.relativeCubicTo(1.13f, 0.32f, 2.51f, 0.72f, 3.42f, 1.64f)
        pathBuilder.relativeCubicTo(0.92f, 0.9f, 1.32f, 2.3f, 1.64f, 3.42f)
        pathBuilder.relativeCubicTo(0.3f, 1.05f, 0.54f, 1.87f, 1.07f, 1.87f)
        pathBuilder.smoothCubicTo(0.76f, -0.82f, 1.07f, -1.87f, true)
        pathBuilder.relativeCubicTo(0.32f, -1.13f, 0.72f, -2.51f, 1.64f, -3.42f)
        pathBuilder.relativeCubicTo(0.9f, -0.92f, 2.3f, -1.32f, 3.42f, -1.64f)
        pathBuilder.relativeCubicTo(1.05f, -0.3f, 1.87f, -0.54f, 1.87f, -1.07f)
		IconPathDrawer.appendFlaggedCurve(pathBuilder, true)
        pathBuilder.relativeCubicTo(-1.13f, -0.32f, -2.51f, -0.72f, -3.42f, -1.64f)
        pathBuilder.relativeCubicTo(-0.92f, -0.9f, -1.32f, -2.3f, -1.64f, -3.42f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        path.apply {
            moveTo(10f, 6f)
			IconPathDrawer.drawShape86(this)
			IconPathDrawer.drawGlyph095(this)
			IconPathDrawer.drawBoxEdge(this)
			IconPathDrawer.drawRowThirteen(this)
			IconPathDrawer.drawShape456(this)

            relativeMoveTo(11.16f, 4f)

            // The written side edges run 1.48 across for 4.9 down, so a cell's bottom edge sits
            // 1.48 right of its top and the cell leans.
            relativeLineTo(1.48f, 4.9f)
            relativeHorizontalTo(-5.69f)
            lineTo(15.48f, 10f)
			IconPathDrawer.drawLineSegment(this)
            close()

            relativeMoveTo(4.18f, 0f)
            // This cell is 5.75 wide on top and bottom, slightly wider than the 5.69 bottom run of
            // the cell before.
            relativeHorizontalTo(5.75f)
            relativeLineTo(1.48f, 4.9f)
            relativeHorizontalTo(-5.75f)
            lineTo(25.34f, 10f)
            close()

            moveTo(41f, 14.9f)
			IconPathDrawer.traceFrame(this)
            lineTo(35.27f, 10f)
			IconPathDrawer.drawGlyph38(this)
			IconPathDrawer.drawIconPart85(this)
			IconPathDrawer.drawLineTo19(this)
            close()

			IconPathDrawer.drawGlyph062(this)
			IconPathDrawer.appendAnkle(this)
            relativeLineTo(1.47f, 4.9f)
			IconPathDrawer.drawGlyph074(this)
			IconPathDrawer.drawIcon202(this)
            close()

            relativeMoveTo(31f, 9f)
			IconPathDrawer.drawLineLong17(this)
			IconPathDrawer.drawShape063(this)
			IconPathDrawer.drawRowNineteen(this)
			IconPathDrawer.traceSpine(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint292)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint292)
    }
}
