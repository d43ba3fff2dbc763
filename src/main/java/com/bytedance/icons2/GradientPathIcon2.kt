/*
 * Draws a five-layer icon: a solid base layer from the inherited pathBuilder and paint, then four
 * gradient-filled shapes drawn over it in order. All four gradients share the same endpoints,
 * colors and stops, so the color ramp runs unbroken across the four shapes, as if one gradient
 * were laid over them. Every path is fully built in init, and drawContent only replays the built
 * paths with their paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientPathIcon2 : PathDrawable() {
    private val firstPath = PathBuilder()
    private val secondPath = PathBuilder()
    private val thirdPath = PathBuilder()
    private val fourthPath = PathBuilder()
    private val firstPaint: Paint = Paint()
    private val secondPaint: Paint = Paint()
    private val thirdPaint: Paint = Paint()
    private val fourthPaint: Paint = Paint()

    init {
        // The gradient runs from (33.89, 12.27) to (12.93, 34.86), with the middle color at 38% of
        // that line. CLAMP repeats the end colors past either endpoint. Each of the four paints
        // gets its own LinearGradient instance, and all four have the same values.
        val firstShader = LinearGradient(33.89f, 12.27f, 12.93f, 34.86f,
                intArrayOf(-3296892, -1648226, -2772605),
                floatArrayOf(0f, 0.38f, 1f), Shader.TileMode.CLAMP)
        val secondShader = LinearGradient(33.89f, 12.27f, 12.93f, 34.86f,
                intArrayOf(-3296892, -1648226, -2772605),
                floatArrayOf(0f, 0.38f, 1f), Shader.TileMode.CLAMP)
        val thirdShader = LinearGradient(33.89f, 12.27f, 12.93f, 34.86f,
                intArrayOf(-3296892, -1648226, -2772605),
                floatArrayOf(0f, 0.38f, 1f), Shader.TileMode.CLAMP)
        val fourthShader = LinearGradient(33.89f, 12.27f, 12.93f, 34.86f,
                intArrayOf(-3296892, -1648226, -2772605),
                floatArrayOf(0f, 0.38f, 1f), Shader.TileMode.CLAMP)

        // The base layer uses a solid color, not a gradient, and sits under the four shaded
        // shapes.
        IconPathDrawer.drawRingWithBar(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            color = -15592942
        }
        // Starts the first gradient shape at (34.1, 20.7). verticalTo and moveTo take absolute
        // coordinates, while the relative* calls offset from wherever the previous step ended.
        firstPath.moveTo(34.1f, 20.7f)
        firstPath.relativeCubicTo(0.46f, 0.6f, 0.6f, 1.34f, 0.61f, 2.08f)
        firstPath.relativeCubicTo(0.02f, 0.73f, 0.02f, 1.46f, 0.02f, 2.19f)
        firstPath.verticalTo(32.13f)
        firstPath.relativeArcTo(2.35f, 2.35f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.15f, -0.12f)
        firstPath.relativeLineTo(-1.07f, -1.06f)
        firstPath.relativeLineTo(-2.15f, -2.12f)
        firstPath.relativeArcTo(0.45f, 0.45f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.13f, -0.36f)
        IconPathDrawer.drawIcon612(firstPath)
        firstPath.relativeArcTo(0.47f, 0.47f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.15f, -0.36f)
        firstPath.relativeLineTo(-2.07f, -2.06f)
        firstPath.relativeLineTo(-0.79f, -0.78f)
        firstPath.relativeLineTo(-0.06f, -0.05f)
        firstPath.relativeArcTo(5.69f, 5.69f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.08f, -0.07f)
        firstPath.relativeLineTo(-1.53f, 1.57f)
        firstPath.relativeLineTo(-0.06f, 0.06f)
        firstPath.relativeLineTo(-2.46f, 2.53f)
        // This is the longest straight edge in the contour, running 8.32 left and 8.26 up.
        firstPath.relativeLineTo(-8.32f, -8.26f)
        IconPathDrawer.drawCornerSegment(firstPath)
        firstPath.relativeLineTo(0.12f, -0.01f)
        // With radius 7042.83 and an 8.9 chord, the bulge is about chord²/(8r) = 79.21/56342.6 ≈
        // 0.0014 units, so this edge draws as an almost straight horizontal line.
        firstPath.relativeArcTo(7042.83f, 7042.83f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 8.9f, 0.0f)
        firstPath.relativeCubicTo(0.68f, 0.0f, 1.34f, 0.05f, 1.96f, 0.33f)
        firstPath.relativeCubicTo(0.5f, 0.23f, 0.88f, 0.6f, 1.25f, 0.98f)
        firstPath.relativeLineTo(0.13f, 0.12f)
        firstPath.relativeCubicTo(1.64f, 1.63f, 3.29f, 3.26f, 4.92f, 4.9f)
        firstPath.relativeCubicTo(0.36f, 0.35f, 0.7f, 0.7f, 1.01f, 1.1f)
        firstPath.close()
        firstPath.fillType = Path.FillType.WINDING
        firstPaint.apply {
            style = Paint.Style.FILL
            shader = firstShader
        }
        // Each gradient paint is appended to the inherited paints list in the same order its path
        // is drawn. The base paint is not added here.
        paints.add(firstPaint)
        secondPath.moveTo(28.02f, 29.75f)
        secondPath.relativeCubicTo(0.0f, 0.2f, 0.06f, 0.33f, 0.2f, 0.47f)
        secondPath.relativeLineTo(3.77f, 3.74f)
        secondPath.relativeLineTo(0.29f, 0.28f)
        // Radius 1261.77 over a chord of about 0.60 (√(0.42² + 0.43²)) bulges by roughly 0.00004
        // units, so this is in effect a straight step.
        secondPath.relativeArcTo(1261.77f, 1261.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.42f, 0.43f)
        secondPath.relativeLineTo(0.04f, 0.05f)
        IconPathDrawer.drawDotPair2(secondPath)
        secondPath.relativeLineTo(-0.12f, 0.01f)
        secondPath.relativeHorizontalTo(-9.35f)
        secondPath.relativeCubicTo(-0.38f, 0.0f, -0.76f, -0.04f, -1.13f, -0.09f)
        secondPath.relativeCubicTo(-0.8f, -0.1f, -1.41f, -0.54f, -1.97f, -1.09f)
        IconPathDrawer.drawPathStep71(secondPath)
        secondPath.relativeCubicTo(-1.54f, -1.54f, -3.07f, -3.07f, -4.62f, -4.58f)
        secondPath.relativeArcTo(3.92f, 3.92f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.27f, -2.92f)
        // verticalTo is absolute: the current point drops or rises to y = 15.4 and keeps its x.
        secondPath.verticalTo(15.4f)
        secondPath.relativeLineTo(0.18f, 0.16f)
        secondPath.relativeArcTo(29.28f, 29.28f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.1f, 1.09f)
        secondPath.relativeLineTo(2.07f, 2.05f)
        secondPath.relativeCubicTo(0.1f, 0.1f, 0.14f, 0.21f, 0.14f, 0.36f)
        secondPath.relativeVerticalTo(8.23f)
        secondPath.relativeCubicTo(0.0f, 0.15f, 0.03f, 0.26f, 0.14f, 0.37f)
        // Radius 600.7 over a chord of about 4.19 (√(2.98² + 2.94²)) bulges by about 17.52/4805.6
        // ≈ 0.0036 units, so the edge is nearly a straight diagonal.
        secondPath.relativeArcTo(600.7f, 600.7f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.98f, 2.94f)
        secondPath.relativeLineTo(0.08f, 0.08f)
        IconPathDrawer.drawTrimIcon(secondPath)
        secondPath.relativeLineTo(0.1f, -0.06f)
        secondPath.relativeLineTo(3.95f, 4.07f)
        secondPath.relativeLineTo(3.92f, -4.03f)
        secondPath.relativeLineTo(0.02f, -0.01f)
        secondPath.relativeArcTo(1.46f, 1.46f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.03f, 0.01f)
        IconPathDrawer.drawPath73(secondPath)
        secondPath.relativeLineTo(0.02f, 0.02f)
        IconPathDrawer.drawShape56(secondPath)
        secondPath.close()
        secondPath.fillType = Path.FillType.WINDING
        secondPaint.apply {
            style = Paint.Style.FILL
            shader = secondShader
        }
        paints.add(secondPaint)
        thirdPath.moveTo(13.29f, 34.72f)
        IconPathDrawer.drawIconPart622(thirdPath)
        thirdPath.relativeLineTo(-1.96f, -2.0f)
        thirdPath.relativeLineTo(-2.78f, -2.85f)
        IconPathDrawer.drawPart7(thirdPath)
        thirdPath.fillType = Path.FillType.WINDING
        thirdPaint.apply {
            style = Paint.Style.FILL
            shader = thirdShader
        }
        paints.add(thirdPaint)
        fourthPath.moveTo(29.96f, 13.28f)
        IconPathDrawer.drawIconPart142(fourthPath)
        IconPathDrawer.shiftUpMediumTwo(fourthPath)
        // Radius 105314.19 over a chord of about 6.80 (√(4.75² + 4.86²)) bulges by only about
        // 0.00005 units before close() ends the contour.
        fourthPath.relativeArcTo(105314.19f, 105314.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.75f, -4.86f)
        fourthPath.close()
        fourthPath.fillType = Path.FillType.WINDING
        fourthPaint.apply {
            style = Paint.Style.FILL
            shader = fourthShader
        }
        paints.add(fourthPaint)
    }

    /**
     * The solid base goes first. The four gradient shapes follow in order and cover it wherever
     * they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(firstPath.path, firstPaint)
        canvas.drawPath(secondPath.path, secondPaint)
        canvas.drawPath(thirdPath.path, thirdPaint)
        canvas.drawPath(fourthPath.path, fourthPaint)
    }
}
