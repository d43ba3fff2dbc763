/*
 * Builds a two-layer icon at construction. The inherited pathBuilder gets one small triangle and
 * is drawn first with the inherited paint. The second PathBuilder gets a rounded outline spanning
 * roughly x 2 to 46, plus several inner contours, and is drawn over the triangle with paint54; the
 * last init block adds paint54 to paints. Both layers use WINDING, so whether an inner contour
 * shows as a hole depends on its winding direction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MessageIcon : PathDrawable() {
    init {
        MethodCollector.i(2860)
        // On an empty builder this relative move lands at (19.35, 19.48). The contour then goes to
        // (20.62, 23.11), left 2.54 to (18.08, 23.11) and back, making a triangle 2.54 wide and
        // 3.63 tall.
        pathBuilder.relativeMoveTo(19.35f, 19.48f)
        pathBuilder.relativeLineTo(1.27f, 3.63f)
        pathBuilder.relativeHorizontalTo(-2.54f)
        pathBuilder.relativeLineTo(1.27f, -3.63f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val paint54 = Paint()

    private val path = PathBuilder().apply {
        moveTo(24.01f, 4.0f)
        cubicTo(11.86f, 4.0f, 2.0f, 11.84f, 2.0f, 21.51f)
        // Traced from (2, 21.51), the relative steps reach (12.3, 36.36), then (10.06, 44.41),
        // then the tip near (10.78, 44.96), and climb back to (19.92, 38.88). This forms a pointed
        // spur below the outline before the curve returns through (46, 21.53) to (24.01, 4).
        relativeCubicTo(0.0f, 6.26f, 4.13f, 11.75f, 10.3f, 14.85f)
        relativeCubicTo(-0.33f, 1.17f, -2.15f, 7.54f, -2.24f, 8.05f)
        relativeCubicTo(0.0f, 0.0f, -0.04f, 0.38f, 0.2f, 0.51f)
        relativeCubicTo(0.23f, 0.15f, 0.52f, 0.04f, 0.52f, 0.04f)
        relativeCubicTo(0.68f, -0.1f, 7.52f, -4.93f, 9.14f, -6.08f)
        relativeLineTo(0.15f, -0.11f)
        relativeCubicTo(1.27f, 0.17f, 2.59f, 0.28f, 3.92f, 0.28f)
        cubicTo(36.14f, 39.05f, 46.0f, 31.2f, 46.0f, 21.53f)
        cubicTo(46.02f, 11.83f, 36.16f, 4.0f, 24.01f, 4.0f)
        close()
        moveTo(11.84f, 27.62f)
        relativeCubicTo(-0.7f, 0.0f, -1.27f, -0.55f, -1.27f, -1.22f)
        relativeVerticalTo(-7.6f)
        drawShape304()
        relativeCubicTo(-0.67f, 0.0f, -1.25f, -0.55f, -1.25f, -1.26f)
        relativeCubicTo(0.0f, -0.68f, 0.55f, -1.26f, 1.25f, -1.26f)
        drawIconShape61()
        relativeCubicTo(0.68f, 0.0f, 1.25f, 0.56f, 1.25f, 1.26f)
        relativeCubicTo(0.0f, 0.68f, -0.55f, 1.26f, -1.25f, 1.26f)
        relativeHorizontalTo(-1.99f)
        relativeVerticalTo(7.6f)
        relativeCubicTo(0.02f, 0.69f, -0.55f, 1.22f, -1.25f, 1.22f)
        close()
        relativeMoveTo(10.08f, -0.6f)
        relativeLineTo(-0.64f, -1.66f)
        drawLowerSlash()
        relativeLineTo(-0.64f, 1.66f)
        relativeCubicTo(-0.12f, 0.34f, -0.53f, 0.56f, -1.06f, 0.56f)
        relativeCubicTo(-0.27f, 0.0f, -0.55f, -0.07f, -0.8f, -0.17f)
        relativeCubicTo(-0.36f, -0.17f, -0.68f, -0.62f, -0.3f, -1.82f)
        // These are the sides of a peaked contour: up 8.05 over 3.05 across, then down 8.07 over
        // 3.02 across, so both sides have nearly the same slope.
        relativeLineTo(3.05f, -8.05f)
        relativeCubicTo(0.21f, -0.62f, 0.87f, -1.24f, 1.7f, -1.26f)
        relativeCubicTo(0.82f, 0.02f, 1.48f, 0.64f, 1.69f, 1.26f)
        relativeLineTo(3.02f, 8.07f)
        relativeCubicTo(0.39f, 1.22f, 0.05f, 1.67f, -0.3f, 1.82f)
        relativeArcTo(1.7f, 1.7f, 0.0f, false, true, -0.8f, 0.17f)
        relativeCubicTo(-0.53f, 0.0f, -0.93f, -0.21f, -1.05f, -0.58f)
        close()
        relativeMoveTo(4.2f, 0.43f)
        relativeArcTo(1.2f, 1.2f, 0.0f, false, true, -1.22f, -1.17f)
        relativeVerticalTo(-8.72f)
        relativeCubicTo(0.0f, -0.7f, 0.57f, -1.28f, 1.3f, -1.28f)
        relativeCubicTo(0.71f, 0.0f, 1.28f, 0.58f, 1.28f, 1.28f)
        relativeVerticalTo(7.52f)
        drawIconPath456()
        relativeCubicTo(0.68f, 0.0f, 1.23f, 0.53f, 1.23f, 1.17f)
        relativeArcTo(1.2f, 1.2f, 0.0f, false, true, -1.23f, 1.18f)
        traceBlade()
        drawShape524()
        close()
        relativeMoveTo(5.78f, -1.13f)
        drawStrokeIcon()
        relativeCubicTo(0.0f, -0.7f, 0.58f, -1.28f, 1.27f, -1.28f)
        relativeCubicTo(0.7f, 0.0f, 1.27f, 0.58f, 1.27f, 1.28f)
        drawEdgeCurve2()
        // The upper arm goes out by 3.54, -3.57 and its other edge returns by -2.9, 2.93. The
        // lower arm goes out by 3.13, 4.18 and returns by -2.98, -3.97, so each pair of edges is
        // nearly parallel.
        relativeLineTo(3.54f, -3.57f)
        relativeCubicTo(0.19f, -0.2f, 0.42f, -0.28f, 0.7f, -0.28f)
        relativeCubicTo(0.31f, 0.0f, 0.63f, 0.13f, 0.87f, 0.39f)
        relativeCubicTo(0.23f, 0.23f, 0.35f, 0.51f, 0.38f, 0.8f)
        relativeCubicTo(0.02f, 0.3f, -0.09f, 0.59f, -0.28f, 0.8f)
        relativeLineTo(-2.9f, 2.93f)
        relativeLineTo(3.13f, 4.18f)
        relativeArcTo(1.28f, 1.28f, 0.0f, false, true, -0.23f, 1.8f)
        relativeCubicTo(-0.21f, 0.17f, -0.49f, 0.25f, -0.76f, 0.25f)
        relativeCubicTo(-0.4f, 0.0f, -0.76f, -0.2f, -1.02f, -0.51f)
        relativeLineTo(-2.98f, -3.97f)
        relativeLineTo(-0.45f, 0.44f)
        drawIconPartBase()
        relativeCubicTo(0.0f, 0.66f, -0.57f, 1.22f, -1.27f, 1.22f)
        relativeCubicTo(-0.7f, 0.0f, -1.27f, -0.58f, -1.27f, -1.28f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2923)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        canvas.drawPath(path.path, paint54)
        MethodCollector.o(2923)
    }

    init {
        paints.add(paint54)
        MethodCollector.o(2860)
    }
}
