/*
 * Paints a 48-unit icon as four fills stacked in order: the inherited pathBuilder shape from
 * IconPathDrawer.appendBackgroundShape, a second outline held in clipPath, a white ring and a
 * white glyph. The second outline is filled, not used as a clip, and the first two share one
 * vertical gradient. Kotlin runs the two init blocks and the property initializers in declaration
 * order. The first init therefore touches only inherited members, and the second one sets up
 * clipPaint once it exists.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientDropIcon : PathDrawable() {
    /**
     * Runs before any property below is initialized, so it may only use the inherited pathBuilder
     * and paint.
     */
    init {
        IconPathDrawer.appendBackgroundShape(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint.style = Paint.Style.FILL
        // The gradient runs up the line x = 24.5, with the first color at y = 40 and the second at
        // y = 5; CLAMP holds those end colors outside that span.
        paint.shader = LinearGradient(
            24.5f, 40f, 24.5f, 5f,
            intArrayOf(0xFF20B038.toInt(), 0xFF60D66A.toInt()),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().apply {
        // The path starts with a relative move, so on this empty path the offset gives (7, 40).
        // The lineTo back to (7, 40) before close() leaves a zero-length closing edge.
        relativeMoveTo(7f, 40f)
        relativeLineTo(9.24f, -2.41f)
        arcTo(17.41f, 17.41f, 0f, isMoreThanHalf = false, isPositiveArc = false, 42f, 22.36f)
        relativeCubicTo(0f, -4.64f, -1.8f, -9f, -5.1f, -12.27f)
        arcTo(17.35f, 17.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, 24.57f, 5f)
        relativeCubicTo(-9.6f, 0f, -17.42f, 7.78f, -17.42f, 17.34f)
        relativeCubicTo(0f, 3.06f, 0.8f, 6.04f, 2.32f, 8.67f)
        lineTo(7f, 40f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        moveTo(8.61f, 32.24f)
        lineTo(6f, 42f)
        relativeLineTo(9.75f, -2.62f)
        relativeCubicTo(2.69f, 1.5f, 5.71f, 2.3f, 8.8f, 2.3f)
        relativeCubicTo(10.14f, 0f, 18.39f, -8.45f, 18.4f, -18.84f)
        relativeCubicTo(0f, -5.03f, -1.92f, -9.76f, -5.39f, -13.32f)
        arcTo(18.06f, 18.06f, 0f, isMoreThanHalf = false, isPositiveArc = false, 24.55f, 4f)
        relativeCubicTo(-10.14f, 0f, -18.4f, 8.45f, -18.4f, 18.83f)
        relativeCubicTo(0f, 3.32f, 0.85f, 6.56f, 2.46f, 9.41f)
        close()
        // After close() the pen returns to the first contour's start (8.61, 32.24), so this move
        // lands at (16.76, 36.31) and begins the second outline.
        relativeMoveTo(8.15f, 4.07f)
        relativeLineTo(-0.56f, -0.34f)
        relativeLineTo(-5.78f, 1.56f)
        relativeLineTo(1.54f, -5.78f)
        relativeLineTo(-0.36f, -0.6f)
        relativeArcTo(15.89f, 15.89f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.34f, -8.32f)
        relativeCubicTo(0f, -8.63f, 6.86f, -15.65f, 15.3f, -15.65f)
        relativeCubicTo(4.08f, 0f, 7.92f, 1.63f, 10.8f, 4.59f)
        relativeArcTo(15.75f, 15.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.48f, 11.07f)
        relativeCubicTo(0f, 8.63f, -6.86f, 15.65f, -15.29f, 15.65f)
        relativeArcTo(15f, 15f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.79f, -2.18f)
        close()

        // EVEN_ODD leaves the area where the two contours overlap unpainted, so only the band
        // between them is filled white.
        setFillType(Path.FillType.EVEN_ODD)
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = Color.WHITE
    }

    private val innerPaint = Paint()
    private val innerPath = PathBuilder().apply {
        moveTo(19.43f, 13.95f)
        relativeCubicTo(0.32f, 0.01f, 0.68f, 0.03f, 1.02f, 0.79f)
        relativeCubicTo(0.24f, 0.52f, 0.63f, 1.49f, 0.95f, 2.26f)
        relativeLineTo(0.46f, 1.12f)
        relativeCubicTo(0.11f, 0.23f, 0.19f, 0.5f, 0.04f, 0.8f)
        relativeLineTo(-0.07f, 0.12f)
        relativeCubicTo(-0.11f, 0.24f, -0.2f, 0.4f, -0.39f, 0.63f)
        relativeLineTo(-0.23f, 0.28f)
        relativeCubicTo(-0.16f, 0.2f, -0.32f, 0.39f, -0.45f, 0.52f)
        relativeCubicTo(-0.23f, 0.23f, -0.47f, 0.48f, -0.2f, 0.93f)
        relativeCubicTo(0.26f, 0.46f, 1.18f, 1.95f, 2.53f, 3.16f)
        relativeArcTo(11.8f, 11.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.37f, 2.12f)
        relativeLineTo(0.3f, 0.13f)
        relativeCubicTo(0.46f, 0.23f, 0.73f, 0.2f, 1f, -0.11f)
        relativeArcTo(26.4f, 26.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.44f, -1.78f)
        relativeCubicTo(0.3f, -0.46f, 0.6f, -0.38f, 1.02f, -0.23f)
        relativeCubicTo(0.42f, 0.15f, 2.67f, 1.25f, 3.12f, 1.48f)
        relativeLineTo(0.26f, 0.12f)
        relativeCubicTo(0.31f, 0.16f, 0.53f, 0.26f, 0.62f, 0.41f)
        relativeCubicTo(0.11f, 0.2f, 0.11f, 1.1f, -0.27f, 2.17f)
        relativeCubicTo(-0.38f, 1.06f, -2.24f, 2.08f, -3.08f, 2.16f)
        relativeLineTo(-0.24f, 0.03f)
        relativeCubicTo(-0.78f, 0.09f, -1.75f, 0.2f, -5.24f, -1.17f)
        relativeCubicTo(-4.28f, -1.69f, -7.1f, -5.86f, -7.69f, -6.73f)
        relativeArcTo(4.82f, 4.82f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.1f, -0.14f)
        // The IconPathDrawer calls insert segments in the middle of this contour, and each
        // continues from the current point. Their order among the relative commands therefore
        // fixes where every later point lands.
        IconPathDrawer.appendGlyphLowerCurve(this)
        relativeCubicTo(-0.25f, -0.33f, -1.86f, -2.48f, -1.86f, -4.7f)
        relativeCubicTo(0f, -2.1f, 1.03f, -3.2f, 1.5f, -3.7f)
        IconPathDrawer.appendGlyphLeftCurve(this)
        relativeCubicTo(0.41f, -0.46f, 0.9f, -0.57f, 1.21f, -0.57f)
        IconPathDrawer.appendGlyphTopCurve(this)
        relativeLineTo(0.82f, 0.01f)
        close()

        setFillType(Path.FillType.WINDING)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
    }

    /**
     * This block must stay below the clipPaint declaration; in the first init block, clipPaint
     * would not yet be initialized.
     */
    init {
        clipPaint.style = Paint.Style.FILL
        clipPaint.shader = LinearGradient(
            24.5f, 40f, 24.5f, 5f,
            intArrayOf(0xFF20B038.toInt(), 0xFF60D66A.toInt()),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        // The inherited paint, set up in the first init block, is not added to paints here; only
        // these three are.
        paints.add(clipPaint)
        paints.add(outerPaint)
        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Later draws cover earlier ones, so this order puts the white ring and glyph over both
        // gradient fills.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(clipPath.path, clipPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
