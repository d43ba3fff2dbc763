/*
 * Renders a two-layer icon. At construction the inherited pathBuilder gets an outer outline plus a
 * smaller inner one, and path68 holds four separate short rounded bars. drawContent scales the
 * canvas with 72, fills the first path with the inherited paint, and then fills path68 with
 * paint67, which the init block adds to the inherited paints collection. Because path68 is drawn
 * second, it covers the first fill wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class CompassIcon2 : PathDrawable() {
    /**
     * Each access yields the inherited pathBuilder, so the contours added in init are the ones
     * drawContent fills.
     */
    private val path get() = pathBuilder
    init {
        path.apply {
            // Traced step by step, this contour's last relative line ends at (65.56,8.60), 0.02
            // from the start, and close() joins that gap.
            moveTo(65.56f, 8.58f)
            relativeArcTo(1.66f, 1.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.11f, -2.1f)
            relativeLineTo(-16.51f, 5.59f)
            relativeCubicTo(-0.61f, 0.2f, -1.28f, 0.1f, -1.8f, -0.29f)
            lineTo(31.17f, 1.36f)
            arcTo(1.66f, 1.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, 28.5f, 2.7f)
            relativeLineTo(0.22f, 17.44f)
            relativeCubicTo(0.01f, 0.64f, -0.3f, 1.25f, -0.83f, 1.62f)
            lineTo(13.67f, 31.83f)
            relativeArcTo(1.66f, 1.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.47f, 2.95f)
            // This step reaches (29.46,39.55). The lineTo below moves by (-28.15,28.15), a 45°
            // stroke, and the later return of (28.5,-28.5) keeps that slope. Together they form a
            // thin diagonal strip to the lower-left corner.
            relativeLineTo(15.32f, 4.77f)
            lineTo(1.31f, 67.7f)
            relativeArcTo(0.96f, 0.96f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 1.36f)
            relativeLineTo(1f, 0.99f)
            relativeCubicTo(0.37f, 0.38f, 0.98f, 0.38f, 1.36f, 0f)
            relativeLineTo(28.5f, -28.5f)
            relativeLineTo(5.08f, 16.34f)
            relativeArcTo(1.66f, 1.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.95f, 0.47f)
            relativeLineTo(10.06f, -14.23f)
            relativeCubicTo(0.37f, -0.53f, 0.98f, -0.84f, 1.63f, -0.83f)
            relativeLineTo(17.43f, 0.22f)
            relativeArcTo(1.66f, 1.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.35f, -2.66f)
            lineTo(60.25f, 26.9f)
            relativeArcTo(1.96f, 1.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.29f, -1.8f)
            relativeLineTo(5.6f, -16.5f)
            close()
            // After close, this offset is applied to the outer start, giving (48.01,15.22). The
            // inner contour runs clockwise on screen while the outer runs counter-clockwise, so
            // under WINDING their windings cancel and the inner area stays empty.
            relativeMoveTo(-17.55f, 6.64f)
            relativeLineTo(13.31f, -4.51f)
            relativeLineTo(-4.51f, 13.31f)
            relativeArcTo(5.29f, 5.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.77f, 4.86f)
            relativeLineTo(8.4f, 11.27f)
            relativeLineTo(-14.05f, -0.18f)
            relativeArcTo(5.29f, 5.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.39f, 2.24f)
            relativeLineTo(-8.11f, 11.47f)
            relativeLineTo(-4.18f, -13.42f)
            relativeArcTo(5.29f, 5.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.48f, -3.48f)
            lineTo(18.35f, 32.6f)
            relativeLineTo(11.48f, -8.12f)
            relativeArcTo(5.29f, 5.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.23f, -4.39f)
            relativeLineTo(-0.18f, -14.05f)
            relativeLineTo(11.27f, 8.4f)
            relativeArcTo(5.29f, 5.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.86f, 0.77f)
            // The preceding arc returns to (48.01,15.21), within 0.01 of the inner start.
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    private val paint67 = Paint()

    /**
     * Four closed contours, each a bar about 9 units long and 2.3 wide with 0.5-radius corners.
     * The first goes from (59.08,48.88) to (59.74,48.58), then by (8.42,3.05) to (68.16,51.63),
     * and round to (58.3,51.05). Its final step of (0.78,-2.17) lands exactly on the start.
     */
    private val path68 = PathBuilder().apply {
        moveTo(59.08f, 48.88f)
        relativeCubicTo(0.1f, -0.26f, 0.4f, -0.4f, 0.66f, -0.3f)
        relativeLineTo(8.42f, 3.05f)
        relativeCubicTo(0.27f, 0.1f, 0.4f, 0.39f, 0.31f, 0.66f)
        relativeLineTo(-0.78f, 2.16f)
        relativeCubicTo(-0.1f, 0.27f, -0.4f, 0.4f, -0.66f, 0.3f)
        lineTo(58.6f, 51.7f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.3f, -0.65f)
        relativeLineTo(0.78f, -2.17f)
        close()
        // Each bar starts with an absolute moveTo, so its position does not depend on where the
        // previous close left the current point.
        moveTo(54.85f, 53.34f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.62f, -0.39f)
        relativeLineTo(-2.24f, 0.51f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.39f, 0.62f)
        relativeLineTo(2f, 8.74f)
        relativeCubicTo(0.06f, 0.27f, 0.33f, 0.45f, 0.61f, 0.38f)
        relativeLineTo(2.24f, -0.5f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.4f, -0.62f)
        relativeLineTo(-2f, -8.74f)
        close()
        moveTo(19.28f, 20.94f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.55f, 0.47f)
        relativeLineTo(-8.93f, -0.73f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.47f, -0.55f)
        relativeLineTo(0.18f, -2.3f)
        relativeCubicTo(0.03f, -0.28f, 0.27f, -0.49f, 0.56f, -0.46f)
        relativeLineTo(8.93f, 0.72f)
        relativeCubicTo(0.28f, 0.02f, 0.5f, 0.27f, 0.47f, 0.55f)
        relativeLineTo(-0.19f, 2.3f)
        close()
        moveTo(20.64f, 15.1f)
        relativeCubicTo(0.13f, 0.24f, 0.44f, 0.34f, 0.7f, 0.2f)
        relativeLineTo(2.02f, -1.08f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.21f, -0.7f)
        relativeLineTo(-4.22f, -7.9f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.7f, -0.21f)
        lineTo(16.62f, 6.5f)
        relativeArcTo(0.51f, 0.51f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, 0.7f)
        relativeLineTo(4.22f, 7.9f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += paint67
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        canvas.drawPath(path.path, paint)

        canvas.drawPath(path68.path, paint67)
    }
}
