/*
 * Builds two filled paths once in init and draws them in order in drawContent, after calling
 * drawScaled with 72. The inherited pathBuilder holds a tilted frame with rounded corners, a
 * second frame offset behind it, and a ridge of peaks and valleys inside the front frame; it is
 * filled with the inherited paint. The private path holds a single ring and is filled with
 * paint59, which init adds to the inherited paints list. Because path is drawn second, the ring
 * lands on top of the frame shapes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatIcon2 : PathDrawable() {
    private val path = PathBuilder()
    private val paint59 = Paint()

    init {
        // This is the outer edge of the front frame. Its corners are arcs of radius 4.07, and the
        // lineTo back to 0.84, 17.65 closes the contour exactly where it started.
        pathBuilder.moveTo(0.84f, 17.65f)
        pathBuilder.arcTo(4.07f, 4.07f, 0f, false, true, 4.22f, 13.0f)
        pathBuilder.lineTo(46.8f, 6.25f)
        pathBuilder.relativeArcTo(4.07f, 4.07f, 0f, false, true, 4.65f, 3.38f)
        pathBuilder.relativeLineTo(0.34f, 2.11f)
        pathBuilder.relativeLineTo(16.15f, 3.03f)
        pathBuilder.relativeArcTo(4.07f, 4.07f, 0f, false, true, 3.26f, 4.69f)
        pathBuilder.relativeLineTo(-7.02f, 41.1f)
        pathBuilder.relativeArcTo(4.07f, 4.07f, 0f, false, true, -4.68f, 3.33f)
        pathBuilder.relativeLineTo(-21.09f, -3.5f)
        pathBuilder.relativeLineTo(-26.04f, 4.13f)
        pathBuilder.relativeArcTo(4.07f, 4.07f, 0f, false, true, -4.66f, -3.38f)
        pathBuilder.lineTo(0.84f, 17.65f)
        pathBuilder.close()
        // Measured from 0.84, 17.65, this begins the back frame at 47.96, 58.88.
        pathBuilder.relativeMoveTo(47.12f, 41.23f)
        pathBuilder.relativeLineTo(12.05f, 2.0f)
        pathBuilder.relativeCubicTo(0.55f, 0.09f, 1.07f, -0.28f, 1.17f, -0.84f)
        pathBuilder.relativeLineTo(7.02f, -41.1f)
        pathBuilder.relativeCubicTo(0.1f, -0.55f, -0.27f, -1.07f, -0.81f, -1.17f)
        pathBuilder.lineTo(52.3f, 14.94f)
        pathBuilder.relativeLineTo(6.05f, 38.18f)
        pathBuilder.relativeArcTo(4.07f, 4.07f, 0f, false, true, -3.38f, 4.65f)
        pathBuilder.relativeLineTo(-7.0f, 1.11f)
        pathBuilder.close()

        // This is the inner edge of the front frame, with the ridge cut along its bottom. From
        // 10.67, 60.21 the lines climb and fall through peaks near 24.98, 42.85 and 43.56, 32.35,
        // then rise to the top edge.
        pathBuilder.moveTo(4.7f, 16.01f)
        pathBuilder.relativeCubicTo(-0.56f, 0.09f, -0.94f, 0.6f, -0.85f, 1.16f)
        pathBuilder.relativeLineTo(6.82f, 43.04f)
        pathBuilder.lineTo(21.4f, 43.55f)
        pathBuilder.relativeArcTo(2.54f, 2.54f, 0f, false, true, 3.58f, -0.7f)
        pathBuilder.relativeLineTo(5.97f, 4.11f)
        pathBuilder.relativeLineTo(8.96f, -13.95f)
        pathBuilder.relativeArcTo(2.54f, 2.54f, 0f, false, true, 3.65f, -0.66f)
        pathBuilder.relativeLineTo(9.52f, 7.07f)
        pathBuilder.relativeLineTo(-4.64f, -29.31f)
        pathBuilder.relativeCubicTo(-0.09f, -0.56f, -0.6f, -0.93f, -1.16f, -0.85f)
        pathBuilder.relativeLineTo(-42.6f, 6.75f)
        pathBuilder.close()
        // This starts 49.8, 38.75 from the previous contour's last point 4.68, 16.01, that is, at
        // 54.48, 54.76.
        pathBuilder.relativeMoveTo(49.8f, 38.75f)
        pathBuilder.relativeCubicTo(0.55f, -0.09f, 0.92f, -0.61f, 0.84f, -1.17f)
        pathBuilder.relativeLineTo(-1.57f, -9.88f)
        pathBuilder.relativeLineTo(-11.57f, -8.58f)
        pathBuilder.relativeLineTo(-8.96f, 13.93f)
        pathBuilder.relativeArcTo(2.54f, 2.54f, 0f, false, true, -3.58f, 0.7f)
        pathBuilder.relativeLineTo(-5.96f, -4.11f)
        pathBuilder.relativeLineTo(-10.05f, 15.58f)
        pathBuilder.relativeLineTo(40.84f, -6.47f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING

        // Each circle of the ring is traced as two half circles. The 3.56-radius pair spans 1.11,
        // 7.04 (a length of about 7.12), and the 6.61-radius pair spans 13.06, -2.07 (about
        // 13.22). Both circles are centred near 17.58, 26.65. They use opposite sweep flags, so
        // under WINDING the small circle is a hole.
        path.moveTo(17.02f, 23.13f)
        path.relativeArcTo(3.56f, 3.56f, 0f, true, false, 1.11f, 7.04f)
        path.relativeArcTo(3.56f, 3.56f, 0f, false, false, -1.11f, -7.04f)
        path.close()
        // From 17.02, 23.13, where the small circle ends, this moves to 11.05, 27.68 on the large
        // circle.
        path.relativeMoveTo(-5.97f, 4.55f)
        path.relativeArcTo(6.61f, 6.61f, 0f, true, true, 13.06f, -2.07f)
        path.relativeArcTo(6.61f, 6.61f, 0f, false, true, -13.06f, 2.07f)
        path.close()

        path.fillType = Path.FillType.WINDING

        paints.add(paint59)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint59)
    }

}
