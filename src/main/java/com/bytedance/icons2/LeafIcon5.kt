/*
 * Draws five separate closed pieces as one filled path. Each piece is a rounded blade: straight
 * runs joined by small arcs and short cubics, closed back to its own start. The constructor builds
 * them once into the inherited pathBuilder. drawContent calls drawScaled with 48 before drawing
 * with the inherited paint. Pieces two to four are placed by relative moves from the start of the
 * piece before them, so moving one piece shifts the ones after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LeafIcon5 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1532)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1532)
    }

    init {
        MethodCollector.i(1437)
        /**
         * Content
         */
        pathBuilder.relativeMoveTo(12.3f, 23.18f)
        pathBuilder.relativeLineTo(7.83f, 4.09f)
        pathBuilder.relativeCubicTo(1.5f, 0.78f, 1.27f, 3.15f, -0.36f, 3.58f)
        pathBuilder.relativeLineTo(-8.45f, 2.25f)
        // Arcs of radius about 1.7 to 2 round the blade's end. Each has large-arc false, so only
        // the short way round is drawn.
        pathBuilder.relativeArcTo(1.68f, 1.68f, 0f, false, true, -1.46f, -0.28f)
        pathBuilder.relativeArcTo(1.87f, 1.87f, 0f, false, true, -0.52f, -0.6f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -0.24f, -0.76f)
        pathBuilder.relativeCubicTo(-0.26f, -2.42f, -0.02f, -4.86f, 0.7f, -7.17f)
        pathBuilder.relativeCubicTo(0.09f, -0.26f, 0.22f, -0.5f, 0.4f, -0.7f)
        pathBuilder.relativeCubicTo(0.17f, -0.2f, 0.38f, -0.35f, 0.62f, -0.45f)
        pathBuilder.relativeArcTo(1.7f, 1.7f, 0f, false, true, 1.47f, 0.04f)
        pathBuilder.close()
        // After close() the current point is the start of the closed piece, as in SVG path data.
        // This move therefore lands at (12.3 + 3.45, 23.18 + 20.1) = (15.75, 43.28).
        pathBuilder.relativeMoveTo(3.45f, 20.1f)
        pathBuilder.relativeCubicTo(1.88f, 1.37f, 4.01f, 2.29f, 6.25f, 2.7f)
        pathBuilder.relativeArcTo(1.68f, 1.68f, 0f, false, false, 1.43f, -0.41f)
        pathBuilder.relativeCubicTo(0.2f, -0.17f, 0.36f, -0.39f, 0.48f, -0.63f)
        pathBuilder.relativeCubicTo(0.11f, -0.25f, 0.17f, -0.52f, 0.18f, -0.79f)
        // The long straight side of the second blade, running 9.3 units up.
        pathBuilder.relativeLineTo(0.31f, -9.3f)
        pathBuilder.relativeCubicTo(0.05f, -1.8f, -2f, -2.69f, -3.13f, -1.36f)
        pathBuilder.relativeLineTo(-5.84f, 6.92f)
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, false, false, -0.44f, 1.51f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.76f, 1.36f)
        pathBuilder.close()
        // Relative to (15.75, 43.28), the third piece starts at (27.18, 34.04).
        pathBuilder.relativeMoveTo(11.43f, -9.24f)
        pathBuilder.relativeLineTo(4.63f, 7.9f)
        pathBuilder.relativeCubicTo(0.13f, 0.23f, 0.32f, 0.43f, 0.53f, 0.58f)
        pathBuilder.relativeArcTo(1.74f, 1.74f, 0f, false, false, 1.47f, 0.25f)
        pathBuilder.relativeCubicTo(0.24f, -0.07f, 0.47f, -0.2f, 0.67f, -0.37f)
        // The one large arc in this piece (radius 16.55, chord about 7) gives the blade its curved
        // outer edge.
        pathBuilder.relativeArcTo(16.55f, 16.55f, 0f, false, false, 4.15f, -5.68f)
        pathBuilder.relativeArcTo(2.04f, 2.04f, 0f, false, false, -0.42f, -2.24f)
        pathBuilder.relativeArcTo(1.79f, 1.79f, 0f, false, false, -0.65f, -0.4f)
        pathBuilder.relativeLineTo(-8.3f, -2.88f)
        pathBuilder.relativeCubicTo(-1.59f, -0.55f, -2.96f, 1.32f, -2.08f, 2.84f)
        pathBuilder.close()
        // Relative to (27.18, 34.04), the fourth piece starts at (38.85, 22.94).
        pathBuilder.relativeMoveTo(11.67f, -11.1f)
        pathBuilder.relativeArcTo(16.58f, 16.58f, 0f, false, false, -3.97f, -5.82f)
        pathBuilder.relativeArcTo(1.77f, 1.77f, 0f, false, false, -1.41f, -0.46f)
        pathBuilder.relativeCubicTo(-0.25f, 0.03f, -0.5f, 0.13f, -0.71f, 0.27f)
        pathBuilder.relativeCubicTo(-0.22f, 0.14f, -0.4f, 0.33f, -0.55f, 0.56f)
        pathBuilder.relativeLineTo(-4.88f, 7.72f)
        pathBuilder.relativeCubicTo(-0.93f, 1.48f, 0.37f, 3.4f, 1.99f, 2.91f)
        pathBuilder.relativeLineTo(8.38f, -2.56f)
        pathBuilder.relativeCubicTo(0.25f, -0.08f, 0.48f, -0.2f, 0.67f, -0.39f)
        pathBuilder.relativeCubicTo(0.2f, -0.18f, 0.35f, -0.4f, 0.46f, -0.64f)
        pathBuilder.relativeArcTo(2.04f, 2.04f, 0f, false, false, 0.02f, -1.6f)
        pathBuilder.close()
        // An absolute move, so the fifth piece starts at (13.8, 5.54) whatever the pieces before
        // it do.
        pathBuilder.moveTo(13.8f, 5.54f)
        pathBuilder.relativeCubicTo(-0.23f, 0.1f, -0.43f, 0.27f, -0.59f, 0.47f)
        pathBuilder.relativeArcTo(1.96f, 1.96f, 0f, false, false, -0.42f, 1.47f)
        pathBuilder.relativeCubicTo(0.03f, 0.26f, 0.1f, 0.51f, 0.23f, 0.74f)
        pathBuilder.relativeLineTo(8.18f, 15.16f)
        pathBuilder.relativeCubicTo(0.92f, 1.7f, 3.35f, 1f, 3.35f, -0.96f)
        // verticalTo keeps x and sets y to 4.92; the arc then ends at the absolute point (24,
        // 3.51).
        pathBuilder.verticalTo(4.92f)
        pathBuilder.arcTo(2.02f, 2.02f, 0f, false, false, 24f, 3.51f)
        pathBuilder.relativeCubicTo(-0.18f, -0.18f, -0.4f, -0.32f, -0.63f, -0.4f)
        pathBuilder.relativeArcTo(1.68f, 1.68f, 0f, false, false, -0.73f, -0.1f)
        // This arc ends at (13.81, 5.53), within 0.01 of the start (13.8, 5.54), so close() adds
        // only a tiny edge.
        pathBuilder.relativeArcTo(23.95f, 23.95f, 0f, false, false, -8.83f, 2.52f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1437)
    }

}
