/*
 * Builds one filled vector path in the constructor and paints it on every draw. The init block
 * records two closed subpaths into the inherited pathBuilder, with every coordinate within a
 * 48-unit square. drawContent then calls drawScaled with 48 and draws the finished path with the
 * inherited paint. Nothing rebuilds the path afterwards, so all of the geometry is fixed at
 * construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class AttachIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(25.25f, 4.45f)
        pathBuilder.relativeCubicTo(-0.72f, -0.6f, -1.78f, -0.6f, -2.5f, 0.0f)
        pathBuilder.lineTo(2.34f, 21.49f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.13f, 1.33f)
        pathBuilder.relativeLineTo(1.23f, 1.44f)
        pathBuilder.relativeArcTo(0.99f, 0.99f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.43f, 0.07f)
        pathBuilder.relativeLineTo(1.63f, -1.57f)
        pathBuilder.relativeLineTo(1.72f, 18.61f)
        pathBuilder.arcTo(2.92f, 2.92f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 11.16f, 44.0f)
        pathBuilder.relativeHorizontalTo(24.78f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 3.9f, -3.5f)
        pathBuilder.relativeLineTo(1.65f, -17.74f)
        pathBuilder.relativeLineTo(1.63f, 1.57f)
        pathBuilder.relativeCubicTo(0.4f, 0.4f, 1.07f, 0.36f, 1.43f, -0.07f)
        pathBuilder.relativeLineTo(1.23f, -1.44f)
        pathBuilder.relativeCubicTo(0.34f, -0.4f, 0.28f, -1.0f, -0.12f, -1.33f)
        // Ends 0.01 to the right of the starting x (25.26 against 25.25); close() adds the short
        // segment back to the moveTo point.
        pathBuilder.lineTo(25.26f, 4.45f)
        pathBuilder.close()
        // Starts the second subpath. Its steps run left, up, right and back down, the opposite way
        // round from the first subpath, so under the WINDING rule set below the two cancel and
        // this region stays unfilled.
        pathBuilder.relativeMoveTo(-2.71f, 29.83f)
        pathBuilder.relativeCubicTo(-1.95f, 1.1f, -4.38f, -0.27f, -4.38f, -2.47f)
        pathBuilder.relativeVerticalTo(-9.9f)
        pathBuilder.relativeCubicTo(0.0f, -2.2f, 2.43f, -3.58f, 4.38f, -2.48f)
        pathBuilder.relativeLineTo(8.76f, 4.95f)
        pathBuilder.relativeArcTo(2.83f, 2.83f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 4.95f)
        pathBuilder.relativeLineTo(-8.76f, 4.95f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before drawPath so whatever it sets on the canvas applies to the path; 48 matches
        // the extent of the coordinates above.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
