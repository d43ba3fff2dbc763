/*
 * Mirrors ClippedPathIcon: the same helpers build the clip and the base shape once in init.
 * drawContent calls drawScaled with 48f, clips the canvas, then fills the base and the EVEN_ODD
 * foreground over it. Only the base color and the foreground contours differ.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedRingIcon : PathDrawable() {

    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val blackPaint: Paint
    private val blackPath: PathBuilder
    private val unusedPaint: Paint
    private val clipPath: PathBuilder

    init {
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
        }
        clipPath.fillType = Path.FillType.WINDING
        ringPaint = Paint()
        ringPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
        }
        ringPath.fillType = Path.FillType.WINDING
        ringPaint.apply {
            style = Paint.Style.FILL
            color = 0xff33e0a1.toInt()
        }
        paints.add(ringPaint)
        unusedPaint = Paint()
        blackPaint = Paint()
        blackPath = PathBuilder().apply {
            moveTo(15.0f, 34.38f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -6.06f, -15.65f)
            lineTo(6.0f, 15.53f)
            IconPathDrawer.drawGlyph476(this)
            relativeArcTo(20.38f, 20.38f, 0.0f, false, true, 22.94f, 0.0f)
            IconPathDrawer.drawGlyph42(this)
            relativeLineTo(-2.94f, 3.2f)
            relativeArcTo(8.97f, 8.97f, 0.0f, false, true, 2.93f, 6.65f)
            relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -15.1f, 6.6f)
            lineTo(24.0f, 35.12f)
            relativeLineTo(-2.88f, -3.14f)
            // From (21.12, 31.98) this arc ends at (15.0, 34.38), the moveTo point, so close()
            // adds no edge.
            relativeArcTo(8.96f, 8.96f, 0.0f, false, true, -6.12f, 2.4f)
            close()
            relativeMoveTo(23.05f, -5.62f)
            // Taking close() to return the point to (15, 34.38), this starts at (38.05, 28.76).
            // With the next arc it forms a circle of radius 6.09 centred near (32.99, 25.38),
            // because the chord equals the diameter.
            arcTo(6.09f, 6.09f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 27.93f, 22f)
            relativeArcTo(6.09f, 6.09f, 0.0f, false, false, 10.12f, 6.76f)
            close()
            // Starts at (30.75, 16.29). The arc to (17.25, 16.29) and the two curves meeting at
            // (24, 25.21) have mirrored control points, so the contour is symmetric about x = 24.
            relativeMoveTo(-7.3f, -12.47f)
            relativeArcTo(17.47f, 17.47f, 0.0f, false, false, -13.5f, 0.0f)
            cubicTo(21.09f, 17.76f, 24.0f, 21.2f, 24.0f, 25.21f)
            relativeCubicTo(0.0f, -4f, 2.91f, -7.45f, 6.76f, -8.92f)
            close()
            // Both radius-6.09 arcs span a chord of about 12.18, a full diameter, so each is a
            // half circle. The pair closes a circle centred near (15.02, 25.38), the mirror of the
            // circle above about x = 24.
            moveTo(18.4f, 20.32f)
            relativeArcTo(6.09f, 6.09f, 0.0f, true, false, -6.77f, 10.12f)
            relativeArcTo(6.09f, 6.09f, 0.0f, false, false, 6.77f, -10.12f)
            close()
            moveTo(15.0f, 28.57f)
            IconPathDrawer.traceLeaf(this)
            relativeMoveTo(18.0f, 0f)
            IconPathDrawer.traceLeaf(this)
        }
        blackPath.fillType = Path.FillType.EVEN_ODD
        blackPaint.apply {
            style = Paint.Style.FILL
            color = 0xff000000.toInt()
        }
        paints.add(blackPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(blackPath.path, blackPaint)
    }

}
