/*
 * Builds one path in init and fills it in drawContent with the inherited paint. The path has an
 * outer rounded outline with a dip at the top centre and smaller contours laid out in rows inside
 * it. Under the WINDING rule, inner contours traced opposite to the outline leave gaps in its
 * fill, and the fully shown ones, such as the first and the one at (17, 25.17), run that way. Many
 * contours begin with a relative move, so removing or reordering one shifts the contours after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconPlane : PathDrawable() {
    init {
        MethodCollector.i(2993)
        // The first contour is traced in full: (10.9, 10.6) → (7.75, 13.95) → (7.01, 16.14) → 5.89
        // right to (12.9, 16.14) → (13.11, 15.17) → (16.61, 9.84) → back to about (10.9, 10.59).
        pathBuilder
            .moveTo(10.9f, 10.6f)
            .relativeArcTo(6.53f, 6.53f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.15f, 3.35f)
            .relativeCubicTo(-0.3f, 0.63f, -0.55f, 1.37f, -0.74f, 2.19f)
            .relativeHorizontalTo(5.89f)
            .relativeCubicTo(0.06f, -0.33f, 0.13f, -0.65f, 0.21f, -0.97f)
            .relativeCubicTo(0.57f, -2.15f, 1.67f, -4.12f, 3.5f, -5.33f)
            .relativeArcTo(11.03f, 11.03f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.71f, 0.75f)
            .close()
            .relativeMoveTo(15f, 2.67f)
        // The contour after the (9.18, 2.87) move roughly mirrors the first across x ≈ 24. Its
        // bottom edge also lies on y 16.14 but runs 6.01 from about x 35.08 to 41.09, and its
        // relative steps return to within 0.01 of its start.
        pathBuilder
            .drawBulge2()
            .drawSideStroke()
            .drawTinyDipThree()
            .relativeCubicTo(-0.45f, -1.83f, -1.24f, -2.9f, -2.25f, -3.4f)
            .relativeCubicTo(-0.4f, -0.19f, -1.25f, -0.16f, -2.38f, 0.23f)
            .relativeCubicTo(-0.3f, 0.1f, -0.59f, 0.22f, -0.84f, 0.33f)
            .close()
            .relativeMoveTo(9.18f, 2.87f)
            .relativeHorizontalTo(6.01f)
            .relativeArcTo(9.59f, 9.59f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.68f, -2.19f)
            .relativeArcTo(6.52f, 6.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.18f, -3.35f)
            .relativeArcTo(11.3f, 11.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.7f, -0.77f)
            .relativeCubicTo(1.8f, 1.23f, 2.85f, 3.22f, 3.36f, 5.38f)
            .relativeLineTo(0.2f, 0.93f)
            .close()
            .relativeMoveTo(-3.4f, 3.74f)
        // The cells reuse the same y values: 16.14, 19.88, 25.17 and 28.91. This makes the middle
        // band 5.29 tall (19.88 to 25.17), with 3.74 above and below it, and the relative moves of
        // 3.74 and 5.29 keep each contour on these lines.
        pathBuilder
            .appendVerticalTwentyFiveNine()
            .relativeVerticalTo(5.29f)
            .relativeHorizontalTo(5.02f)
            .relativeArcTo(23.55f, 23.55f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.76f, -5.28f)
            .close()
            .relativeMoveTo(2.98f, 5.29f)
        pathBuilder.drawOuterStroke()
            .relativeArcTo(18.32f, 18.32f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.03f, -5.29f)
            .relativeHorizontalTo(-6.03f)
            .relativeArcTo(27.29f, 27.29f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.66f, 5.29f)
            .close()
            .relativeMoveTo(-4.91f, 3.74f)
        pathBuilder.appendVerticalTwentyFiveNine()
            .relativeVerticalTo(6.81f)
            .relativeArcTo(24.97f, 24.97f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.85f, -6.81f)
            .close()
            .relativeMoveTo(-7.49f, 6.88f)
        // The cell starting at (17, 25.17) is traced in full: 5.27 right to (22.27, 25.17), 5.29
        // up, 6.01 left to (16.26, 19.88), then cubics adding (0.28, 3.04) and (0.46, 2.25) back
        // to (17, 25.17). It runs opposite to the final outline.
        pathBuilder
            .drawGlyph302()
            .drawStrokeRight18C()
            .relativeArcTo(23.74f, 23.74f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.07f, 6.88f)
            .close()
            .moveTo(17.0f, 25.17f)
            .relativeHorizontalTo(5.27f)
            .relativeVerticalTo(-5.29f)
            .relativeHorizontalTo(-6.01f)
            .relativeCubicTo(0.02f, 0.96f, 0.11f, 1.98f, 0.28f, 3.04f)
            .relativeCubicTo(0.12f, 0.75f, 0.27f, 1.5f, 0.46f, 2.25f)
            .close()
            .relativeMoveTo(-4.38f, -5.29f)
            .horizontalTo(6.64f)
            .relativeCubicTo(0.04f, 1.66f, 0.35f, 3.46f, 1.04f, 5.29f)
        // After the contour begun at about (12.62, 19.88) closes, the (−2.96, 9.03) move lands
        // near (9.66, 28.91) on the 28.91 line. The two arcs then reach (17.96, 36.24) and come
        // back up to (14.31, 28.91).
        pathBuilder
            .drawShape143()
            .relativeArcTo(26.12f, 26.12f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.64f, -5.28f)
            .close()
            .relativeMoveTo(-2.96f, 9.03f)
            .relativeArcTo(25.28f, 25.28f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.3f, 7.33f)
            .relativeArcTo(30.3f, 30.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.65f, -7.33f)
        // This contour's start follows from drawMinimalBar, so the absolute arcTo to (36.76, 31)
        // is what places it. From there it climbs to (38.46, 28.9) and runs 4.83 left along y
        // 28.9.
        pathBuilder.drawMinimalBar()
            .relativeMoveTo(20.63f, 7.03f)
            .arcTo(26.74f, 26.74f, 0f, isMoreThanHalf = false, isPositiveArc = false, 36.76f, 31f)
            .relativeCubicTo(0.64f, -0.66f, 1.2f, -1.37f, 1.7f, -2.1f)
            .relativeHorizontalTo(-4.83f)
            .relativeArcTo(31.85f, 31.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.35f, 7.03f)
            .close()
            .relativeMoveTo(-13.65f, -19.8f)
        // The final contour is the outer outline. It runs right along the top through (32.41, 6),
        // down the right side to about (44.75, 22.4), across to the bottom near (24.09, 42), and
        // up the left through (4.47, 12.33) and (15.67, 6). It ends in the top-centre dip near
        // (24.07, 9.66), where near-mirrored steps (1.68, −1.24) and (1.71, 1.25) meet.
        pathBuilder.drawInnerStroke()
            .relativeVerticalTo(-2.88f)
            .relativeCubicTo(-0.23f, -0.11f, -0.5f, -0.22f, -0.79f, -0.32f)
            .relativeCubicTo(-1.08f, -0.37f, -1.94f, -0.43f, -2.43f, -0.2f)
            .relativeCubicTo(-1.1f, 0.5f, -1.94f, 1.6f, -2.41f, 3.4f)
            .close()
            .relativeMoveTo(7.44f, -6.48f)
            .relativeCubicTo(0.46f, -0.37f, 1.03f, -0.8f, 1.68f, -1.24f)
            .cubicTo(27.41f, 7.3f, 29.86f, 6f, 32.41f, 6f)
            .relativeCubicTo(2.13f, 0f, 4.33f, 0.25f, 6.33f, 1.2f)
            .relativeArcTo(10.2f, 10.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.95f, 5.13f)
            .relativeCubicTo(1.2f, 2.57f, 1.63f, 6.28f, 1.06f, 10.07f)
            .relativeArcTo(20.67f, 20.67f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.4f, 11.24f)
            .relativeArcTo(30.57f, 30.57f, 0f, isMoreThanHalf = false, isPositiveArc = true, -12.86f, 7.9f)
            .relativeArcTo(9.8f, 9.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.4f, 0.46f)
            .relativeCubicTo(-1.75f, 0f, -8.75f, -1.2f, -15.38f, -8.39f)
            .cubicTo(1.9f, 26.2f, 2.17f, 17.27f, 4.47f, 12.33f)
            .relativeArcTo(10.21f, 10.21f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.9f, -5.13f)
            .relativeArcTo(14.5f, 14.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.3f, -1.2f)
            .relativeCubicTo(2.54f, 0f, 5.01f, 1.3f, 6.69f, 2.41f)
            .relativeCubicTo(0.66f, 0.44f, 1.24f, 0.88f, 1.71f, 1.25f)
            .close()
        // The fill rule applies to the whole path, so it decides how every contour above combines,
        // not only the last one.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2993)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3004)
        // Every coordinate written in init lies between 0 and 48, the value passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3004)
    }
}
