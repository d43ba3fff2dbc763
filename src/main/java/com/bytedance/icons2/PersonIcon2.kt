/*
 * Builds two paths once, in the constructor, and draws them in order after drawScaled(canvas, 48):
 * pathBuilder with paint, then pathBuilder4 with paint19. paint19 is created here and added to
 * paints. Both paths interleave direct commands with IconPathDrawer helpers that continue from the
 * current point, so a change in any helper shifts every relative segment after it. Both val fields
 * are assigned inside init before paints.add reads paint19, as Kotlin requires.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PersonIcon2 : PathDrawable() {
    private val paint19: Paint
    private val pathBuilder4: PathBuilder

    init {
        pathBuilder.moveTo(12.04f, 18.0f)
        pathBuilder.relativeCubicTo(0.54f, 0.0f, 0.98f, -0.43f, 1.04f, -0.96f)
        // The contour runs out along this curve and back along the later arc of radius 15.46 as
        // one subpath. This side passes (24.5, 7) on radius 11.46, and the return passes (24.5, 3)
        // on radius 15.46, a constant gap of 4.
        pathBuilder.arcTo(11.46f, 11.46f, 0.0f, false, true, 24.5f, 7.0f)
        pathBuilder.cubicTo(30.87f, 7.0f, 36.0f, 12.11f, 36.0f, 18.38f)
        pathBuilder.relativeCubicTo(0.0f, 1.98f, -0.78f, 4.07f, -1.97f, 5.92f)
        pathBuilder.relativeArcTo(13.1f, 13.1f, 0.0f, false, true, -3.84f, 3.98f)
        pathBuilder.relativeCubicTo(-0.65f, 0.39f, -1.2f, 0.96f, -1.65f, 1.5f)
        pathBuilder.relativeCubicTo(-0.47f, 0.56f, -0.93f, 1.2f, -1.38f, 1.88f)
        pathBuilder.relativeLineTo(-1.1f, 1.69f)
        pathBuilder.relativeCubicTo(-0.55f, 0.86f, -1.1f, 1.74f, -1.75f, 2.66f)
        pathBuilder.relativeArcTo(18.56f, 18.56f, 0.0f, false, true, -3.18f, 3.66f)
        pathBuilder.relativeCubicTo(-1.09f, 0.9f, -2.1f, 1.33f, -3.11f, 1.33f)
        pathBuilder.relativeCubicTo(-2.5f, 0.0f, -3.64f, -1.07f, -4.26f, -2.02f)
        pathBuilder.relativeArcTo(5.42f, 5.42f, 0.0f, false, true, -0.76f, -2.0f)
        IconPathDrawer.drawGlyph555(pathBuilder)
        IconPathDrawer.drawGlyph523(pathBuilder)
        IconPathDrawer.drawLineTo13(pathBuilder)
        pathBuilder.relativeLineTo(2.0f, -0.19f)
        pathBuilder.relativeLineTo(-2.0f, 0.19f)
        pathBuilder.relativeLineTo(0.01f, 0.02f)
        IconPathDrawer.drawShape534(pathBuilder)
        pathBuilder.relativeArcTo(4.71f, 4.71f, 0.0f, false, false, 0.05f, 0.35f)
        pathBuilder.relativeArcTo(9.42f, 9.42f, 0.0f, false, false, 1.33f, 3.44f)
        pathBuilder.relativeCubicTo(1.28f, 1.99f, 3.65f, 3.86f, 7.63f, 3.86f)
        pathBuilder.relativeCubicTo(2.24f, 0.0f, 4.12f, -0.98f, 5.66f, -2.24f)
        pathBuilder.relativeArcTo(22.41f, 22.41f, 0.0f, false, false, 3.9f, -4.45f)
        pathBuilder.relativeCubicTo(0.68f, -0.96f, 1.35f, -2.0f, 1.95f, -2.95f)
        pathBuilder.relativeLineTo(0.96f, -1.48f)
        pathBuilder.relativeCubicTo(0.42f, -0.63f, 0.8f, -1.15f, 1.12f, -1.54f)
        pathBuilder.relativeCubicTo(0.35f, -0.42f, 0.56f, -0.59f, 0.64f, -0.64f)
        pathBuilder.relativeArcTo(17.02f, 17.02f, 0.0f, false, false, 5.14f, -5.23f)
        pathBuilder.relativeCubicTo(1.47f, -2.28f, 2.61f, -5.1f, 2.61f, -8.09f)
        pathBuilder.cubicTo(40.0f, 9.87f, 33.04f, 3.0f, 24.5f, 3.0f)
        pathBuilder.arcTo(15.46f, 15.46f, 0.0f, false, false, 9.06f, 16.98f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0.0f, false, false, 0.97f, 1.02f)
        IconPathDrawer.traceFlute(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint19 = Paint()
        pathBuilder4 = PathBuilder()
        // The arc and the two cubics from (19, 18.35) end at (31.0, 18.35), the same height. The
        // later arcTo of radius 9.45 passes (24.5, 9), 4 above this arc's (24.5, 13). Its cubic
        // comes back down to (15, 18.35) before the vertical run to (15, 27.32).
        pathBuilder4.moveTo(19.0f, 18.35f)
        pathBuilder4.arcTo(5.43f, 5.43f, 0.0f, false, true, 24.5f, 13.0f)
        pathBuilder4.relativeCubicTo(2.72f, 0.0f, 4.93f, 1.9f, 5.4f, 4.36f)
        pathBuilder4.relativeCubicTo(0.11f, 0.54f, 0.55f, 0.99f, 1.1f, 0.99f)
        IconPathDrawer.drawGlyph235(pathBuilder4)
        IconPathDrawer.drawCurvedTail3(pathBuilder4)
        pathBuilder4.arcTo(9.45f, 9.45f, 0.0f, false, false, 24.5f, 9.0f)
        pathBuilder4.relativeCubicTo(-5.2f, 0.0f, -9.5f, 4.15f, -9.5f, 9.35f)
        pathBuilder4.relativeVerticalTo(8.97f)
        IconPathDrawer.drawCrossStroke(pathBuilder4)
        IconPathDrawer.drawNotchRight2(pathBuilder4)
        IconPathDrawer.drawTickMarkThree(pathBuilder4)
        pathBuilder4.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.86f, 1.51f)
        // This line and the one two steps later are equal and opposite, (-2.71, 4.6) and (2.71,
        // -4.6). The slanted strip they bound therefore has parallel sides of the same length,
        // joined by a (1.72, 1.02) step between radius-1 corners.
        pathBuilder4.relativeLineTo(-2.71f, 4.6f)
        pathBuilder4.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.35f, 1.36f)
        pathBuilder4.relativeLineTo(1.72f, 1.02f)
        pathBuilder4.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.37f, -0.35f)
        pathBuilder4.relativeLineTo(2.71f, -4.6f)
        pathBuilder4.relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -4.3f, -7.53f)
        IconPathDrawer.drawPath49(pathBuilder4)
        pathBuilder4.relativeVerticalTo(-1.68f)
        pathBuilder4.close()
        pathBuilder4.setFillType(Path.FillType.WINDING)
        paints.add(paint19)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder4.path, paint19)
    }
}
