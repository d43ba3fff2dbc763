/*
 * Builds a two-layer icon once, at construction: the inherited pathBuilder gets two contours of
 * curves, and a second PathBuilder, path, gets two small closed shapes near the bottom edge.
 * Inline commands alternate with IconPathDrawer calls that take the same builder, so each call
 * continues from the current point the previous one left. drawContent calls drawScaled with 48f,
 * then paints pathBuilder with the inherited paint and path over it with overlayPaint. The
 * coordinates shown all lie between 0 and 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BusIcon : PathDrawable() {
    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        // The shown points of this contour run (12, 21), (24, 37), (36, 21), (24, 7), which is
        // left, bottom, right, top. The contour starting at (13.7, 8.76) runs top (24, 5), right
        // (38, 21), bottom (24, 39), left (10, 21). Under WINDING fill the area inside the inner
        // contour cancels only while the two run in opposite directions.
        pathBuilder.moveTo(15.17f, 10.12f)
        pathBuilder.cubicTo(13.18f, 12.250f, 12f, 15.70f, 12f, 21f)
        IconPathDrawer.drawIconPath327(pathBuilder)
        pathBuilder.cubicTo(17.84f, 35.2f, 20.82f, 37f, 24f, 37f)
        IconPathDrawer.drawIconPath276(pathBuilder)
        pathBuilder.arcTo(19f, 19f, 0f, false, false, 36f, 21f)
        IconPathDrawer.drawPath40(pathBuilder)
        pathBuilder.cubicTo(30.86f, 8f, 27.93f, 7f, 24f, 7f)
        IconPathDrawer.drawGlyph605(pathBuilder)
        pathBuilder.moveTo(13.7f, 8.76f)
        pathBuilder.cubicTo(16.18f, 6.08f, 19.75f, 5f, 24f, 5f)
        IconPathDrawer.drawShape713(pathBuilder)
        pathBuilder.cubicTo(36.77f, 11.4f, 38f, 15.46f, 38f, 21f)
        IconPathDrawer.drawIconPath202(pathBuilder)
        pathBuilder.cubicTo(31.5f, 36.73f, 28f, 39f, 24f, 39f)
        IconPathDrawer.drawArcWithFlag(pathBuilder, true)
        pathBuilder.arcTo(21f, 21f, 0f, false, true, 10f, 21f)
        IconPathDrawer.drawCurveRise(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        IconPathDrawer.padlockBody(path)
        path.moveTo(13.09f, 39.24f)
        IconPathDrawer.drawWaveLoop(path)
        // A radius of 58.96 over a chord of about 5.05 (offset 2.95, 4.1) bulges by only about
        // 0.05 units, so this arc is nearly straight.
        path.relativeArcTo(58.96f, 58.96f, 0f, false, true, 2.95f, 4.1f)
        path.relativeCubicTo(0.13f, 0.2f, 0.07f, 0.46f, -0.13f, 0.59f)
        path.lineTo(17f, 43f)
        // From (17, 43) this step and the two arcs reach (16.48, 43.32), (15.94, 43.2) and (13.09,
        // 39.25), so close spans only 0.01 back to the start.
        path.relativeLineTo(-0.52f, 0.32f)
        path.relativeArcTo(0.4f, 0.4f, 0f, false, true, -0.54f, -0.12f)
        path.relativeArcTo(57f, 57f, 0f, false, false, -2.85f, -3.95f)
        path.close()
        path.moveTo(34.56f, 39.22f)
        path.relativeCubicTo(1.62f, -2.2f, 3.85f, -4.66f, 6.45f, -6.1f)
        path.relativeArcTo(0.52f, 0.52f, 0f, false, false, 0.21f, -0.67f)
        IconPathDrawer.drawInnerCurve(path)
        path.relativeCubicTo(-3f, 1.64f, -5.46f, 4.38f, -7.16f, 6.7f)
        path.relativeArcTo(37.17f, 37.17f, 0f, false, false, -2.65f, 4.14f)
        path.relativeCubicTo(-0.1f, 0.2f, -0.02f, 0.46f, 0.19f, 0.56f)
        // This mirrors the left shape: 31 is as far right of x = 24 as 17 is left. The following
        // steps end at (34.56, 39.21), next to the start.
        path.lineTo(31f, 43f)
        path.relativeLineTo(0.57f, 0.28f)
        path.relativeCubicTo(0.18f, 0.1f, 0.4f, 0.02f, 0.5f, -0.16f)
        path.relativeLineTo(0.51f, -0.91f)
        path.relativeCubicTo(0.46f, -0.77f, 1.12f, -1.84f, 1.98f, -3f)
        path.close()
        path.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled runs before both drawPath calls, so whatever it does to the canvas applies to
        // both layers. The overlay draws last and lands on top.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
