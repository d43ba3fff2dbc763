/*
 * Draws a layered logo icon from seven paths built once in init, several of them produced by
 * SharedIconPaths helpers and the rest traced inline. drawContent calls drawScaled, clips to
 * outerPath and then paints six layers in a fixed order: a solid ring shape, a white badge, a
 * white copy of the ring shape, a gradient-filled shape, a white zigzag and a faint black glyph.
 * Each later layer covers earlier ones where they overlap, and all of them are cut by the clip.
 * Every configured paint is also added to the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientLogoIcon3 : PathDrawable() {
    /**
     * This path is used only as the clip region in drawContent; its paint is never styled or
     * drawn.
     */
    private val outerPath: PathBuilder
    private val outerPaint: Paint
    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val innerPaint: Paint
    private val innerPath: PathBuilder
    private val highlightPaint: Paint
    private val highlightPath: PathBuilder
    private val gradientPaint: Paint
    private val gradientPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder
    private val shadowPaint: Paint
    private val shadowPath: PathBuilder

    init {
        MethodCollector.i(3408)
        // The gradient is defined on a unit circle at the origin and placed into path coordinates
        // by the matrix below.
        val _shader1 = RadialGradient(
            0f,
            0f,
            1f,
            intArrayOf(-0xff6601, -0x5fcc01, -0xad80, -0x8f9f),
            floatArrayOf(0f, 0.61f, 0.93f, 1f),
            Shader.TileMode.CLAMP
        ).apply {
            // The row-major values give x' = 32.688·x + 14.78 and y' = 32.685·y + 38.83, so the
            // gradient circle has a radius of about 32.7 around (14.78, 38.83). Stop 0.61 falls
            // near radius 19.9 and stop 0.93 near 30.4, and CLAMP holds the outer color beyond
            // that.
            val matrix = Matrix().apply {
                setValues(
                    floatArrayOf(
                        32.688f,
                        0f,
                        14.78f,
                        0f,
                        32.685f,
                        38.83f,
                        0f,
                        0f,
                        1f
                    )
                )
            }
            setLocalMatrix(matrix)
        }
        // This paint stays at its defaults and is not registered, because only its path is used,
        // as a clip.
        val _paint1 = Paint()
        val _path1 = PathBuilder().apply {
            SharedIconPaths.drawClipOutline(this)
            fillType = Path.FillType.WINDING
        }
        outerPaint = _paint1
        outerPath = _path1
        val _paint2 = Paint()
        val _path2 = PathBuilder().apply {
            // highlightPath below is built by the same helper, so any change to drawRingWithBar
            // reshapes both layers.
            SharedIconPaths.drawRingWithBar(this)
            fillType = Path.FillType.WINDING
        }
        ringPaint = _paint2.apply {
            style = Paint.Style.FILL
            color = -0xfa9601
        }
        ringPath = _path2
        paints.add(ringPaint)
        val _paint3 = Paint()
        val _path3 = PathBuilder().apply {
            // This is the badge's outer contour; it starts at its right edge (38.9, 23.67) and
            // returns there through the top.
            moveTo(38.9f, 23.67f)
            relativeCubicTo(-0.09f, 4.78f, -2f, 8.67f, -5.87f, 11.52f)
            relativeArcTo(14.76f, 14.76f, 0f, false, true, -7.49f, 2.73f)
            relativeCubicTo(-1.95f, 0.19f, -3.86f, 0f, -5.74f, -0.49f)
            relativeCubicTo(-0.38f, -0.1f, -0.72f, -0.02f, -1.06f, 0.13f)
            relativeCubicTo(-0.86f, 0.39f, -1.73f, 0.78f, -2.6f, 1.15f)
            relativeCubicTo(-1f, 0.44f, -1.84f, -0.1f, -1.89f, -1.19f)
            relativeCubicTo(-0.03f, -0.8f, 0f, -1.61f, -0.08f, -2.41f)
            relativeArcTo(1.6f, 1.6f, 0f, false, false, -0.54f, -1.07f)
            relativeCubicTo(-2.42f, -2.22f, -3.81f, -5f, -4.33f, -8.24f)
            relativeCubicTo(-0.33f, -2.1f, -0.22f, -4.17f, 0.37f, -6.2f)
            relativeArcTo(13.83f, 13.83f, 0f, false, true, 8.57f, -9.41f)
            relativeCubicTo(2f, -0.8f, 4.08f, -1.17f, 6.23f, -1.08f)
            relativeCubicTo(5.18f, 0.23f, 9.4f, 2.32f, 12.27f, 6.74f)
            relativeCubicTo(1.52f, 2.36f, 2.2f, 5f, 2.15f, 7.82f)
            close()
            // A second contour starts here, inside the badge. Under WINDING it cuts a hole only
            // where it winds opposite to the first contour, so reversing its direction changes
            // whether the zigzag shows through.
            relativeMoveTo(-12.27f, 4.45f)
            relativeCubicTo(0.91f, 0.04f, 1.53f, -0.39f, 1.97f, -1.1f)
            relativeLineTo(4.03f, -6.37f)
            relativeCubicTo(0.4f, -0.64f, 0.44f, -0.94f, 0.13f, -1.24f)
            relativeCubicTo(-0.32f, -0.31f, -0.6f, -0.27f, -1.2f, 0.2f)
            relativeLineTo(-4.12f, 3.14f)
            relativeCubicTo(-0.6f, 0.46f, -0.93f, 0.44f, -1.54f, -0.01f)
            relativeLineTo(-3.06f, -2.32f)
            relativeCubicTo(-1.24f, -0.93f, -2.58f, -0.7f, -3.43f, 0.6f)
            relativeCubicTo(-0.56f, 0.84f, -1.08f, 1.7f, -1.62f, 2.57f)
            relativeLineTo(-2.6f, 4.13f)
            relativeCubicTo(-0.2f, 0.31f, -0.2f, 0.6f, 0.06f, 0.87f)
            relativeSmoothCubicTo(0.56f, 0.24f, 0.86f, 0.06f, true)
            relativeCubicTo(0.15f, -0.09f, 0.29f, -0.2f, 0.42f, -0.3f)
            relativeLineTo(4.02f, -3.03f)
            relativeCubicTo(0.68f, -0.52f, 0.92f, -0.52f, 1.6f, 0f)
            relativeLineTo(3f, 2.24f)
            relativeCubicTo(0.45f, 0.33f, 0.92f, 0.62f, 1.48f, 0.56f)
            close()
            fillType = Path.FillType.WINDING
        }
        innerPaint = _paint3.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        innerPath = _path3
        paints.add(innerPaint)
        val _paint4 = Paint()
        val _path4 = PathBuilder().apply {
            SharedIconPaths.drawRingWithBar(this)
            fillType = Path.FillType.WINDING
        }
        highlightPaint = _paint4.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        highlightPath = _path4
        paints.add(highlightPaint)
        val _paint5 = Paint()
        val _path5 = PathBuilder().apply {
            // This is the only layer that uses the radial shader.
            SharedIconPaths.traceCanopy(this)
            fillType = Path.FillType.WINDING
        }
        gradientPaint = _paint5.apply {
            style = Paint.Style.FILL
            shader = _shader1
        }
        gradientPath = _path5
        paints.add(gradientPaint)
        val _paint6 = Paint()
        val _path6 = PathBuilder().apply {
            // The zigzag is traced as a closed band, two slanted runs joined by rounded turns, so
            // a plain fill draws it as a thick line.
            relativeMoveTo(14.42f, 27.42f)
            relativeLineTo(4.68f, -6.29f)
            relativeCubicTo(0.75f, -1f, 2.35f, -1.24f, 3.47f, -0.54f)
            relativeLineTo(3.73f, 2.37f)
            relativeCubicTo(0.34f, 0.22f, 0.81f, 0.22f, 1.15f, 0f)
            relativeLineTo(5.03f, -3.24f)
            relativeCubicTo(0.67f, -0.43f, 1.55f, 0.25f, 1.1f, 0.86f)
            relativeLineTo(-4.69f, 6.28f)
            relativeCubicTo(-0.74f, 1f, -2.34f, 1.25f, -3.46f, 0.54f)
            relativeLineTo(-3.73f, -2.36f)
            relativeArcTo(1.1f, 1.1f, 0f, false, false, -1.15f, 0f)
            relativeLineTo(-5.04f, 3.24f)
            relativeCubicTo(-0.67f, 0.43f, -1.54f, -0.25f, -1.1f, -0.86f)
            close()
            fillType = Path.FillType.WINDING
        }
        strokePaint = _paint6.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        strokePath = _path6
        paints.add(strokePaint)
        val _paint7 = Paint()
        val _path7 = PathBuilder().apply {
            SharedIconPaths.drawGlyphT(this)
            fillType = Path.FillType.EVEN_ODD
        }
        // Setting color also replaces the alpha, so alpha must be assigned afterwards. A value of
        // 25 out of 255 leaves the black at about 10% opacity.
        shadowPaint = _paint7.apply {
            style = Paint.Style.FILL
            color = -0x1000000
            alpha = 25
        }
        shadowPath = _path7
        paints.add(shadowPaint)
        MethodCollector.o(3408)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3480)
        drawScaled(canvas, 48f)
        // The clip is applied before any draw, so every layer below is confined to outerPath for
        // the rest of this call.
        canvas.clipPath(outerPath.path)
        // Draw order defines the stacking: each later path paints over the earlier ones.
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
        canvas.drawPath(gradientPath.path, gradientPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(shadowPath.path, shadowPaint)
        MethodCollector.o(3480)
    }
}
