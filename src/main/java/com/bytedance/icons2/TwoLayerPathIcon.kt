/*
 * Draws a 48-unit icon as three filled paths in order: an L-shaped base in pathBuilder, a body
 * path with EVEN_ODD fill and its own paint, then an accent path on top. Each init block builds
 * one layer. The two extra Paints are added to the inherited paints list in the same order their
 * layers are drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoLayerPathIcon : PathDrawable() {

    init {
        pathBuilder.also { path ->
            path.relativeMoveTo(4.80f, 13.08f)
            path.relativeLineTo(4.08f, 3.85f)
            path.relativeVerticalTo(21.79f)
            path.relativeCubicTo(0f, 0.14f, 0.08f, 0.40f, 0.26f, 0.40f)
            path.horizontalTo(32.30f)
            path.relativeLineTo(4.30f, 4.08f)
            path.horizontalTo(9.14f)
            path.relativeCubicTo(-2.40f, 0.00f, -4.34f, -2.00f, -4.34f, -4.48f)
            path.verticalTo(13.08f)
            path.close()
            path.fillType = Path.FillType.WINDING
        }
    }

    private val bodyPaint: Paint
    private val bodyPath: PathBuilder

    init {
        bodyPaint = Paint()

        bodyPath = PathBuilder().apply {
            moveTo(41.47f, 42.30f)
            // The control points lie close to the straight line toward (5.37, 8.06), so this edge
            // is nearly a diagonal. The arc after it, radius 0.96 over a 1.36 chord, is a
            // 90-degree rounded corner.
            cubicTo(29.5f, 30.95f, 17.42f, 19.47f, 5.37f, 8.06f)
            relativeArcTo(0.96f, 0.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.03f, -1.36f)

            relativeLineTo(1.48f, -1.56f)
            relativeArcTo(0.96f, 0.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.36f, -0.04f)
            relativeLineTo(3.98f, 3.77f)

            with(IconPathDrawer) { drawShape183() }

            relativeLineTo(-2.38f, -2.9f)
            relativeCubicTo(-0.44f, -0.5f, -0.4f, -1.25f, 0.1f, -1.69f)
            relativeLineTo(1.8f, -1.58f)
            relativeCubicTo(0.5f, -0.44f, 1.26f, -0.4f, 1.7f, 0.10f)
            relativeLineTo(4.47f, 5.23f)
            relativeCubicTo(0.1f, 0.1f, 0.26f, 0.1f, 0.35f, 0f)
            relativeLineTo(4.46f, -5.23f)

            relativeCubicTo(0.45f, -0.5f, 1.20f, -0.54f, 1.70f, -0.1f)
            relativeLineTo(1.8f, 1.58f)
            relativeCubicTo(0.5f, 0.44f, 0.55f, 1.20f, 0.10f, 1.69f)
            relativeLineTo(-2.37f, 2.9f)

            relativeHorizontalTo(9.39f)

            relativeCubicTo(2.40f, 0f, 4.34f, 2.01f, 4.34f, 4.49f)
            relativeVerticalTo(24.92f)

            relativeLineTo(1.91f, 1.81f)

            relativeCubicTo(0.39f, 0.37f, 0.40f, 0.97f, 0.04f, 1.36f)
            relativeLineTo(-1.48f, 1.57f)
            relativeArcTo(0.96f, 0.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.36f, 0.03f)

            relativeCubicTo(-0.1f, -0.08f, -0.78f, -0.8f, -0.84f, -0.75f)

            close()

            // If close() returns the pen to (41.47, 42.30), this lands at (16.47, 12.95). That is
            // the same x that horizontalTo(16.47) comes back to before the second close.
            relativeMoveTo(-25.00f, -29.35f)
            relativeLineTo(2.82f, 2.67f)

            relativeCubicTo(0.17f, 0.06f, 0.34f, 0.13f, 0.51f, 0.23f)
            relativeLineTo(12.6f, 7.27f)
            relativeArcTo(2.40f, 2.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 4.16f)
            relativeLineTo(-0.5f, 0.29f)
            relativeLineTo(7.22f, 6.84f)
            verticalTo(13.36f)
            relativeCubicTo(0f, -0.15f, -0.08f, -0.4f, -0.26f, -0.4f)
            horizontalTo(16.47f)
            close()
            // EVEN_ODD leaves any region covered by both subpaths unfilled, whichever way each
            // subpath winds.
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(bodyPaint)
    }

    private val accentPaint: Paint
    private val accentPath: PathBuilder

    init {
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            // Measured from the origin of the new builder, the first step reaches (16.20, 23.87)
            // after the (-8.37, -7.93) line. Everything after drawIconPath175 depends on where
            // that helper ends.
            relativeMoveTo(24.57f, 31.80f)
            relativeLineTo(-8.37f, -7.93f)
            with(IconPathDrawer) { drawIconPath175() }
            relativeCubicTo(0.0f, 1.85f, 2.0f, 3.0f, 3.60f, 2.08f)
            relativeLineTo(4.77f, -2.75f)
            close()

            fillType = Path.FillType.WINDING
        }
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
