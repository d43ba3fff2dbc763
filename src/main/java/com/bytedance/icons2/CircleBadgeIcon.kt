/*
 * Draws a badge: a blue disc with a white glyph on top, both limited by a clip outline. Three
 * PathBuilders are built once, at construction: the clip from drawBadgeClip, a circle that fills
 * the 48-unit space passed to drawScaled, and a glyph made of many contours. drawContent scales
 * first, then clips, then paints the disc and the glyph in that order. As a result the glyph lands
 * above the disc and both are cut to the clip.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class CircleBadgeIcon : PathDrawable() {

    // region <clip>

    private val clipPaint = Paint()

    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawBadgeClip(this@apply)
        setFillType(Path.FillType.WINDING)
    }

    // endregion

    // region <circle>

    private val circlePaint = Paint()

    private val circlePath = PathBuilder().apply {
        // Centre (24, 24) with radius 24 reaches 0 and 48 on both axes, so the disc touches all
        // four edges of the 48-unit box.
        addCircle(24f, 24f, 24f, Path.Direction.CW)
    }

    // endregion

    // region <glyph>

    private val glyphPaint = Paint()

    /**
     * Holds several outer shapes, each followed by smaller closed contours inside it. Under the
     * EVEN_ODD fill set in init, each nested contour is left unpainted as a hole.
     */
    private val glyphPath = PathBuilder().apply {
        moveTo(23.48f, 22.26f)
        relativeCubicTo(0.27f, -0.35f, 0.56f, -0.67f, 1.02f, -0.76f)
        relativeCubicTo(0.89f, -0.18f, 1.73f, 0.4f, 1.74f, 1.3f)
        relativeCubicTo(0.03f, 2.25f, 0.02f, 4.51f, 0.0f, 6.77f)
        relativeCubicTo(0.0f, 0.59f, -0.39f, 1.1f, -0.94f, 1.27f)
        relativeCubicTo(-0.56f, 0.22f, -1.2f, 0.05f, -1.58f, -0.44f)
        relativeCubicTo(-0.2f, -0.23f, -0.27f, -0.28f, -0.54f, -0.06f)
        relativeArcTo(3.46f, 3.46f, 0.0f, false, true, -3.45f, 0.57f)
        relativeCubicTo(-2.0f, -0.65f, -2.83f, -2.22f, -3.06f, -4.13f)
        relativeCubicTo(-0.23f, -2.07f, 0.46f, -3.83f, 2.3f, -4.91f)
        relativeArcTo(3.58f, 3.58f, 0.0f, false, true, 4.51f, 0.4f)
        close()
        // Starts the inner contour of the shape just closed; under EVEN_ODD it cuts the counter
        // out of that shape.
        relativeMoveTo(-1.9f, 1.64f)
        relativeArcTo(1.76f, 1.76f, 0.0f, false, true, 1.35f, 0.72f)
        relativeCubicTo(0.63f, 0.86f, 0.63f, 2.27f, 0.0f, 3.13f)
        relativeArcTo(1.86f, 1.86f, 0.0f, false, true, -1.46f, 0.74f)
        relativeArcTo(1.86f, 1.86f, 0.0f, false, true, -1.52f, -0.74f)
        relativeCubicTo(-0.28f, -0.4f, -0.44f, -0.87f, -0.46f, -1.36f)
        relativeCubicTo(-0.02f, -1.6f, 0.85f, -2.56f, 2.08f, -2.49f)
        close()
        relativeMoveTo(9.73f, 2.55f)
        relativeCubicTo(-0.1f, -2.9f, 1.81f, -5.07f, 4.52f, -5.15f)
        relativeCubicTo(2.88f, -0.09f, 4.98f, 1.84f, 5.07f, 4.67f)
        relativeCubicTo(0.1f, 2.85f, -1.66f, 4.87f, -4.35f, 5.15f)
        relativeArcTo(4.6f, 4.6f, 0.0f, false, true, -5.24f, -4.67f)
        close()
        relativeMoveTo(2.83f, -0.27f)
        relativeVerticalTo(-0.11f)
        relativeCubicTo(0.05f, -1.35f, 0.9f, -2.22f, 2.08f, -2.16f)
        relativeCubicTo(0.53f, 0.01f, 1.03f, 0.29f, 1.34f, 0.71f)
        relativeCubicTo(0.33f, 0.44f, 0.49f, 1.02f, 0.48f, 1.6f)
        relativeArcTo(2.6f, 2.6f, 0.0f, false, true, -0.49f, 1.57f)
        relativeArcTo(1.84f, 1.84f, 0.0f, false, true, -1.96f, 0.63f)
        relativeArcTo(1.85f, 1.85f, 0.0f, false, true, -1.04f, -0.77f)
        relativeArcTo(2.5f, 2.5f, 0.0f, false, true, -0.41f, -1.47f)
        close()
        relativeMoveTo(-3.82f, -0.23f)
        // The relative arc and curves after this call are measured from wherever
        // drawBadgeGlyphJoin leaves the current point.
        IconPathDrawer.drawBadgeGlyphJoin(this@apply)
        relativeArcTo(1.47f, 1.47f, 0.0f, false, true, -1.85f, 1.45f)
        relativeCubicTo(-0.56f, -0.15f, -1.0f, -0.74f, -1.0f, -1.46f)
        verticalTo(18.9f)
        relativeCubicTo(0.02f, -0.87f, 0.57f, -1.44f, 1.4f, -1.44f)
        relativeCubicTo(0.87f, 0.0f, 1.44f, 0.56f, 1.44f, 1.46f)
        IconPathDrawer.drawSharedCurve(this@apply)
        // A radius of 797.19 across a 3.51-unit chord bows the arc by only about 0.002 units,
        // since (3.51/2)² / (2 × 797.19) ≈ 0.0019. It therefore draws as an almost straight edge.
        relativeArcTo(797.19f, 797.19f, 0.0f, false, false, 0.0f, 3.51f)
        close()
        moveTo(12.08f, 28.2f)
        // The relative lines and curves that follow continue from the point where
        // drawBadgeDigitTop ends.
        IconPathDrawer.drawBadgeDigitTop(this@apply)
        relativeLineTo(0.42f, -0.54f)
        relativeLineTo(4.44f, -5.62f)
        relativeCubicTo(0.43f, -0.55f, 0.86f, -1.1f, 1.13f, -1.75f)
        relativeCubicTo(0.3f, -0.75f, -0.02f, -1.46f, -0.8f, -1.72f)
        relativeCubicTo(-0.34f, -0.09f, -0.7f, -0.13f, -1.05f, -0.12f)
        // An absolute horizontal line to x = 8.48 that keeps the current y, joining the relative
        // curves on either side.
        horizontalTo(8.48f)
        relativeCubicTo(-0.28f, 0.0f, -0.57f, 0.03f, -0.84f, 0.1f)
        relativeCubicTo(-0.43f, 0.1f, -0.77f, 0.45f, -0.87f, 0.88f)
        relativeCubicTo(-0.14f, 0.63f, 0.25f, 1.28f, 0.9f, 1.42f)
        relativeCubicTo(0.27f, 0.06f, 0.55f, 0.1f, 0.83f, 0.1f)
        IconPathDrawer.drawBadgeDigitMiddle(this@apply)
        relativeArcTo(0.6f, 0.6f, 0.0f, false, false, 0.11f, 0.0f)
        relativeCubicTo(0.1f, -0.01f, 0.21f, -0.02f, 0.3f, 0.12f)
        relativeLineTo(-0.3f, 0.4f)
        relativeCubicTo(-1.76f, 2.2f, -3.5f, 4.43f, -5.25f, 6.64f)
        relativeCubicTo(-0.43f, 0.56f, -0.65f, 1.17f, -0.34f, 1.84f)
        relativeCubicTo(0.32f, 0.68f, 0.96f, 0.82f, 1.62f, 0.85f)
        relativeArcTo(14.78f, 14.78f, 0.0f, false, false, 1.58f, 0.01f)
        relativeHorizontalTo(1.37f)
        relativeLineTo(4.1f, -0.01f)
        relativeCubicTo(0.98f, -0.01f, 1.5f, -0.61f, 1.4f, -1.5f)
        relativeCubicTo(-0.1f, -0.71f, -0.58f, -1.09f, -1.47f, -1.1f)
        IconPathDrawer.drawBadgeDigitBottom(this@apply)
        close()
    }

    // endregion

    init {
        // <circle>
        paints.add(circlePaint.apply {
            style = Paint.Style.FILL
            // 0xFF2A6AF6 is larger than Int.MAX_VALUE, so Kotlin types it as a Long. toInt() keeps
            // the low 32 bits, which gives the ARGB int that Paint expects, with alpha FF
            // (opaque).
            color = 0xFF2A6AF6.toInt()
        })
        // <glyph>
        paints.add(glyphPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        })
        // EVEN_ODD is what makes the glyph's nested contours into holes. Under WINDING, a nested
        // contour traced in the same direction as its outer shape would fill solid.
        glyphPath.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Clipping before both drawPath calls limits the disc and the glyph to the clip outline.
        // Drawing first and clipping afterwards would leave them uncut.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        // The glyph is drawn last so the white shape covers the disc; swapping these two calls
        // would hide it under the blue fill.
        canvas.drawPath(glyphPath.path, glyphPaint)
    }
}
