/*
 * Draws two filled outlines: a short one in the inherited pathBuilder made from helper pieces, and
 * a detailed one in a private PathBuilder drawn with its own Paint. The private path holds four
 * subpaths, and each of the first three is closed before the next one starts. Both paths are
 * finished in init, so drawContent only scales and paints them, the private one last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn from two filled vector paths, the second with its own paint.
 */
class VectorIcon072 : PathDrawable() {
    /**
     * Assigned inside init, which Kotlin requires, so drawContent never reads an unset field.
     */
    private val paint135: Paint
    private val builder: PathBuilder

    init {
        pathBuilder.moveTo(18.81f, 23f)
        IconPathDrawer.drawSquareCross(pathBuilder)

        IconPathDrawer.drawBarTop(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        paint135 = Paint()
        builder = PathBuilder()
        builder.moveTo(22.65F, 3.2f)

        builder.relativeArcTo(
            4f,
            4f,
            0f,
            false,
            true,
            5.37f,
            -1.77f
        )
        // Traced from (22.65, 3.2): the arc ends at (28.02, 1.43), this line at (38.73, 6.83), the
        // next arc at (40.5, 12.21) and the short line at (39.28, 14.73).
        builder.relativeLineTo(10.71f, 5.4f)
        builder.relativeArcTo(
            4f,
            4f,
            0f,
            false,
            true,
            1.77f,
            5.38f
        )
        builder.relativeLineTo(-1.22f, 2.52f)


        builder.relativeArcTo(
            6f,
            6f,
            0f,
            false,
            true,
            4.7f,
            6.41f
        )
        builder.relativeLineTo(-1.5f, 16.58f)

        builder.arcTo(
            8f,
            8f,
            0f,
            false,
            true,
            34.53f,
            45f
        )
        IconPathDrawer.drawHorizontalRule2(builder)

        builder.relativeArcTo(
            8f,
            8f,
            0f,
            false,
            true,
            -7.97f,
            -7.28f
        )
        // Mirrors the right side's (-1.5, 16.58) run: flipping that run left to right and walking
        // it backward gives this offset. The arc just before does the same for the radius-8 arc's
        // (-7.95, 7.28), to within 0.02.
        builder.relativeLineTo(-1.5f, -16.58f)

        builder.relativeArcTo(
            6f,
            6f,
            0f,
            false,
            true,
            5.4f,
            -6.51f
        )
        IconPathDrawer.drawPart3(builder)
        IconPathDrawer.drawTopSpan(builder)
        builder.relativeLineTo(1.42f, -2.8f)
        builder.close()

        builder.moveTo(36.6f, 11.1f)
        builder.relativeArcTo(
            0.8f,
            0.8f,
            0f,
            false,
            false,
            -0.37f,
            -1.05f
        )
        builder.relativeLineTo(-9.29f, -4.69f)
        builder.relativeArcTo(
            0.8f,
            0.8f,
            0f,
            false,
            false,
            -1.08f,
            0.37f
        )
        builder.relativeLineTo(-1.03f, 2.2f)

        // The arc, line, arc and line from (36.6, 11.1) reach (24.83, 7.93); this curve ends at
        // (25.4, 9.99), and the vertical run reaches (25.4, 14.59).
        builder.relativeCubicTo(0.36f, 0.6f, 0.57f, 1.3f, 0.57f, 2.06f)
        builder.relativeVerticalTo(4.6f)

        IconPathDrawer.drawGlyph35(builder)

        builder.relativeLineTo(1.6f, -3.49f)
        builder.close()

        builder.moveTo(13.33f, 18.6f)
        // Traced points are (9.99, 18.6), (7.99, 20.78), (9.49, 37.36), (13.49, 41), (34.53, 41),
        // (38.51, 37.36), (40, 20.78) and (38.01, 18.6); each left x plus its right partner gives
        // 48 to within 0.02, so the shape is mirrored about x = 24.
        builder.horizontalTo(9.99f)
        builder.relativeArcTo(
            2f,
            2f,
            0f,
            false,
            false,
            -2f,
            2.18f
        )
        builder.relativeLineTo(1.5f, 16.58f)
        builder.arcTo(
            4f,
            4f,
            0f,
            false,
            false,
            13.49f,
            41f
        )
        builder.relativeHorizontalTo(21.04f)

        builder.relativeArcTo(
            4f,
            4f,
            0f,
            false,
            false,
            3.98f,
            -3.64f
        )
        builder.lineTo(40f, 20.78f)
        builder.relativeArcTo(
            2f,
            2f,
            0f,
            false,
            false,
            -1.99f,
            -2.18f
        )
        builder.horizontalTo(13.33f)
        builder.close()

        // The previous subpath starts and ends at (13.33, 18.6), so this offset puts the next
        // start at (21.41, 14.6).
        builder.relativeMoveTo(8.08f, -4f)
        IconPathDrawer.drawNotchLeft3(builder)
        builder.relativeArcTo(
            0.8f,
            0.8f,
            0f,
            false,
            false,
            -0.8f,
            -0.8f
        )

        IconPathDrawer.drawPath84(builder)

        builder.relativeArcTo(
            0.8f,
            0.8f,
            0f,
            false,
            false,
            -0.8f,
            0.8f
        )
        IconPathDrawer.drawTickIcon(builder)

        IconPathDrawer.drawGlyph216(builder)
        builder.fillType = Path.FillType.WINDING
        paints.add(paint135)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        // Painted last, so it covers the first path where the two overlap.
        canvas.drawPath(builder.path, paint135)
    }
}
