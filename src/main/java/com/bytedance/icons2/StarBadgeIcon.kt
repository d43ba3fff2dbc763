/*
 * Draws an icon in four layers over a background square. The layers are a white card outline with
 * slot-shaped openings, two spike shapes, and a star drawn in the background color. The card and
 * spikes are assembled from local segments interleaved with IconPathParts.Common pieces, each of
 * which continues from the current pen position, so the call order shapes the result. drawContent
 * scales, clips, then paints the background, card, spikes and star, in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class StarBadgeIcon : PathDrawable() {
    private val basePaint = Paint()

    /**
     * This path is used only to clip the canvas in drawContent and is never painted.
     */
    private val clipPath = PathBuilder().apply {
        IconPathParts.Common.drawClipOutline(this)
        fillType = Path.FillType.WINDING
    }

    private val backgroundPaint = Paint()
    private val backgroundPath = PathBuilder().apply {
        IconPathParts.Common.drawBackgroundSquare(this)
        fillType = Path.FillType.WINDING
        paints += backgroundPaint.apply {
            style = Paint.Style.FILL
            color = -119723
        }
    }

    private val foregroundPaint = Paint()
    private val foregroundPath = PathBuilder().apply {
        // Each shared piece continues from wherever the previous segment left the pen. Reordering
        // or dropping any of these calls shifts every segment after it.
        moveTo(13.0F, 11.47F)
        IconPathParts.Common.drawSmallDiagonal(this)
        IconPathParts.Common.drawCardTopLeftEdge(this)
        relativeArcTo(3.67F, 3.67F, 0.0F, false, false, -3.67F, 3.66F)
        IconPathParts.Common.drawCardLeftEdge(this)
        relativeArcTo(3.67F, 3.67F, 0.0F, false, false, 3.67F, 3.67F)
        relativeHorizontalTo(27.5F)
        // This absolute arcTo fixes the card's right edge at x 41.42. The following verticalTo
        // keeps that x while it climbs to y 14.83.
        arcTo(3.67F, 3.67F, 0.0F, false, false, 41.42F, 35.0F)
        verticalTo(14.83F)
        relativeArcTo(3.67F, 3.67F, 0.0F, false, false, -3.67F, -3.66F)
        horizontalTo(35.3F)
        IconPathParts.Common.drawSmallStepCurve(this)
        IconPathParts.Common.drawHorizontalCubic(this)
        relativeArcTo(2.75F, 2.75F, 0.0F, false, true, -2.75F, -2.75F)
        IconPathParts.Common.drawDipSmall(this)
        IconPathParts.Common.drawSmallDiagonal(this)
        relativeHorizontalTo(-6.73F)
        IconPathParts.Common.drawSmallStepCurve(this)
        IconPathParts.Common.drawArcApproach(this)
        arcTo(2.75F, 2.75F, 0.0F, false, true, 13.0F, 12.08F)
        IconPathParts.Common.drawDipSmall(this)
        close()

        // After close() the pen returns to the outline start in SVG terms, so this move lands at
        // (13 + 1.83, 11.47 - 0.3) = (14.83, 11.17).
        relativeMoveTo(1.83F, -0.3F)
        IconPathParts.Common.drawArcStub(this)
        IconPathParts.Common.drawSlotSide(this)
        relativeCubicTo(0.0F, 0.5F, -0.41F, 0.92F, -0.92F, 0.92F)
        IconPathParts.Common.drawArcApproach(this)
        relativeArcTo(0.92F, 0.92F, 0.0F, false, true, -0.92F, -0.92F)
        IconPathParts.Common.drawSlotEnd(this)
        close()
        // The second slot reuses the same shared pieces. Its own cubics curve the other way: +0.4
        // and +0.91 here, against -0.41 and -0.92 in the first slot.
        IconPathParts.Common.drawNextSlotStart(this)
        IconPathParts.Common.drawSlotSide(this)
        relativeCubicTo(0.0F, 0.5F, 0.4F, 0.92F, 0.91F, 0.92F)
        IconPathParts.Common.drawTailSegment(this)
        relativeCubicTo(0.5F, 0.0F, 0.91F, -0.41F, 0.91F, -0.92F)
        IconPathParts.Common.drawSlotEnd(this)
        IconPathParts.Common.drawClosingSegment(this)

        // With EVEN_ODD, any slot subpath that overlaps the card outline is cut out of the white
        // fill instead of being added to it.
        fillType = Path.FillType.EVEN_ODD
        paints += foregroundPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        // The two spikes are built from the same shared pieces, with drawNextSlotStart placing the
        // second one. Their cubics differ only by 0.51 versus 0.5 in the first offset.
        moveTo(15.75F, 5.67F)
        IconPathParts.Common.drawSpikeLeft(this)
        relativeCubicTo(0.51F, 0.0F, 0.92F, -0.41F, 0.92F, -0.92F)
        IconPathParts.Common.drawSpikeEnd(this)
        IconPathParts.Common.drawNextSlotStart(this)
        IconPathParts.Common.drawSpikeLeft(this)
        relativeCubicTo(0.5F, 0.0F, 0.92F, -0.41F, 0.92F, -0.92F)
        IconPathParts.Common.drawSpikeEnd(this)

        fillType = Path.FillType.EVEN_ODD
        paints += accentPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    private val detailPaint = Paint()
    private val detailPath = PathBuilder().apply {
        // The star has ten corners. Five outer tips, rounded by four cubics and one arc, alternate
        // with five inner corners that are softened by short cubics.
        relativeMoveTo(21.5F, 21.5F)
        relativeLineTo(1.57F, -2.98F)
        relativeCubicTo(0.4F, -0.75F, 1.46F, -0.76F, 1.87F, -0.02F)
        relativeLineTo(1.65F, 3.02F)
        relativeCubicTo(0.15F, 0.27F, 0.41F, 0.47F, 0.71F, 0.53F)
        relativeLineTo(3.41F, 0.72F)
        relativeCubicTo(0.8F, 0.17F, 1.12F, 1.14F, 0.59F, 1.75F)
        relativeLineTo(-2.46F, 2.84F)
        relativeCubicTo(-0.2F, 0.23F, -0.3F, 0.54F, -0.25F, 0.85F)
        relativeLineTo(0.5F, 3.65F)
        relativeCubicTo(0.12F, 0.85F, -0.77F, 1.49F, -1.53F, 1.1F)
        relativeLineTo(-3.08F, -1.6F)
        relativeCubicTo(-0.3F, -0.16F, -0.67F, -0.16F, -0.97F, 0.0F)
        relativeLineTo(-3.08F, 1.6F)
        relativeCubicTo(-0.76F, 0.39F, -1.65F, -0.25F, -1.53F, -1.1F)
        relativeLineTo(0.5F, -3.65F)
        relativeCubicTo(0.04F, -0.31F, -0.05F, -0.62F, -0.25F, -0.85F)
        relativeLineTo(-2.45F, -2.83F)
        // This radius-1.07 arc rounds the left tip in place of the cubic used at the other tips.
        relativeArcTo(1.07F, 1.07F, 0.0F, false, true, 0.58F, -1.75F)
        relativeLineTo(3.49F, -0.73F)
        relativeCubicTo(0.3F, -0.06F, 0.57F, -0.26F, 0.72F, -0.54F)
        close()

        fillType = Path.FillType.WINDING
        paints += detailPaint.apply {
            style = Paint.Style.FILL
            // The star uses the same color as the background square. Because it is painted over
            // the white card, it shows as a star-shaped window in the background color.
            color = -119723
        }
    }

    /**
     * The detail star must be drawn after the foreground; drawn earlier, the white card would
     * cover it.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
