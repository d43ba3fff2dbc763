/*
 * Paints an icon whose foreground is one white shape: a rounded square with two four-pointed
 * curved shapes cut out of it, over a background square. All paths are built when the object is
 * created. drawContent scales, clips and then paints the background and foreground in that order,
 * so later layers cover earlier ones. The clip outline, the background square and one edge of the
 * rounded square come from IconPathParts.Common.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class CircleBadgeIcon5 : PathDrawable() {
    private val basePaint = Paint()

    /**
     * This outline is used only as a clip in drawContent and is never painted.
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
            // This is the same packed ARGB value that GiftIcon uses for its background.
            color = -411877
        }
    }

    private val foregroundPaint = Paint()
    private val foregroundPath = PathBuilder().apply {
        // The first shape has four tips, at (20.18, 11.25), (29.1, 20.18), (20.17, 29.1) and
        // (13.69, 20.18). It is traced top, right, bottom, left, which is clockwise on screen.
        moveTo(20.18F, 11.25F)
        relativeCubicTo(1.5F, 0.0F, 0.51F, 4.57F, 2.43F, 6.5F)
        relativeCubicTo(1.92F, 1.9F, 6.49F, 0.89F, 6.49F, 2.43F)
        relativeCubicTo(0.0F, 1.53F, -4.57F, 0.51F, -6.5F, 2.43F)
        relativeCubicTo(-1.9F, 1.92F, -0.96F, 6.49F, -2.43F, 6.49F)
        relativeCubicTo(-1.46F, 0.0F, -0.51F, -4.57F, -2.43F, -6.5F)
        relativeCubicTo(-1.92F, -1.9F, -6.49F, -0.92F, -6.49F, -2.43F)
        relativeCubicTo(0.0F, -1.5F, 4.57F, -0.51F, 6.5F, -2.43F)
        relativeCubicTo(1.9F, -1.92F, 0.91F, -6.49F, 2.43F, -6.49F)
        close()

        // Measured from the closed subpath's start, this move lands at (20.18 + 10.62, 11.25 +
        // 13.6) = (30.80, 24.85). The smaller shape uses the same curve pattern with offsets of
        // 4.09 instead of 6.49.
        relativeMoveTo(10.62F, 13.6F)
        relativeCubicTo(0.94F, 0.0F, 0.59F, 2.81F, 1.86F, 4.09F)
        relativeCubicTo(1.28F, 1.27F, 4.09F, 0.92F, 4.09F, 1.86F)
        relativeCubicTo(0.0F, 0.94F, -2.81F, 0.59F, -4.09F, 1.86F)
        relativeCubicTo(-1.27F, 1.28F, -0.9F, 4.09F, -1.86F, 4.09F)
        relativeCubicTo(-0.95F, 0.0F, -0.59F, -2.81F, -1.86F, -4.09F)
        relativeCubicTo(-1.28F, -1.27F, -4.09F, -0.9F, -4.09F, -1.86F)
        relativeCubicTo(0.0F, -0.95F, 2.81F, -0.59F, 4.09F, -1.86F)
        relativeCubicTo(1.27F, -1.28F, 0.92F, -4.09F, 1.86F, -4.09F)
        close()

        // The rounded square spans 7 to 41 on both axes with radius-6.8 corner arcs. It is traced
        // top, left, bottom, right, which is counter-clockwise on screen.
        moveTo(17.88F, 7.0F)
        relativeCubicTo(-3.8F, 0.0F, -5.71F, 0.0F, -7.17F, 0.74F)
        relativeArcTo(6.8F, 6.8F, 0.0F, false, false, -2.97F, 2.97F)
        cubicTo(7.0F, 12.17F, 7.0F, 14.07F, 7.0F, 17.88F)
        relativeVerticalTo(12.24F)
        relativeCubicTo(0.0F, 3.8F, 0.0F, 5.71F, 0.74F, 7.17F)
        relativeArcTo(6.8F, 6.8F, 0.0F, false, false, 2.97F, 2.97F)
        relativeCubicTo(1.46F, 0.74F, 3.36F, 0.74F, 7.17F, 0.74F)
        // The segments that follow add 7.17 + 2.97 + 0.74 = 10.88 in x. The right edge therefore
        // meets x 41 only if drawBottomEdge ends at x 30.12, which mirrors the left side.
        IconPathParts.Common.drawBottomEdge(this)
        relativeCubicTo(3.8F, 0.0F, 5.71F, 0.0F, 7.17F, -0.74F)
        relativeArcTo(6.8F, 6.8F, 0.0F, false, false, 2.97F, -2.97F)
        relativeCubicTo(0.74F, -1.46F, 0.74F, -3.36F, 0.74F, -7.17F)
        verticalTo(17.88F)
        relativeCubicTo(0.0F, -3.8F, 0.0F, -5.71F, -0.74F, -7.17F)
        relativeArcTo(6.8F, 6.8F, 0.0F, false, false, -2.97F, -2.97F)
        cubicTo(35.83F, 7.0F, 33.93F, 7.0F, 30.12F, 7.0F)
        horizontalTo(17.88F)
        close()

        // Under WINDING the shapes and the square are traced in opposite directions, so their
        // winding numbers cancel and the shapes are left unfilled.
        fillType = Path.FillType.WINDING
        paints += foregroundPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    /**
     * The layers are drawn in the same order as in the sibling icons: scale, clip, background,
     * foreground.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
    }
}
