/*
 * Draws a four-layer icon over a background square. The layers are a pair of loops at the upper
 * left, a rounded multi-pointed polygon with a diagonal stem, and a second pair of loops at the
 * lower right. Every path is built when the object is created, each with its own Paint.
 * drawContent scales, clips to the shared outline and then paints the layers back to front.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class GiftIcon : PathDrawable() {
    private val basePaint = Paint()

    /**
     * The clip outline is never painted; drawContent intersects the canvas clip with it before any
     * layer is drawn.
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
            color = -411877
        }
    }

    private val foregroundPaint = Paint()
    private val foregroundPath = PathBuilder().apply {
        // On an empty builder a relative move is measured from the origin in SVG terms, so it
        // lands on (17.69, 13.63).
        relativeMoveTo(17.69F, 13.63F)
        relativeLineTo(-0.76F, -5.65F)
        // The large-arc flag selects the longer arc. The endpoints are about 3.22 apart and the
        // diameter is 3.28, so the arc sweeps most of a circle and closes a round loop.
        relativeArcTo(1.64F, 1.64F, 0.0F, true, false, -3.04F, 1.05F)
        relativeLineTo(2.87F, 4.92F)
        relativeCubicTo(0.28F, 0.47F, 1.0F, 0.22F, 0.93F, -0.32F)
        close()

        // This second loop is an independent subpath with its own absolute start. It repeats the
        // line, arc, line and cubic pattern of the first loop.
        moveTo(14.92F, 16.14F)
        relativeLineTo(-4.72F, -3.2F)
        relativeArcTo(1.64F, 1.64F, 0.0F, true, false, -1.24F, 2.97F)
        relativeLineTo(5.59F, 1.13F)
        relativeCubicTo(0.53F, 0.1F, 0.83F, -0.6F, 0.37F, -0.9F)
        close()

        fillType = Path.FillType.WINDING
        paints += foregroundPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        moveTo(37.35F, 11.92F)
        // Each radius-1 arc rounds one vertex of the polygon, so the straight edges meet in soft
        // corners instead of sharp points.
        relativeArcTo(1.0F, 1.0F, 0.0F, false, false, -1.27F, -1.27F)
        relativeLineTo(-7.37F, 2.5F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.91F, -0.15F)
        relativeLineTo(-6.24F, -4.65F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, false, -1.6F, 0.82F)
        relativeLineTo(0.1F, 7.77F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.42F, 0.83F)
        relativeLineTo(-6.35F, 4.5F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, false, 0.28F, 1.77F)
        relativeLineTo(5.77F, 1.79F)
        // The -9.63 and +9.63 steps run out and back along the same diagonal. The stem's width
        // therefore comes only from the offset that drawSparkleCorner leaves between them.
        relativeLineTo(-9.63F, 9.63F)
        IconPathParts.Common.drawSparkleCorner(this)
        relativeLineTo(9.63F, -9.63F)
        relativeLineTo(1.8F, 5.77F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, false, 1.77F, 0.28F)
        relativeLineTo(4.49F, -6.35F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.83F, -0.42F)
        relativeLineTo(7.77F, 0.1F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, false, 0.82F, -1.6F)
        // This absolute lineTo is the only absolute step in the polygon outline, so moving the
        // earlier vertices does not move this corner.
        lineTo(35.0F, 20.2F)
        relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.15F, -0.91F)
        relativeLineTo(2.5F, -7.37F)
        close()

        fillType = Path.FillType.WINDING
        paints += accentPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    private val detailPaint = Paint()
    private val detailPath = PathBuilder().apply {
        // This subpath mirrors the foreground loops. The arc's sweep flag is true rather than
        // false, and the cubic comes before the arc, so each loop points the opposite way.
        relativeMoveTo(38.08F, 34.22F)
        relativeLineTo(-4.83F, -3.02F)
        relativeCubicTo(-0.47F, -0.3F, -0.2F, -1.01F, 0.34F, -0.92F)
        relativeLineTo(5.63F, 0.93F)
        relativeArcTo(1.64F, 1.64F, 0.0F, true, true, -1.14F, 3.0F)
        close()

        moveTo(31.05F, 39.34F)
        relativeLineTo(-0.8F, -5.64F)
        relativeCubicTo(-0.09F, -0.54F, 0.64F, -0.8F, 0.92F, -0.33F)
        relativeLineTo(2.91F, 4.9F)
        relativeArcTo(1.64F, 1.64F, 0.0F, true, true, -3.03F, 1.07F)
        close()

        fillType = Path.FillType.WINDING
        paints += detailPaint.apply {
            style = Paint.Style.FILL
            color = -1
        }
    }

    /**
     * The four layers paint back to front; accent and detail sit above the foreground wherever
     * they overlap.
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
