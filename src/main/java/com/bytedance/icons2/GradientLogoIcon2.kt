/*
 * Paints a logo in six stacked layers over a 0 to 48 space: a gradient background from
 * IconPathDrawer.drawBackgroundShape, a translucent gradient shadow, an orange disc, a gradient
 * ring, a white shape, and an orange overlay. init builds each PathBuilder, sets up its Paint and
 * adds each extra paint to the inherited paints list. drawContent calls drawScaled with 48 and
 * then draws the paths in the order they are declared, so each layer covers the ones before it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientLogoIcon2 : PathDrawable() {

    private val shadowPaint: Paint
    private val shadowPath: PathBuilder
    private val arcPaint: Paint
    private val arcPath: PathBuilder
    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val leafPaint: Paint
    private val leafPath: PathBuilder
    private val dotPaint: Paint
    private val dotPath: PathBuilder

    init {
        // Each gradient runs from its first point to its second, in the same units as the paths.
        // The float array places each colour along that line (0 at the start, 1 at the end) and
        // must have one entry per colour. CLAMP extends the end colours past the ends of the line.
        val baseGradient = LinearGradient(41.3f, 8.39f, 19.17f, 46.33f,
            intArrayOf(0xFFFFD500.toInt(), 0xFFFFBD0A.toInt()), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        val shadowGradient = LinearGradient(33.36f, 1.74f, 16.67f, 46.5f,
            intArrayOf(0xFFFFBF84.toInt(), 0xFFFFA51D.toInt(), 0xFFFF7A00.toInt()),
            floatArrayOf(0f, 0.58f, 1f), Shader.TileMode.CLAMP)
        val ringGradient = LinearGradient(22.72f, 4.6f, 19.52f, 43.97f,
            intArrayOf(0xFFFF9900.toInt(), 0xFFFFCF4A.toInt(), 0xFFFFD910.toInt()),
            floatArrayOf(0f, 0.46f, 1f), Shader.TileMode.CLAMP)

        IconPathDrawer.drawBackgroundShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.shader = baseGradient

        shadowPaint = Paint()
        shadowPath = PathBuilder()

        shadowPath.moveTo(24f, 47.34f)
        // Both arcs have radius 23.34, and the vertical chord from y 47.34 to 0.66 is 46.68 long,
        // which is the diameter. So the contour is a full circle centred at (24, 24).
        shadowPath.arcTo(23.34f, 23.34f, 0f, isMoreThanHalf = true, isPositiveArc = false, 24f, 0.66f)
        shadowPath.relativeArcTo(23.34f, 23.34f, 0f, false, false, 0f, 46.68f)
        shadowPath.close()
        // The second arc ends back at (24, 47.34), so moving 0.66 down places the start of the
        // drawShape704 contour at (24, 48).
        shadowPath.relativeMoveTo(0f, 0.66f)
        IconPathDrawer.drawShape704(shadowPath)
        // Under EVEN_ODD, any area enclosed by both the circle and the drawShape704 contour is
        // left unfilled.
        shadowPath.setFillType(Path.FillType.EVEN_ODD)
        shadowPaint.style = Paint.Style.FILL
        // An alpha of 140 out of 255, about 55 percent, also scales the gradient's colours.
        shadowPaint.alpha = 140
        shadowPaint.shader = shadowGradient
        paints.add(shadowPaint)

        arcPaint = Paint()
        arcPath = PathBuilder()

        arcPath.moveTo(42.72f, 24.17f)
        // The chord of -37.78 is twice the radius of 18.9, so the two arcs close a full circle
        // centred at (23.83, 24.17).
        arcPath.relativeArcTo(18.9f, 18.9f, 0f, true, true, -37.78f, 0f)
        arcPath.relativeArcTo(18.9f, 18.9f, 0f, false, true, 37.78f, 0f)
        arcPath.close()
        arcPath.setFillType(Path.FillType.WINDING)
        arcPaint.style = Paint.Style.FILL
        arcPaint.color = 0xFFFF8A00.toInt()
        paints.add(arcPaint)

        ringPaint = Paint()
        ringPath = PathBuilder()

        ringPath.moveTo(23.83f, 42.14f)
        ringPath.relativeArcTo(17.97f, 17.97f, 0f, true, false, 0f, -35.94f)
        ringPath.relativeArcTo(17.97f, 17.97f, 0f, false, false, 0f, 35.94f)
        ringPath.close()
        // The first circle has radius 17.97 across a chord of 35.94, centred at (23.83, 24.17).
        // Moving 0.92 down to y 43.06 starts a circle of radius 18.9 with the same centre and size
        // as arcPath. Under EVEN_ODD, only the band about 0.93 wide between the two radii is
        // filled, and it is painted over the orange disc.
        ringPath.relativeMoveTo(0f, 0.92f)
        ringPath.relativeArcTo(18.9f, 18.9f, 0f, true, false, 0f, -37.78f)
        ringPath.relativeArcTo(18.9f, 18.9f, 0f, false, false, 0f, 37.78f)
        ringPath.close()
        ringPath.setFillType(Path.FillType.EVEN_ODD)
        ringPaint.style = Paint.Style.FILL
        ringPaint.shader = ringGradient
        paints.add(ringPaint)

        leafPaint = Paint()
        leafPath = PathBuilder()

        // The outline goes from (17, 36.2) to (15.67, 34.89), up to y 14.27, and right along y
        // 12.28 from x 17.66 to 26.72. It then rounds the right side through (34.45, 20.16), comes
        // back along y 27.94 to x 21.93, and drops 6.95 to y 34.89 before drawTopBar3 continues
        // it.
        leafPath.moveTo(17f, 36.2f)
        leafPath.relativeCubicTo(-0.74f, 0f, -1.33f, -0.58f, -1.33f, -1.31f)
        leafPath.verticalTo(14.27f)
        leafPath.relativeCubicTo(0f, -1.1f, 0.9f, -1.99f, 1.99f, -1.99f)
        leafPath.relativeHorizontalTo(9.06f)
        leafPath.relativeCubicTo(1.76f, 0f, 3.2f, 0.36f, 4.33f, 1.07f)
        leafPath.relativeCubicTo(1.16f, 0.68f, 2.01f, 1.62f, 2.57f, 2.82f)
        leafPath.relativeCubicTo(0.55f, 1.2f, 0.83f, 2.53f, 0.83f, 3.99f)
        leafPath.relativeCubicTo(0f, 1.5f, -0.32f, 2.85f, -0.97f, 4.02f)
        leafPath.relativeArcTo(6.95f, 6.95f, 0f, false, true, -2.73f, 2.76f)
        leafPath.relativeCubicTo(-1.17f, 0.66f, -2.56f, 1f, -4.16f, 1f)
        leafPath.relativeHorizontalTo(-4.66f)
        leafPath.relativeVerticalTo(6.95f)
        leafPath.relativeCubicTo(0f, 0.73f, -0.6f, 1.32f, -1.32f, 1.32f)
        IconPathDrawer.drawTopBar3(leafPath)
        leafPath.relativeMoveTo(4.93f, -13.05f)
        IconPathDrawer.drawPathStep43(leafPath)
        leafPath.relativeCubicTo(0.98f, 0f, 1.7f, -0.28f, 2.16f, -0.83f)
        leafPath.relativeCubicTo(0.5f, -0.55f, 0.74f, -1.27f, 0.74f, -2.16f)
        leafPath.relativeCubicTo(0f, -0.95f, -0.23f, -1.7f, -0.67f, -2.26f)
        leafPath.relativeCubicTo(-0.44f, -0.55f, -1.13f, -0.83f, -2.06f, -0.83f)
        IconPathDrawer.drawLineNeg34(leafPath)
        leafPath.close()
        leafPath.setFillType(Path.FillType.WINDING)
        leafPaint.style = Paint.Style.FILL
        leafPaint.color = 0xFFFFFFFF.toInt()
        paints.add(leafPaint)

        dotPaint = Paint()
        dotPath = PathBuilder()

        // dotPath holds four closed contours under EVEN_ODD, so an area is filled only if an odd
        // number of them enclose it. This first contour follows the leaf outline's steps in
        // reverse but with slightly different sizes: for example, a 2.6, -2.63 arc here where the
        // leaf has 2.73, -2.76.
        dotPath.moveTo(30.88f, 13.63f)
        dotPath.relativeArcTo(7.7f, 7.7f, 0f, false, false, -4.16f, -1.02f)
        IconPathDrawer.drawStrokeJoin(dotPath)
        dotPath.relativeCubicTo(-0.92f, 0f, -1.66f, 0.74f, -1.66f, 1.66f)
        IconPathDrawer.drawCurveTwenty(dotPath)
        IconPathDrawer.drawIconPath246(dotPath)
        IconPathDrawer.drawLine3_6(dotPath)
        IconPathDrawer.drawShape2(dotPath)
        dotPath.relativeVerticalTo(-7.27f)
        IconPathDrawer.traceWhorl(dotPath)
        dotPath.relativeCubicTo(1.54f, 0f, 2.87f, -0.33f, 3.99f, -0.96f)
        dotPath.relativeArcTo(6.62f, 6.62f, 0f, false, false, 2.6f, -2.63f)
        dotPath.relativeArcTo(7.9f, 7.9f, 0f, false, false, 0.93f, -3.86f)
        dotPath.relativeCubicTo(0f, -1.42f, -0.27f, -2.7f, -0.8f, -3.85f)
        dotPath.relativeArcTo(5.99f, 5.99f, 0f, false, false, -2.44f, -2.68f)
        dotPath.close()

        dotPath.relativeMoveTo(-9.28f, 9.85f)
        IconPathDrawer.drawGlyph202(dotPath)
        dotPath.relativeHorizontalTo(3.73f)
        dotPath.relativeCubicTo(1f, 0f, 1.8f, 0.3f, 2.32f, 0.95f)
        dotPath.relativeCubicTo(0.5f, 0.63f, 0.74f, 1.47f, 0.74f, 2.47f)
        dotPath.relativeCubicTo(0f, 0.95f, -0.27f, 1.75f, -0.82f, 2.38f)
        dotPath.relativeCubicTo(-0.54f, 0.65f, -1.37f, 0.94f, -2.41f, 0.94f)
        // The absolute horizontalTo puts this contour's last vertex on x 21.6, no matter where the
        // relative steps before it ended.
        dotPath.horizontalTo(21.6f)
        dotPath.close()

        // These three curves repeat the ones that follow the leaf's inner move, in the same order.
        dotPath.relativeMoveTo(5.72f, -1.16f)
        dotPath.relativeCubicTo(0.5f, -0.55f, 0.74f, -1.27f, 0.74f, -2.16f)
        dotPath.relativeCubicTo(0f, -0.95f, -0.23f, -1.7f, -0.67f, -2.26f)
        dotPath.relativeCubicTo(-0.44f, -0.55f, -1.13f, -0.83f, -2.06f, -0.83f)
        IconPathDrawer.drawLineNeg34(dotPath)
        IconPathDrawer.drawPathStep43(dotPath)
        dotPath.relativeCubicTo(0.98f, 0f, 1.7f, -0.28f, 2.16f, -0.83f)
        dotPath.close()

        // The fourth contour retraces the leaf outline backwards: the 6.95 vertical, the 4.66
        // horizontal and the arc of radius 6.95 match the leaf's steps with their signs flipped.
        dotPath.relativeMoveTo(3.73f, -8.97f)
        dotPath.relativeArcTo(8.03f, 8.03f, 0f, false, false, -4.33f, -1.07f)
        IconPathDrawer.drawStrokeJoin(dotPath)
        dotPath.relativeCubicTo(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 1.99f)
        IconPathDrawer.drawCurveTwenty(dotPath)
        dotPath.relativeCubicTo(0f, 0.73f, 0.6f, 1.32f, 1.33f, 1.32f)
        IconPathDrawer.drawLine3_6(dotPath)
        dotPath.relativeCubicTo(0.74f, 0f, 1.33f, -0.6f, 1.33f, -1.32f)
        dotPath.relativeVerticalTo(-6.95f)
        dotPath.relativeHorizontalTo(4.66f)
        dotPath.relativeCubicTo(1.6f, 0f, 2.99f, -0.34f, 4.16f, -1f)
        dotPath.relativeArcTo(6.95f, 6.95f, 0f, false, false, 2.73f, -2.76f)
        dotPath.relativeCubicTo(0.65f, -1.17f, 0.97f, -2.51f, 0.97f, -4.02f)
        dotPath.relativeCubicTo(0f, -1.46f, -0.28f, -2.8f, -0.83f, -3.99f)
        dotPath.relativeArcTo(6.32f, 6.32f, 0f, false, false, -2.57f, -2.82f)
        dotPath.close()

        dotPath.setFillType(Path.FillType.EVEN_ODD)
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = 0xFFED8000.toInt()
        paints.add(dotPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(shadowPath.getPath(), shadowPaint)
        canvas.drawPath(arcPath.getPath(), arcPaint)
        canvas.drawPath(ringPath.getPath(), ringPaint)
        canvas.drawPath(leafPath.getPath(), leafPaint)
        canvas.drawPath(dotPath.getPath(), dotPaint)
    }
}
