/*
 * Draws a fixed icon onto a Canvas from three path layers that are built once, when the object is
 * created: a clip outline, a filled background square and a foreground figure. drawContent calls
 * drawScaled with 48F, then clips the canvas to the outline, then paints the background and then
 * the foreground. Because of that order, the foreground covers the background and nothing shows
 * outside the clip. Pieces shared with sibling icons come from IconPathParts.Common, which writes
 * into the builder it is handed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class BellIcon25 : PathDrawable() {
    private val basePaint = Paint()

    /**
     * This path is never painted. drawContent only intersects the canvas clip with it, so both
     * painted layers are trimmed to this outline.
     */
    private val clipPath = PathBuilder().apply {
        IconPathParts.Common.drawClipOutline(this)
        fillType = Path.FillType.WINDING
    }

    private val backgroundPaint = Paint()
    /**
     * The Paint added to the builder's paints here is the same instance drawContent passes to
     * drawPath, so its style and packed ARGB color are what reach the canvas.
     */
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
        // The first subpath is the outer outline. It starts at (31.05, 10.64), rises to y 5.99 and
        // returns to the start at close().
        moveTo(31.05F, 10.64F)
        verticalTo(5.99F)
        relativeHorizontalTo(-2.32F)
        relativeCubicTo(-4.98F, 0.0F, -6.65F, 3.4F, -6.99F, 6.3F)
        relativeArcTo(5.0F, 5.0F, 0.0F, false, false, -2.11F, -0.49F)
        relativeCubicTo(-1.73F, 0.0F, -3.33F, 0.93F, -4.67F, 2.52F)
        relativeCubicTo(-0.46F, -0.13F, -0.94F, -0.2F, -1.42F, -0.2F)
        relativeCubicTo(-4.5F, 0.0F, -8.14F, 5.73F, -8.14F, 12.8F)
        relativeCubicTo(0.0F, 7.06F, 3.64F, 12.78F, 8.14F, 12.78F)
        relativeCubicTo(0.51F, 0.0F, 1.01F, -0.07F, 1.5F, -0.22F)
        relativeCubicTo(1.32F, 1.54F, 2.9F, 2.44F, 4.59F, 2.44F)
        // These two radius-5.8 arcs mirror each other: each steps about 4.07 to the right, the
        // first 1.88 up and the second 1.88 down.
        relativeArcTo(5.8F, 5.8F, 0.0F, false, false, 4.07F, -1.88F)
        relativeArcTo(5.8F, 5.8F, 0.0F, false, false, 4.06F, 1.88F)
        relativeCubicTo(1.75F, 0.0F, 3.38F, -0.96F, 4.73F, -2.6F)
        relativeCubicTo(0.63F, 0.25F, 1.3F, 0.38F, 1.97F, 0.38F)
        relativeCubicTo(4.5F, 0.0F, 8.14F, -5.72F, 8.14F, -12.79F)
        relativeCubicTo(0.0F, -7.06F, -3.64F, -12.78F, -8.14F, -12.78F)
        relativeCubicTo(-0.65F, 0.0F, -1.3F, 0.12F, -1.9F, 0.35F)
        relativeCubicTo(-1.36F, -1.69F, -3.02F, -2.68F, -4.8F, -2.68F)
        relativeCubicTo(-0.25F, 0.0F, -0.5F, 0.02F, -0.76F, 0.06F)
        relativeCubicTo(0.52F, -0.93F, 1.26F, -1.22F, 1.73F, -1.22F)
        relativeHorizontalTo(2.32F)
        close()

        // In SVG terms close() returns the pen to the subpath start, so this move lands at (31.05
        // - 10.29, 10.64 + 13.3) = (20.76, 23.94).
        relativeMoveTo(-10.29F, 13.3F)
        relativeCubicTo(1.88F, -1.5F, 0.0F, -5.78F, -0.94F, -6.93F)
        relativeCubicTo(-2.25F, -1.98F, -4.38F, 1.81F, -5.16F, 3.95F)
        relativeCubicTo(-0.37F, 1.59F, 0.78F, 2.64F, 1.4F, 2.97F)
        relativeCubicTo(1.51F, 1.2F, 3.76F, 0.5F, 4.7F, 0.0F)
        close()
        // This subpath mirrors the previous one. Each x offset flips sign while the y offsets
        // stay, so (1.88, -1.5) becomes (-1.88, -1.5), and it starts 6.26 further right.
        relativeMoveTo(6.26F, 0.0F)
        relativeCubicTo(-1.88F, -1.5F, 0.0F, -5.78F, 0.93F, -6.93F)
        relativeCubicTo(2.26F, -1.98F, 4.38F, 1.81F, 5.17F, 3.95F)
        relativeCubicTo(0.37F, 1.59F, -0.79F, 2.64F, -1.41F, 2.97F)
        relativeCubicTo(-1.5F, 1.2F, -3.76F, 0.5F, -4.7F, 0.0F)
        close()
        relativeMoveTo(-14.54F, 2.25F)
        relativeCubicTo(0.74F, 0.74F, 2.66F, 2.3F, 4.43F, 2.66F)
        relativeLineTo(0.44F, 2.66F)
        relativeLineTo(1.77F, -2.22F)
        relativeCubicTo(2.22F, 0.45F, 7.35F, 0.98F, 10.19F, -0.44F)
        relativeLineTo(1.33F, 1.77F)
        relativeLineTo(0.88F, -2.65F)
        relativeCubicTo(1.04F, -0.45F, 3.28F, -1.51F, 3.99F, -2.22F)
        relativeCubicTo(0.44F, 1.77F, 0.35F, 6.2F, -3.54F, 9.74F)
        relativeLineTo(-2.22F, -2.21F)
        relativeLineTo(-1.33F, 3.54F)
        relativeCubicTo(-1.77F, 0.45F, -6.02F, 1.07F, -8.85F, 0.0F)
        relativeLineTo(-0.45F, -3.98F)
        relativeLineTo(-2.65F, 2.21F)
        relativeCubicTo(-1.63F, -0.74F, -4.7F, -3.54F, -4.0F, -8.86F)
        close()

        relativeMoveTo(13.46F, 2.22F)
        IconPathParts.Common.drawTriangleBase(this)
        // The three radius-0.8 arcs round the corners of this small closed subpath between its
        // straight edges.
        relativeArcTo(0.8F, 0.8F, 0.0F, false, true, -0.67F, -1.24F)
        relativeLineTo(2.06F, -3.08F)
        relativeArcTo(0.8F, 0.8F, 0.0F, false, true, 1.32F, 0.0F)
        relativeLineTo(2.06F, 3.08F)
        relativeArcTo(0.8F, 0.8F, 0.0F, false, true, -0.67F, 1.24F)
        close()

        // EVEN_ODD fills only areas covered an odd number of times, so subpaths lying inside the
        // outer outline come out as holes that show the background.
        fillType = Path.FillType.EVEN_ODD
        paints += foregroundPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    /**
     * The clip is set before any drawPath call, so it applies to both layers. The background goes
     * first so the foreground paints over it.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
    }
}
