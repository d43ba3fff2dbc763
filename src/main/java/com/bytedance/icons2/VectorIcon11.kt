/*
 * Builds one filled path whose explicit subpaths begin at a moveTo and at two relative moves: an
 * outer contour with 4.25-radius corners, a shape traced with explicit curves and a short arc, and
 * a piece from a helper. The whole path is drawn with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon11 : PathDrawable() {
    init {
        pathBuilder.moveTo(8.25f, 5f)
        // From (8.25, 5) to (4, 9.25) the offset (-4.25, 4.25) equals the radius, a quarter-turn
        // corner. The curve ending (4.25, -4.26) away and the one reaching (39.75, 5) with
        // controls at x = 44 round other corners to about the same size.
        pathBuilder.arcTo(4.25f, 4.25f, 0f, false, false, 4f, 9.25f)

        IconPathDrawer.drawGlyph194(pathBuilder)

        IconPathDrawer.splitArc(pathBuilder)

        pathBuilder.relativeLineTo(7.3f, -7.28f)

        IconPathDrawer.drawIconShape40(pathBuilder)

        pathBuilder.relativeCubicTo(2.35f, 0f, 4.25f, -1.9f, 4.25f, -4.26f)

        IconPathDrawer.drawHeightMark(pathBuilder)

        pathBuilder.cubicTo(44f, 6.9f, 42.1f, 5f, 39.75f, 5f)

        IconPathDrawer.drawCornerMark(pathBuilder)

        pathBuilder.close()

        pathBuilder.relativeMoveTo(15.87f, 11.06f)

        pathBuilder.relativeCubicTo(-0.85f, 0f, -1.64f, 0.52f, -2.19f, 1.63f)

        pathBuilder.relativeCubicTo(-0.18f, 0.38f, -0.6f, 0.6f, -1.0f, 0.46f)

        pathBuilder.relativeLineTo(-2.36f, -0.79f)

        pathBuilder.relativeArcTo(
            0.7f,
            0.7f,
            0f,
            false,
            true,
            -0.45f,
            -0.94f
        )

        // This curve and the next, ending (6.0, -4.36) and (6.02, 6.03) away, make an outer bend
        // about 6 units across; the curve ending (-2.02, -2.03) near the close makes a bend about
        // 2 across.
        pathBuilder.relativeCubicTo(0.94f, -2.2f, 2.88f, -4.36f, 6.0f, -4.36f)
        pathBuilder.relativeCubicTo(3.32f, 0f, 6.02f, 2.7f, 6.02f, 6.03f)
        pathBuilder.relativeCubicTo(0f, 1.94f, -1.18f, 3.54f, -2.4f, 4.56f)
        pathBuilder.relativeArcTo(
            7.86f,
            7.86f,
            0f,
            false,
            true,
            -3.88f,
            1.76f
        )
        // A short hook back, (-0.75, -0.7), that ends the outer edge before the helper piece.
        pathBuilder.relativeCubicTo(-0.41f, 0.05f, -0.75f, -0.3f, -0.75f, -0.7f)

        IconPathDrawer.drawGlyph346(pathBuilder)

        pathBuilder.relativeCubicTo(
            0f,
            -0.42f,
            0.34f,
            -0.76f,
            0.73f,
            -0.89f
        )
        pathBuilder.relativeCubicTo(0.43f, -0.14f, 0.9f, -0.39f, 1.34f, -0.75f)
        pathBuilder.relativeCubicTo(0.74f, -0.61f, 0.96f, -1.2f, 0.96f, -1.48f)
        pathBuilder.relativeCubicTo(0f, -1.12f, -0.9f, -2.03f, -2.02f, -2.03f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(2.38f, 12.25f)

        IconPathDrawer.drawGlyph022(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
