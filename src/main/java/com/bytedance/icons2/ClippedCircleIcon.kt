/*
 * Draws a round badge in a 48-unit box from a white disc, a faint black tint shape and three
 * coloured shapes stacked on top, all cut to one clip outline. The init block builds every path
 * once and sets each paint, and drawContent only replays them in a fixed order, so later layers
 * cover earlier ones. clipPath is used only as a clip and is never filled. The coloured paints are
 * added to paints in the same order they are drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedCircleIcon : PathDrawable() {
    /**
     * Outline that bounds everything drawContent paints; its shape comes entirely from
     * IconPathDrawer.drawPath10.
     */
    private val clipPath = PathBuilder()
    private val clipPaint = Paint()
    private val circlePath = PathBuilder()
    private val circlePaint = Paint()
    private val tintPath = PathBuilder()
    private val tintPaint = Paint()
    private val strokePath = PathBuilder()
    private val strokePaint = Paint()
    private val leafPath = PathBuilder()
    private val leafPaint = Paint()
    private val accentPath = PathBuilder()
    private val accentPaint = Paint()

    init {
        clipPaint.run {
            IconPathDrawer.drawPath10(clipPath)
            clipPath.setFillType(Path.FillType.WINDING)
        }
        circlePaint.run {
            // Centre (24, 24) with radius 24 makes the disc touch all four edges of the 0..48 box
            // that matches the 48f given to drawScaled.
            circlePath.addCircle(24f, 24f, 24f, Path.Direction.CW)
            setStyle(Paint.Style.FILL)
            // -1 is 0xFFFFFFFF, opaque white.
            color = -1
        }
        paints.add(circlePaint)
        tintPaint.run {
            IconPathDrawer.drawOvalOutline(tintPath)
            // Starts the next subpath one unit below wherever drawOvalOutline left the pen,
            // without drawing a segment.
            tintPath.relativeMoveTo(0f, 1f)
            IconPathDrawer.drawShape704(tintPath)
            // EVEN_ODD turns any region covered by both subpaths into a hole instead of filling it
            // twice.
            tintPath.setFillType(Path.FillType.EVEN_ODD)
            setStyle(Paint.Style.FILL)
            color = -16777216
            // alpha must follow color, because assigning color replaces the alpha byte; 25 of 255
            // keeps this black layer at roughly a tenth of full strength.
            alpha = 25
        }
        paints.add(tintPaint)
        strokePaint.run {
            strokePath.run {
                moveTo(18.36f, 29.64f)
                // The two left-hand curves take the pen from (18.36, 29.64) through (9.5, 20.32)
                // to (18.36, 11), a rounded left end 8.86 wide and 18.64 tall.
                relativeCubicTo(-4.9f, 0f, -8.86f, -4.18f, -8.86f, -9.32f)
                relativeCubicTo(0f, -5.14f, 3.96f, -9.32f, 8.86f, -9.32f)
                IconPathDrawer.drawPart54(this)
                // The mirrored right-hand curves move +8.86 across and +18.64 down in total, so
                // the right end has the same size as the left.
                relativeCubicTo(4.9f, 0f, 8.86f, 4.18f, 8.86f, 9.32f)
                relativeCubicTo(0f, 5.14f, -3.96f, 9.32f, -8.86f, 9.32f)
                // The bottom edge runs 9.21 back to the left before close() joins it to the start.
                relativeHorizontalTo(-9.21f)
                close()
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            color = -7951873
        }
        paints.add(strokePaint)
        leafPaint.run {
            leafPath.run {
                moveTo(24.33f, 33.41f)
                // From (24.33, 33.41) the edge runs down to y 39.09, rounds off at (23.45, 40) and
                // then cuts diagonally up-left to (14.2, 30.83), so this shape has a point below
                // its rounded body.
                relativeVerticalTo(5.68f)
                relativeCubicTo(0f, 0.5f, -0.4f, 0.91f, -0.88f, 0.91f)
                relativeArcTo(0.86f, 0.86f, 0f, false, true, -0.61f, -0.27f)
                relativeLineTo(-8.64f, -8.9f)
                relativeArcTo(9.37f, 9.37f, 0f, false, true, -2.63f, -6.54f)
                relativeCubicTo(0f, -5.05f, 3.96f, -9.15f, 8.86f, -9.15f)
                IconPathDrawer.drawPart54(this)
                relativeCubicTo(4.9f, 0f, 8.86f, 4.1f, 8.86f, 9.15f)
                relativeCubicTo(0f, 5.04f, -3.96f, 9.14f, -8.86f, 9.14f)
                // The bottom edge here runs only 5.31 to the left, then drawTinyDipTwo adds its
                // segment before close() draws the final straight line to the start.
                relativeHorizontalTo(-5.31f)
                IconPathDrawer.drawTinyDipTwo(this)
                close()
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            color = -11039489
        }
        paints.add(leafPaint)
        accentPaint.run {
            accentPath.run {
                moveTo(18.31f, 29.64f)
                // Runs 9.24 to the right to x 27.55 and then curves up to (36.43, 20.11); the
                // small arcs at each end shape the corners of this band.
                relativeHorizontalTo(9.24f)
                relativeCubicTo(4.9f, 0f, 8.88f, -4.27f, 8.88f, -9.53f)
                relativeCubicTo(0f, -0.63f, -0.06f, -1.23f, -0.16f, -1.83f)
                relativeArcTo(8.56f, 8.56f, 0f, false, false, -6.58f, -3.14f)
                relativeHorizontalTo(-9.24f)
                relativeCubicTo(-4.9f, 0f, -8.88f, 4.28f, -8.88f, 9.54f)
                relativeCubicTo(0f, 0.62f, 0.06f, 1.23f, 0.16f, 1.8f)
                relativeArcTo(8.58f, 8.58f, 0f, false, false, 6.58f, 3.16f)
                close()
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            color = -16754740
        }
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip comes after drawScaled, so its coordinates go through the same transform as the
        // shapes it cuts; any layer drawn before this call would not be clipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(tintPath.path, tintPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(leafPath.path, leafPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
