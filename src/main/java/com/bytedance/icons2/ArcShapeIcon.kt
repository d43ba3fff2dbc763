/*
 * Builds two filled paths once, in the constructor, and replays them on every drawContent call.
 * The inherited pathBuilder gets its shape from a shared helper. The private path holds small
 * round-ended dashes, laid out in pairs that mirror each other left to right. The base is painted
 * first with the inherited paint, and the dashes go over it with paint20, which init registers in
 * paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ArcShapeIcon: PathDrawable() {

    /**
     * Here it is only handed to paints.add and drawPath, and this class gives it no colour or
     * style.
     */
    private val paint20: Paint = Paint()
    private val path: PathBuilder = PathBuilder()

    init {
        IconPathDrawer.drawCurvedBody(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        // The first dash starts at this absolute point, and the relative calls that follow are
        // offsets from it.
        path.moveTo(12f, 12.75f)
        path.relativeCubicTo(0.41f, 0f, 0.75f, 0.34f, 0.75f, 0.75f)
        path.relativeCubicTo(0f, 0.12f, 0f, 0.25f, 0.02f, 0.37f)
        // Each radius-0.75 arc spans an offset about 1.5 long: (-1.48, 0.19) measures 1.49. That
        // makes it close to a half circle, which gives the dash a rounded end 1.5 units wide.
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -1.48f, 0.19f)
        path.relativeArcTo(4.34f, 4.34f, 0f, false, true, -0.04f, -0.56f)
        IconPathDrawer.drawShape05(path)
        IconPathDrawer.pairedLine(path)

        path.relativeCubicTo(0.41f, 0f, 0.75f, 0.34f, 0.75f, 0.75f)
        path.relativeCubicTo(0f, 0.19f, -0.01f, 0.37f, -0.04f, 0.56f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, -1.48f, -0.2f)
        path.relativeLineTo(0.02f, -0.36f)
        IconPathDrawer.drawShape05(path)

        // There is no close before this move, so it starts a new contour. An Android fill treats
        // an open contour as closed.
        path.relativeMoveTo(-0.76f, 3.1f)

        path.relativeCubicTo(0.3f, 0.29f, 0.33f, 0.76f, 0.04f, 1.07f)
        path.relativeCubicTo(-0.22f, 0.24f, -0.47f, 0.48f, -0.74f, 0.7f)
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -0.96f, -1.15f)
        path.relativeCubicTo(0.22f, -0.19f, 0.42f, -0.38f, 0.6f, -0.57f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, 1.06f, -0.04f)

        path.close()

        // The next dash is the x-mirror of the one above, traced in reverse. For example, the last
        // arc (1.06, -0.04) becomes the first arc (1.06, 0.05). Mirroring and reversing together
        // keep the winding direction the same, so the winding fill never cancels one dash against
        // its partner.
        path.relativeMoveTo(-22.48f, 0f)

        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, 1.06f, 0.05f)
        path.relativeCubicTo(0.18f, 0.2f, 0.38f, 0.38f, 0.6f, 0.57f)
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -0.96f, 1.15f)
        path.relativeArcTo(7.86f, 7.86f, 0f, false, true, -0.75f, -0.7f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, 0.05f, -1.06f)

        path.close()

        // This pair, and the pair starting at the move of 3.48, follow the same
        // mirrored-and-reversed pattern.
        path.relativeMoveTo(19.61f, 2.33f)
        path.relativeCubicTo(0.17f, 0.38f, 0f, 0.82f, -0.37f, 1f)
        path.relativeLineTo(-0.9f, 0.37f)

        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -0.53f, -1.4f)
        path.relativeCubicTo(0.28f, -0.11f, 0.55f, -0.22f, 0.8f, -0.34f)
        path.relativeCubicTo(0.39f, -0.17f, 0.83f, 0f, 1f, 0.37f)

        path.close()

        path.relativeMoveTo(-16.74f, 0f)

        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, 1f, -0.37f)
        path.relativeCubicTo(0.25f, 0.12f, 0.52f, 0.23f, 0.8f, 0.33f)
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -0.52f, 1.4f)
        path.relativeCubicTo(-0.31f, -0.11f, -0.62f, -0.23f, -0.9f, -0.37f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.38f, -0.99f)

        path.close()

        path.relativeMoveTo(3.48f, 1.27f)

        path.relativeCubicTo(0.08f, -0.4f, 0.48f, -0.67f, 0.89f, -0.59f)
        path.relativeLineTo(0.87f, 0.16f)
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, -0.22f, 1.48f)
        path.relativeLineTo(-0.95f, -0.16f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.59f, -0.89f)

        path.close()

        path.relativeMoveTo(9.78f, 0f)

        path.relativeCubicTo(0.08f, 0.41f, -0.18f, 0.8f, -0.6f, 0.89f)
        path.relativeLineTo(-0.94f, 0.16f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.22f, -1.48f)
        path.relativeLineTo(0.88f, -0.16f)
        path.relativeCubicTo(0.4f, -0.08f, 0.8f, 0.19f, 0.88f, 0.6f)

        path.close()

        path.relativeMoveTo(-6.1f, 0.53f)

        path.relativeCubicTo(0f, -0.41f, 0.35f, -0.74f, 0.76f, -0.73f)
        // A 22.34 radius over a chord of 0.9 bows only about 0.0045 (0.45² / (2 × 22.34)), so this
        // edge is nearly straight.
        path.relativeArcTo(22.34f, 22.34f, 0f, false, false, 0.9f, 0f)
        path.relativeArcTo(0.75f, 0.75f, 0f, true, true, 0.03f, 1.5f)
        path.relativeArcTo(23.93f, 23.93f, 0f, false, true, -0.96f, 0f)
        path.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.73f, -0.77f)

        path.close()

        path.setFillType(Path.FillType.WINDING)

        paints.add(paint20)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The base is drawn first, so paint20 covers it wherever the two paths overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint20)
    }
}
