/*
 * Draws a round mark in a 48-unit box as four filled pieces in four different colours: a
 * right-hand bar with an arc, a bottom arc, a left arc and a top arc. Neighbouring pieces are
 * built to meet at the same coordinates, so changing an end point means changing the matching
 * point in its neighbour. init builds all four paths once, and drawContent draws them in that same
 * order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon9 : PathDrawable() {
    private val outerPath = PathBuilder()
    private val outerPaint = Paint()
    private val accentPath = PathBuilder()
    private val accentPaint = Paint()
    private val highlightPath = PathBuilder()
    private val highlightPaint = Paint()

    init {
        pathBuilder.run {
            moveTo(43f, 24.43f)
            // From x 43 the curve rises to y 20.54. A straight edge then runs left to x 24.39,
            // drops 7.35 to y 27.89 and returns 10.43 to the right to x 34.82, forming the bar.
            relativeCubicTo(0f, -1.35f, -0.12f, -2.64f, -0.35f, -3.89f)
            horizontalTo(24.39f)
            relativeVerticalTo(7.35f)
            relativeHorizontalTo(10.43f)
            // The arc ends at (30.95, 33.63), the same point the bottom piece reaches with its
            // straight step.
            relativeArcTo(8.73f, 8.73f, 0f, false, true, -3.87f, 5.74f)
            IconPathDrawer.drawGlyphAtW(this)
            relativeHorizontalTo(6.27f)
            cubicTo(40.88f, 35.09f, 43f, 30.22f, 43f, 24.43f)
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paint.run {
            setStyle(Paint.Style.FILL)
            color = -12417548
        }
        outerPaint.run {
            outerPath.run {
                moveTo(24.39f, 43f)
                relativeCubicTo(5.23f, 0f, 9.62f, -1.7f, 12.83f, -4.6f)
                // Trace: (24.39, 43) curves to (37.22, 38.4), steps to (30.95, 33.63), arcs to
                // (24.39, 35.44) and then curves to (13.54, 27.61), the lower end of the left
                // piece.
                relativeLineTo(-6.27f, -4.77f)
                relativeArcTo(11.83f, 11.83f, 0f, false, true, -6.56f, 1.81f)
                relativeCubicTo(-5.05f, 0f, -9.33f, -3.34f, -10.85f, -7.83f)
                IconPathDrawer.drawShapeSd(this)
                relativeVerticalTo(4.92f)
                arcTo(19.42f, 19.42f, 0f, false, false, 24.4f, 43f)
                close()
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -13326253
        }
        paints.add(outerPaint)
        accentPaint.run {
            accentPath.run {
                moveTo(13.54f, 27.6f)
                // The arc climbs 7.21, from y 27.6 to 20.39; the 4.92 step up then reaches y
                // 15.47, the height where the top piece's outer arc ends.
                relativeArcTo(11.21f, 11.21f, 0f, false, true, 0f, -7.21f)
                relativeVerticalTo(-4.92f)
                IconPathDrawer.drawShapeSd(this)
                relativeArcTo(18.68f, 18.68f, 0f, false, false, 0f, 17.06f)
                relativeLineTo(6.48f, -4.92f)
                close()
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -279548
        }
        paints.add(accentPaint)
        highlightPaint.run {
            highlightPath.run {
                moveTo(24.39f, 12.56f)
                relativeCubicTo(2.84f, 0f, 5.4f, 0.96f, 7.4f, 2.84f)
                // The cubic ends at (31.79, 15.4), and this line runs on to (37.36, 9.95), giving
                // the top piece its cut-off end.
                relativeLineTo(5.57f, -5.45f)
                arcTo(18.84f, 18.84f, 0f, false, false, 24.39f, 5f)
                arcTo(19.42f, 19.42f, 0f, false, false, 7.06f, 15.47f)
                // The line from (7.06, 15.47) lands on (13.54, 20.39), which is the left piece's
                // inner end, and the last curve moves 10.85 right and 7.83 up, back to the start
                // at (24.39, 12.56).
                relativeLineTo(6.48f, 4.92f)
                relativeCubicTo(1.52f, -4.5f, 5.8f, -7.83f, 10.85f, -7.83f)
                close()
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -1424587
        }
        paints.add(highlightPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
    }
}
