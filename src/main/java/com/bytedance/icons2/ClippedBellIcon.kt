/*
 * Draws a filled shape from drawRingWithBar and a white two-part shape over it, clipped to the
 * drawIconBounds outline. The white path holds two closed contours. Under EVEN_ODD, any area
 * covered by both contours is left unfilled. Construction happens once in init, and drawContent
 * only scales, clips and paints bellPath and then clapperPath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedBellIcon : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder

    private val bellPaint: Paint
    private val bellPath: PathBuilder

    private val clapperPaint: Paint
    private val clapperPath: PathBuilder

    init {
        // Only used as a clip region; never drawn
        clipPaint = Paint()
        clipPath = PathBuilder()
        IconPathDrawer.drawIconBounds(clipPath)
        clipPath.fillType = Path.FillType.WINDING
        bellPaint = Paint()
        bellPath = PathBuilder()
        IconPathDrawer.drawRingWithBar(bellPath)
        bellPath.fillType = Path.FillType.EVEN_ODD
        bellPaint.style = Paint.Style.FILL
        bellPaint.color = -119723
        paints.add(bellPaint)
        clapperPaint = Paint()
        clapperPath = PathBuilder()
        clapperPath.moveTo(10.1f, 14.58f)
        // The radius-1 arcs here and below round the corners. Each chord (here about 1.07) is
        // within the 2-unit diameter, so each one is a short rounded turn.
        clapperPath.arcTo(1f, 1f, 0f, false, true, 11f, 14f)
        IconPathDrawer.drawClapperEdge(clapperPath)
        clapperPath.relativeArcTo(1f, 1f, 0f, false, true, 0.87f, 1.5f)
        clapperPath.relativeLineTo(-13f, 23f)
        clapperPath.relativeArcTo(
            1f,
            1f,
            0f,
            largeArc = false,
            sweepClockwise = true,
            -1.82f,
            -0.2f
        )
        clapperPath.lineTo(19.2f, 26f)
        clapperPath.relativeLineTo(-8.97f, -10.36f)
        clapperPath.relativeArcTo(
            1f,
            1f,
            0f,
            largeArc = false,
            sweepClockwise = true,
            -0.15f,
            -1.07f
        )
        clapperPath.close()
        // This offset is taken from the current point PathBuilder holds after close(). Moving the
        // first contour's start would therefore shift this second contour too.
        clapperPath.relativeMoveTo(11.19f, 11.37f)
        clapperPath.relativeLineTo(2.98f, 9.55f)
        clapperPath.lineTo(35.29f, 16f)
        // This goes from (35.29, 16) back 22.1 units to x = 13.19, which gives a horizontal top
        // edge.
        clapperPath.relativeHorizontalTo(-22.1f)
        clapperPath.relativeLineTo(7.1f, 8.21f)
        // The pen is now at (13.19 + 7.1 + 7.96, 16 + 8.21 - 4.94) = (28.25, 19.27).
        clapperPath.relativeLineTo(7.96f, -4.94f)
        // The radius-0.5 arcs round this corner tightly. The chord of about 0.71 stays under the
        // 1.0 diameter.
        clapperPath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.69f, 0.16f)
        clapperPath.relativeLineTo(0.52f, 0.85f)
        clapperPath.relativeArcTo(
            0.5f,
            0.5f,
            0f,
            largeArc = false,
            sweepClockwise = true,
            -0.16f,
            0.69f
        )
        clapperPath.relativeLineTo(-8.01f, 4.98f)
        clapperPath.close()
        clapperPath.fillType = Path.FillType.EVEN_ODD
        clapperPaint.style = Paint.Style.FILL
        clapperPaint.color = -1
        paints.add(clapperPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is applied first, so both paths are cut to it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(bellPath.path, bellPaint)
        canvas.drawPath(clapperPath.path, clapperPaint)
    }
}
