/*
 * Builds twelve filled layers in the constructor, each a Paint paired with its own PathBuilder,
 * plus a clip outline. drawContent draws the layers back to front inside that clip. Fills are
 * solid colours, linear gradients between two points, or radial gradients whose unit circle is
 * sized and placed by a local matrix. Several paints also carry an alpha that fades the whole
 * layer. Some outlines are reused: one PathSegments shape backs two layers and another backs
 * three, so later translucent fills tint earlier ones. Paints are appended to the inherited paints
 * list in the same order drawContent draws them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientLogoIcon: PathDrawable() {

    /**
     * Every path below is built once in init and afterwards only read by drawContent. Each layer's
     * paint is declared next to the path it fills.
     */
    private val gradientPaint1: Paint
    private val gradientPath1: PathBuilder
    private val lightPaint: Paint
    private val lightPath: PathBuilder
    private val gradientPaint2: Paint
    private val gradientPath2: PathBuilder
    private val pinkPaint: Paint
    private val pinkPath: PathBuilder
    private val radialPaint1: Paint
    private val radialPath1: PathBuilder
    private val radialPaint2: Paint
    private val radialPath2: PathBuilder
    private val gradientPaint3: Paint
    private val gradientPath3: PathBuilder
    private val yellowPaint: Paint
    private val yellowPath: PathBuilder
    private val gradientPaint4: Paint
    private val gradientPath4: PathBuilder
    private val gradientPaint5: Paint
    private val gradientPath5: PathBuilder
    private val grayPaint: Paint
    private val grayPath: PathBuilder
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val redPaint: Paint
    private val redPath: PathBuilder

    init {
        MethodCollector.i(3567)
        // Runs from (41.04, 8.08) to (19.24, 45.45) in path coordinates. With CLAMP, points past
        // either end keep that end's colour, and the stops at 0 and 1 blend evenly along the line.
        val gradientShader1 = LinearGradient(
            41.04f,
            8.08f,
            19.24f,
            45.45f,
            intArrayOf(
                0xFFFFDF3E.toInt(),
                0xFFFFD258.toInt()
            ),
            floatArrayOf(
                0.0f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        // Three stops, with the middle colour 58% of the way from (33.22, 1.53) to (16.78, 45.61).
        // The first blend therefore spans more of the line than the second.
        val gradientShader2 = LinearGradient(
            33.22f,
            1.53f,
            16.78f,
            45.61f, intArrayOf(
                0xFFFFB884.toInt(),
                0xFFFFA51D.toInt(),
                0xFFFF7A00.toInt()
            ), floatArrayOf(
                0.0f,
                0.58f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        // Nearly vertical, from (22.74, 4.34) to (19.59, 43.12), so the ring drawn with it changes
        // colour mostly from top to bottom.
        val gradientShader3 = LinearGradient(
            22.74f,
            4.34f,
            19.59f,
            43.12f,
            intArrayOf(
                0xFFFFAC00.toInt(),
                0xFFFFE454.toInt()
            ), floatArrayOf(
                0.0f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        // Vertical: x stays 25.06, so colour depends only on y, running from opaque at y 29.01 to
        // the second colour at y 37.07. That colour's top byte 0x70 gives alpha 112 of 255. The
        // literal fits in Int and needs no toInt(), unlike literals with a top byte of 0x80 or
        // more, which are Long.
        val gradientShader4 = LinearGradient(
            25.06f,
            29.01f,
            25.06f,
            37.07f, intArrayOf(
                0xFFF78A18.toInt(),
                0x70F78A18
            ), floatArrayOf(
                0.0f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        val gradientShader5 = LinearGradient(
            31.71f,
            16.03f,
            19.75f,
            32.11f,
            intArrayOf(
                0xFFFFE97C.toInt(),
                0xFFFFE45D.toInt()
            ),
            floatArrayOf(
                0.0f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        // Blends from opaque white at (23.53, 11.87) to 0xFFFFD645 at (22.82, 32.3), almost
        // straight down. grayPaint applies it at low alpha.
        val grayShader = LinearGradient(
            23.53f,
            11.87f,
            22.82f,
            32.3f,
            intArrayOf(
                0xFFFFFFFF.toInt(),
                0xFFFFD645.toInt()
            ),
            floatArrayOf(
                0.0f,
                1.0f
            ),
            Shader.TileMode.CLAMP
        )
        // Defined on a unit circle at the origin, so the local matrix alone sets its size and
        // place. The first colour has no alpha byte, so it is fully transparent with the second
        // colour's RGB. The stops keep radii up to 0.75 transparent and ramp to opaque by 0.95,
        // and CLAMP keeps everything beyond that opaque.
        val radialShader1 = RadialGradient(
            0f,
            0f,
            1.0f,
            intArrayOf(0xD7260E, 0xFFD7260E.toInt()),
            floatArrayOf(0.75f, 0.95f),
            Shader.TileMode.CLAMP
        )
        // setValues is row-major, so a gradient point (x, y) maps to (-18.6091y + 23.83, 18.6089x
        // + 23.62). That is a quarter turn, a scale of about 18.61 and a centre at (23.83, 23.62).
        // For example, the unit point (1, 0) lands at (23.83, 42.23), where gradientPath3's outer
        // circle starts. The transparent core then ends about 13.96 from the centre, and full
        // opacity begins about 17.68 out.
        radialShader1.setLocalMatrix(Matrix().apply{
            setValues(floatArrayOf(0f, -18.6091f, 23.83f, 18.6089f, 0f, 23.62f, 0f, 0f, 1f))
        })
        // The reverse fade: opaque at the centre, falling to the same RGB with alpha 0 at the rim,
        // since 0xF3700A has no alpha byte.
        val radialShader2 = RadialGradient(
            0f,
            0f,
            1.0f,
            intArrayOf(0xFFF3700A.toInt(), 0xF3700A),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // Same layout as above, but with unequal scales: x' = -14.8661y + 23.86 and y' = 16.627x +
        // 25.48. The gradient is therefore an ellipse with radii of about 14.87 across and 16.63
        // down, centred at (23.86, 25.48), a little below radialShader1's centre.
        radialShader2.setLocalMatrix(Matrix().apply{
            setValues(floatArrayOf(0f, -14.8661f, 23.86f, 16.627f, 0f, 25.48f, 0f, 0f, 1f))
        })

        clipPaint = Paint()
        // drawContent clips to this outline before any fill. Under non-zero winding, every area
        // enclosed by its contours counts as inside, including overlaps.
        clipPath = PathBuilder().apply {
            PathSegments.drawPath10(this)
            setFillType(Path.FillType.WINDING)
        }

        redPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFF9900.toInt()
        }
        redPath = PathBuilder().apply {
            moveTo(47.64f, 24.18f)
            PathSegments.drawGlyphPart08(this)
            setFillType(Path.FillType.WINDING)
        }
        // The first paint registered; it is also the first layer drawn, at the bottom.
        paints.add(redPaint)

        gradientPaint1 = Paint().apply {
            style = Paint.Style.FILL
            shader = gradientShader1
        }
        gradientPath1 = PathBuilder().apply {
            PathSegments.drawGlyphSmallF(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(gradientPaint1)

        // alpha is set after color because assigning color also sets alpha from the colour's top
        // byte. In this order the layer ends at 73 of 255, about 29% opacity.
        lightPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFEA7C.toInt()
            alpha = 73
        }
        // Same PathSegments outline as gradientPath1, so this translucent layer tints exactly the
        // gradient-filled area beneath it.
        lightPath = PathBuilder().apply {
            PathSegments.drawGlyphSmallF(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(lightPaint)

        // With a shader set, the paint's alpha still scales the gradient's output. At 140 of 255
        // this ring is about 55% opaque.
        gradientPaint2 = Paint().apply {
            style = Paint.Style.FILL
            alpha = 140
            shader = gradientShader2
        }
        gradientPath2 = PathBuilder().apply {
            // The first arc, in absolute coordinates, ends at (24, 0.47), 45.97 above the start:
            // one diameter for radius 22.99. The second, given as an offset of (0, 45.98), comes
            // back down, so the two halves close a circle centred near (24, 23.45). The second
            // contour repeats this with radius 23.64 from 0.65 lower. Under EVEN_ODD the inner
            // disc is enclosed twice and stays empty, leaving only a band about 0.65 wide.
            moveTo(24f, 46.44f)
            absoluteArcTo(
                22.99f,
                22.99f,
                0.0f,
                true,
                false,
                24f,
                0.47f
            )
            arcTo(
                22.99f,
                22.99f,
                0.0f,
                false,
                false,
                0f,
                45.98f
            )
            close()
            relativeMoveTo(0f, 0.65f)
            absoluteArcTo(
                23.64f,
                23.64f,
                0.0f,
                true,
                false,
                24f,
                -0.18f
            )
            arcTo(
                23.64f,
                23.64f,
                0.0f,
                false,
                false,
                0f,
                47.28f
            )
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(gradientPaint2)

        // Opaque base for the outline shared with radialPath1 and radialPath2. The two radial
        // layers drawn right after it tint this fill.
        pinkPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFA31A.toInt()
        }
        pinkPath = PathBuilder().apply {
            PathSegments.drawInnerDisc(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pinkPaint)

        // Alpha 51 (20%) on top of radialShader1's own ramp, so even its opaque rim adds only a
        // light tint over pinkPath.
        radialPaint1 = Paint().apply {
            style = Paint.Style.FILL
            alpha = 51
            shader = radialShader1
        }
        // Rebuilt from the same segments rather than reusing pinkPath, so each layer owns a
        // separate PathBuilder.
        radialPath1 = PathBuilder().apply {
            PathSegments.drawInnerDisc(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(radialPaint1)

        // Alpha 153 (60%) with radialShader2, which is strongest at its centre and fades to
        // nothing at its edge.
        radialPaint2 = Paint().apply {
            style = Paint.Style.FILL
            alpha = 153
            shader = radialShader2
        }
        radialPath2 = PathBuilder().apply {
            PathSegments.drawInnerDisc(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(radialPaint2)



        gradientPaint3 = Paint().apply {
            style = Paint.Style.FILL
            shader = gradientShader3
        }
        gradientPath3 = PathBuilder().apply {
            // The same ring construction as gradientPath2, but with relative arcs only. An arc of
            // radius 17.66 rises 35.32, exactly one diameter, and a second comes back. After a
            // move 0.94 down, an arc of radius 18.6 rises 37.22 and returns. Both circles centre
            // near (23.83, 23.63), the point radialShader1's matrix uses. EVEN_ODD leaves a ring
            // about 0.94 wide.
            moveTo(23.83f, 41.29f)
            arcTo(
                17.66f,
                17.66f,
                0.0f,
                true,
                false,
                0f,
                -35.32f
            )
            arcTo(
                17.66f,
                17.66f,
                0.0f,
                false,
                false,
                0f,
                35.32f
            )
            close()
            relativeMoveTo(0f, 0.94f)
            arcTo(
                18.6f,
                18.6f,
                0.0f,
                true,
                false,
                0f,
                -37.22f
            )
            arcTo(
                18.6f,
                18.6f,
                0.0f,
                false,
                false,
                0f,
                37.22f
            )
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(gradientPaint3)

        yellowPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFAB2E.toInt()
        }
        // Non-zero winding: an inner contour here cuts a hole only if it runs in the opposite
        // direction to the contour around it, unlike the even-odd layers.
        yellowPath = PathBuilder().apply {
            moveTo(17.06f, 36.15f)
            PathSegments.drawLongCurve(this)
            PathSegments.drawShape842(this)
            close()
            relativeMoveTo(4.93f, -12.64f)
            PathSegments.drawTickMarkTwo(this)
            // These four curves end 0.16 right of and 5.89 above their start. Summing the final
            // pairs gives 2.13 + 0.72 - 0.66 - 2.03 across and -0.8 - 2.1 - 2.19 - 0.8 down, with
            // the curves bulging right along the way. gradientPath4 traces a near copy of this
            // run.
            relativeCubicTo(0.96f, 0f, 1.67f, -0.27f, 2.13f, -0.8f)
            relativeCubicTo(0.48f, -0.54f, 0.72f, -1.24f, 0.72f, -2.1f)
            relativeCubicTo(0f, -0.92f, -0.22f, -1.65f, -0.66f, -2.19f)
            relativeCubicTo(-0.43f, -0.53f, -1.11f, -0.8f, -2.03f, -0.8f)
            PathSegments.drawGlyph415(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(yellowPaint)

        // Uses the vertical shader, so this layer goes from opaque near y 29.01 to partly
        // transparent by y 37.07.
        gradientPaint4 = Paint().apply {
            style = Paint.Style.FILL
            shader = gradientShader4
        }
        // Several closed contours under EVEN_ODD: each relativeMoveTo begins a new one. Any area
        // enclosed by two of them, such as an inner outline inside an outer one, is left unfilled.
        gradientPath4 = PathBuilder().apply {
            moveTo(27.29f, 22.7f)
            relativeCubicTo(0.48f, -0.53f, 0.71f, -1.23f, 0.71f, -2.09f)
            relativeCubicTo(0f, -0.92f, -0.21f, -1.65f, -0.65f, -2.19f)
            relativeCubicTo(-0.43f, -0.53f, -1.11f, -0.8f, -2.03f, -0.8f)
            PathSegments.drawGlyph415(this)
            PathSegments.drawTickMarkTwo(this)
            relativeCubicTo(0.96f, 0f, 1.67f, -0.27f, 2.13f, -0.8f)
            close()
            relativeMoveTo(-4.3f, -0.2f)
            relativeHorizontalTo(2.17f)
            relativeCubicTo(0.78f, 0f, 1.16f, -0.21f, 1.36f, -0.45f)
            PathSegments.drawTinyDipOne(this)
            PathSegments.drawBowlCurve(this)
            relativeCubicTo(0.29f, -0.33f, 0.47f, -0.77f, 0.47f, -1.43f)
            relativeCubicTo(0f, -0.77f, -0.18f, -1.25f, -0.43f, -1.55f)
            relativeCubicTo(-0.19f, -0.23f, -0.53f, -0.43f, -1.25f, -0.43f)
            PathSegments.drawPath63(this)
            PathSegments.drawBowlClose(this)
            close()
            relativeMoveTo(-8.15f, 12.44f)
            PathSegments.drawDiagonalTo3x87(this)
            // With radius 4.78 and an end offset of (4.78, -4.78), this arc turns exactly a
            // quarter circle.
            arcTo(
                4.78f,
                4.78f,
                0.0f,
                false,
                true,
                4.78f,
                -4.78f
            )
            PathSegments.drawLongStub(this)
            relativeCubicTo(1.84f, 0f, 3.46f, 0.36f, 4.77f, 1.17f)
            arcTo(
                7.15f,
                7.15f,
                0.0f,
                false,
                true,
                2.9f,
                3.17f
            )
            relativeCubicTo(0.62f, 1.3f, 0.92f, 2.74f, 0.92f, 4.3f)
            relativeCubicTo(0f, 1.6f, -0.35f, 3.07f, -1.08f, 4.37f)
            arcTo(
                7.78f,
                7.78f,
                0.0f,
                false,
                true,
                -3.07f,
                3.07f
            )
            arcTo(
                9.27f,
                9.27f,
                0.0f,
                false,
                true,
                -4.57f,
                1.09f
            )
            // Contours here mix PathSegments helpers with inline steps. Changing a shared helper
            // also changes every other path that calls it, such as yellowPath, which shares
            // drawShape842 and drawLongCurve.
            PathSegments.drawPath63(this)
            PathSegments.drawMidLine(this)
            relativeCubicTo(0f, 1.22f, -1f, 2.22f, -2.22f, 2.22f)
            PathSegments.drawGlyph132(this)
            relativeCubicTo(-1.23f, 0f, -2.22f, -1f, -2.22f, -2.22f)
            close()
            relativeMoveTo(7.15f, 0f)
            PathSegments.drawShape842(this)
            PathSegments.drawLongCurve(this)
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(gradientPaint4)

        gradientPaint5 = Paint().apply {
            style = Paint.Style.FILL
            shader = gradientShader5
        }
        gradientPath5 = PathBuilder().apply {
            // The outer contour starts at (17.16, 35.48). The first curve turns a corner of 1.37
            // by 1.36, and verticalTo then runs up to y 14.49.
            moveTo(17.16f, 35.48f)
            relativeCubicTo(-0.75f, 0f, -1.37f, -0.61f, -1.37f, -1.36f)
            verticalTo(14.49f)
            arcTo(
                2.58f,
                2.58f,
                0.0f,
                false,
                true,
                2.58f,
                -2.58f
            )
            relativeHorizontalTo(8.31f)
            arcTo(
                7.9f,
                7.9f,
                0.0f,
                false,
                true,
                4.26f,
                1.05f
            )
            arcTo(
                6.22f,
                6.22f,
                0.0f,
                false,
                true,
                2.53f,
                2.78f
            )
            relativeCubicTo(0.55f, 1.18f, 0.82f, 2.5f, 0.82f, 3.93f)
            arcTo(
                8.1f,
                8.1f,
                0.0f,
                false,
                true,
                -0.95f,
                3.96f
            )
            arcTo(
                6.84f,
                6.84f,
                0.0f,
                false,
                true,
                -2.7f,
                2.72f
            )
            arcTo(
                8.2f,
                8.2f,
                0.0f,
                false,
                true,
                -4.09f,
                0.98f
            )
            PathSegments.drawStemJoin(this)
            // A 6.79 drop, a rounded corner and a 3.44 step left bring the pen back near the
            // start. close() then adds the final straight edge.
            relativeVerticalTo(6.79f)
            relativeCubicTo(0f, 0.75f, -0.6f, 1.36f, -1.35f, 1.36f)
            relativeHorizontalTo(-3.44f)
            close()
            relativeMoveTo(4.8f, -12.86f)
            PathSegments.drawIconPath116(this)
            relativeCubicTo(0.96f, 0f, 1.67f, -0.27f, 2.13f, -0.82f)
            arcTo(
                3.1f,
                3.1f,
                0.0f,
                false,
                false,
                0.72f,
                -2.13f
            )
            relativeCubicTo(0f, -0.94f, -0.22f, -1.68f, -0.65f, -2.22f)
            relativeCubicTo(-0.44f, -0.55f, -1.12f, -0.82f, -2.04f, -0.82f)
            relativeHorizontalTo(-3.34f)
            relativeVerticalTo(5.99f)
            close()
            // Non-zero winding decides holes here. The inner contour begun by relativeMoveTo(4.8,
            // -12.86) shows as a hole only if it winds opposite to the outer one.
            setFillType(Path.FillType.WINDING)
        }
        paints.add(gradientPaint5)

        // Alpha 45 (about 18%), so this white-to-yellow gradient only faintly lightens what lies
        // under it.
        grayPaint = Paint().apply {
            style = Paint.Style.FILL
            alpha = 45
            shader = grayShader
        }
        grayPath = PathBuilder().apply {
            // The later contours repeat gradientPath5's outlines in reverse: arcs of radius 7.9,
            // 6.22, 8.1, 6.84, 8.2 and 2.58, corners of 1.36, and the 3.34 and 3.1 pieces of its
            // inner contour. The first contours use smaller matching values, such as 0.89 corners
            // and radii 7.53, 6.37 and 5.75, offset by about 0.47. Under EVEN_ODD only the thin
            // band between each matching pair is filled.
            moveTo(30.7f, 13.36f)
            arcTo(
                7.53f,
                7.53f,
                0.0f,
                false,
                false,
                -4.02f,
                -0.97f
            )
            PathSegments.drawGlyph145(this)
            arcTo(
                2.1f,
                2.1f,
                0.0f,
                false,
                false,
                -2.11f,
                2.1f
            )
            PathSegments.drawIconPart512(this)
            relativeCubicTo(0f, 0.49f, 0.4f, 0.89f, 0.89f, 0.89f)
            PathSegments.drawMinorCurve2(this)
            relativeCubicTo(0.49f, 0f, 0.89f, -0.4f, 0.89f, -0.9f)
            relativeVerticalTo(-7.25f)
            relativeHorizontalTo(5.06f)
            relativeCubicTo(1.5f, 0f, 2.8f, -0.31f, 3.87f, -0.92f)
            arcTo(
                6.37f,
                6.37f,
                0.0f,
                false,
                false,
                2.5f,
                -2.53f
            )
            relativeCubicTo(0.6f, -1.08f, 0.9f, -2.32f, 0.9f, -3.74f)
            relativeCubicTo(0f, -1.38f, -0.27f, -2.62f, -0.78f, -3.73f)
            arcTo(
                5.75f,
                5.75f,
                0.0f,
                false,
                false,
                -2.34f,
                -2.57f
            )
            close()
            relativeMoveTo(-9.21f, 9.73f)
            PathSegments.drawGlyph68(this)
            relativeHorizontalTo(3.81f)
            relativeCubicTo(1.02f, 0f, 1.85f, 0.3f, 2.4f, 1f)
            relativeCubicTo(0.53f, 0.64f, 0.77f, 1.5f, 0.77f, 2.51f)
            relativeCubicTo(0f, 0.96f, -0.27f, 1.8f, -0.84f, 2.44f)
            relativeCubicTo(-0.58f, 0.68f, -1.44f, 0.98f, -2.49f, 0.98f)
            relativeHorizontalTo(-3.65f)
            close()
            relativeMoveTo(0.47f, -0.47f)
            PathSegments.drawStemStart(this)
            relativeHorizontalTo(3.34f)
            relativeCubicTo(0.92f, 0f, 1.6f, 0.28f, 2.04f, 0.83f)
            relativeCubicTo(0.43f, 0.54f, 0.65f, 1.28f, 0.65f, 2.22f)
            arcTo(
                3.1f,
                3.1f,
                0.0f,
                false,
                true,
                -0.72f,
                2.13f
            )
            relativeCubicTo(-0.46f, 0.55f, -1.17f, 0.82f, -2.13f, 0.82f)
            PathSegments.drawCornerMark(this)
            relativeMoveTo(8.98f, -9.66f)
            arcTo(
                7.9f,
                7.9f,
                0.0f,
                false,
                false,
                -4.26f,
                -1.05f
            )
            PathSegments.drawGlyph145(this)
            arcTo(
                2.58f,
                2.58f,
                0.0f,
                false,
                false,
                -2.59f,
                2.58f
            )
            PathSegments.drawIconPart512(this)
            relativeCubicTo(0f, 0.75f, 0.62f, 1.36f, 1.37f, 1.36f)
            PathSegments.drawMinorCurve2(this)
            relativeCubicTo(0.75f, 0f, 1.36f, -0.61f, 1.36f, -1.36f)
            relativeVerticalTo(-6.79f)
            PathSegments.drawGlyph15Shape(this)
            arcTo(
                8.2f,
                8.2f,
                0.0f,
                false,
                false,
                4.1f,
                -0.98f
            )
            arcTo(
                6.84f,
                6.84f,
                0.0f,
                false,
                false,
                2.69f,
                -2.72f
            )
            arcTo(
                8.1f,
                8.1f,
                0.0f,
                false,
                false,
                0.95f,
                -3.96f
            )
            relativeCubicTo(0f, -1.44f, -0.27f, -2.75f, -0.82f, -3.93f)
            arcTo(
                6.22f,
                6.22f,
                0.0f,
                false,
                false,
                -2.53f,
                -2.78f
            )
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(grayPaint)
        MethodCollector.o(3567)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3679)
        // Called before the clip and every fill, so all of them are drawn under whatever canvas
        // setup drawScaled makes from 48f.
        drawScaled(canvas, 48f)

        // Clips to clipPath before any fill, so no layer paints outside that outline.
        canvas.clipPath(clipPath.path)

        // Back-to-front order: each call paints over the ones before it. Reordering these lines
        // changes which layer shows where shapes overlap. The order matches the order paints were
        // added in init.
        canvas.drawPath(redPath.path, redPaint)
        canvas.drawPath(gradientPath1.path, gradientPaint1)
        canvas.drawPath(lightPath.path, lightPaint)
        canvas.drawPath(gradientPath2.path, gradientPaint2)
        // Solid base first, then the 20% and 60% radial layers over the same outline, so their
        // tints sit on top of the opaque fill.
        canvas.drawPath(pinkPath.path, pinkPaint)
        canvas.drawPath(radialPath1.path, radialPaint1)
        canvas.drawPath(radialPath2.path, radialPaint2)
        canvas.drawPath(gradientPath3.path, gradientPaint3)
        canvas.drawPath(yellowPath.path, yellowPaint)
        canvas.drawPath(gradientPath4.path, gradientPaint4)
        canvas.drawPath(gradientPath5.path, gradientPaint5)
        // Drawn last, so its faint band lies over gradientPath5's fill along that shape's edges.
        canvas.drawPath(grayPath.path, grayPaint)
        MethodCollector.o(3679)
    }

}
