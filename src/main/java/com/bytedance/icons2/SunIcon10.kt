/*
 * Builds two outlines in the constructor and draws them in drawContent: first the inherited
 * pathBuilder with the inherited paint, then a second PathBuilder, path, over it with paint299.
 * The first outline pairs the subpath traced up to drawRimClose with a second one started by
 * relativeMoveTo(5.4, 17.65). That second subpath resembles the first's inner curve shifted 17
 * units left, traced the opposite way. The first outline uses EVEN_ODD fill, and the second
 * outline uses WINDING.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SunIcon10 : PathDrawable() {
    private val paint299: Paint
    private val path: PathBuilder
    init {
        PathSegments.drawHookedTail(pathBuilder)

        pathBuilder.relativeVerticalTo(14.8f)

        PathSegments.drawIconShape59(pathBuilder)

        pathBuilder.relativeHorizontalTo(12.22f)
        pathBuilder.relativeArcTo(25.65f, 25.65f, 0.0f, false, true, 5.62f, -9.43f)
        pathBuilder.relativeArcTo(7.67f, 7.67f, 0.0f, false, true, -4.4f, -3.63f)
        // Ends at (24, 23.5). The matching arc in the second subpath ends at (7, 23.5), 17 units
        // to the left.
        pathBuilder.arcTo(9.06f, 9.06f, 0.0f, false, true, 24.0f, 23.5f)
        pathBuilder.relativeCubicTo(0.0f, -1.7f, 0.35f, -3.18f, 1.06f, -4.46f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0.0f, false, true, 2.93f, -2.98f)
        pathBuilder.relativeArcTo(8.86f, 8.86f, 0.0f, false, true, 4.4f, -1.06f)
        pathBuilder.relativeCubicTo(2.07f, 0.0f, 3.76f, 0.46f, 5.06f, 1.39f)
        // Ends at (40, 20.3). Its counterpart in the second subpath is the line to (23, 20.31),
        // again 17 units to the left.
        pathBuilder.arcTo(6.3f, 6.3f, 0.0f, false, true, 40.0f, 20.3f)
        pathBuilder.relativeLineTo(-4.26f, 1.27f)
        pathBuilder.relativeArcTo(3.63f, 3.63f, 0.0f, false, false, -1.24f, -1.96f)
        pathBuilder.relativeCubicTo(-0.58f, -0.46f, -1.3f, -0.7f, -2.17f, -0.7f)
        pathBuilder.relativeCubicTo(-0.77f, 0.0f, -1.42f, 0.2f, -1.97f, 0.56f)
        pathBuilder.relativeCubicTo(-0.55f, 0.37f, -0.98f, 0.9f, -1.28f, 1.57f)
        pathBuilder.relativeArcTo(6.2f, 6.2f, 0.0f, false, false, -0.44f, 2.45f)
        pathBuilder.relativeCubicTo(0.0f, 0.94f, 0.15f, 1.76f, 0.44f, 2.45f)
        pathBuilder.relativeCubicTo(0.3f, 0.68f, 0.73f, 1.2f, 1.28f, 1.57f)
        pathBuilder.relativeCubicTo(0.56f, 0.37f, 1.23f, 0.55f, 2.0f, 0.55f)
        pathBuilder.relativeCubicTo(0.2f, 0.0f, 0.4f, -0.01f, 0.6f, -0.04f)
        // Equal steps of 4.32 in x and y make this a 45-degree line.
        pathBuilder.relativeLineTo(4.32f, -4.32f)
        pathBuilder.relativeArcTo(6.65f, 6.65f, 0.0f, false, true, 8.72f, -0.6f)

        PathSegments.drawOuterRim(pathBuilder)

        PathSegments.drawRimClose(pathBuilder)

        // Offset from where drawRimClose leaves the pen. The sweep flags here are false where the
        // first subpath's matching arcs use true, so the two subpaths run in opposite directions.
        pathBuilder.relativeMoveTo(5.4f, 17.65f)
        pathBuilder.relativeArcTo(7.67f, 7.67f, 0.0f, false, false, 2.93f, 3.0f)
        pathBuilder.relativeArcTo(8.86f, 8.86f, 0.0f, false, false, 4.4f, 1.07f)
        pathBuilder.relativeCubicTo(2.1f, 0.0f, 3.78f, -0.45f, 5.06f, -1.36f)
        pathBuilder.relativeArcTo(6.48f, 6.48f, 0.0f, false, false, 2.52f, -3.98f)
        pathBuilder.relativeLineTo(-4.21f, -1.24f)
        pathBuilder.relativeArcTo(3.76f, 3.76f, 0.0f, false, true, -1.24f, 1.98f)
        pathBuilder.relativeCubicTo(-0.58f, 0.45f, -1.3f, 0.67f, -2.15f, 0.67f)
        pathBuilder.relativeCubicTo(-0.76f, 0.0f, -1.43f, -0.18f, -2.0f, -0.55f)
        pathBuilder.relativeCubicTo(-0.54f, -0.37f, -0.97f, -0.9f, -1.28f, -1.57f)
        pathBuilder.relativeCubicTo(-0.29f, -0.7f, -0.43f, -1.51f, -0.43f, -2.45f)
        pathBuilder.relativeCubicTo(0.0f, -0.95f, 0.14f, -1.77f, 0.43f, -2.45f)
        pathBuilder.relativeCubicTo(0.3f, -0.68f, 0.74f, -1.2f, 1.29f, -1.57f)
        pathBuilder.relativeCubicTo(0.55f, -0.37f, 1.2f, -0.55f, 1.97f, -0.55f)
        pathBuilder.relativeCubicTo(0.87f, 0.0f, 1.6f, 0.23f, 2.17f, 0.69f)
        pathBuilder.relativeCubicTo(0.58f, 0.45f, 1.0f, 1.1f, 1.24f, 1.96f)
        pathBuilder.lineTo(23.0f, 20.31f)
        pathBuilder.relativeArcTo(6.3f, 6.3f, 0.0f, false, false, -2.57f, -3.92f)
        pathBuilder.arcTo(8.53f, 8.53f, 0.0f, false, false, 15.38f, 15.0f)
        pathBuilder.relativeCubicTo(-1.66f, 0.0f, -3.13f, 0.35f, -4.4f, 1.06f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0.0f, false, false, -2.93f, 2.98f)
        pathBuilder.arcTo(9.11f, 9.11f, 0.0f, false, false, 7.0f, 23.5f)
        pathBuilder.relativeCubicTo(0.0f, 1.68f, 0.35f, 3.16f, 1.05f, 4.43f)

        // z
        pathBuilder.close()
        // With EVEN_ODD, any area enclosed by both subpaths renders as a hole whatever direction
        // each was traced. Under WINDING, such a hole would rely on the subpaths running in
        // opposite directions.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint299 = Paint()
        path = PathBuilder()
        // M: 32.84 33.8
        path.moveTo(32.84f, 33.8f)

        // builder is a second reference to the same PathBuilder as path, so calls through either
        // name extend one outline, in the order written.
        val builder = path
        // A radius of 21.65 over a chord of about 10.09 (5.28 by 8.6) is well within the 43.3
        // diameter, so the arc bends only gently.
        builder.relativeArcTo(21.65f, 21.65f, 0.0f, false, false, -5.28f, 8.6f)
        path.relativeLineTo(-0.67f, 2.07f)
        builder.relativeCubicTo(-0.46f, 1.44f, 0.9f, 2.8f, 2.34f, 2.33f)
        // l: 2.05-0.67
        path.relativeLineTo(2.05f, -0.67f)
        PathSegments.drawTwinSwoosh(path)
        // A radius of 2.64 over a 3.75 chord is below the 5.28 diameter, so a circle of that
        // radius reaches both endpoints.
        path.relativeArcTo(2.64f, 2.64f, 0.0f, false, false, -3.75f, 0.0f)
        // l: -0.15.16
        path.relativeLineTo(-0.15f, 0.16f)
        // l: -5.04 5.03
        path.relativeLineTo(-5.04f, 5.03f)
        // l: -2.07 2.07
        path.relativeLineTo(-2.07f, 2.07f)
        // z
        path.close()
        path.setFillType(Path.FillType.WINDING)
        // Registers paint299 in the inherited paints collection. drawContent still passes paint299
        // to drawPath directly.
        paints.add(paint299)
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before both drawPath calls, so any change it makes to the canvas applies to both
        // outlines. The coordinates used here mostly fall within 0 to 48.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second shape is filled with its own paint.
        canvas.drawPath(path.path, paint299)
    }
}
