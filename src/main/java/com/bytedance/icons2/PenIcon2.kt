/*
 * Builds a drawable from two filled paths prepared once in init. The inherited builder holds two
 * closed subpaths, each begun with an absolute moveTo and drawn only with inline arcs and curves.
 * pathBuilder11 holds a single closed shape of four relative segments. drawContent calls
 * drawScaled with 48, then paints the inherited path with paint and the second with paint45.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenIcon2: PathDrawable() {
    private val paint45: Paint = Paint()
    private val pathBuilder11 = PathBuilder()

    init {
        with(pathBuilder) {
            moveTo(28.09f, 10.9f)
            // Ends at (10.89, 28.08). The four curves that follow end at (28.08, 10.9), so close
            // bridges only 0.01.
            relativeArcTo(13f, 13f, 0f, false, true, -17.2f, 17.18f)
            relativeCubicTo(0.46f, -0.1f, 0.92f, -0.24f, 1.37f, -0.4f)
            relativeCubicTo(3f, -1.05f, 6.31f, -3.2f, 9.27f, -6.16f)
            relativeCubicTo(2.95f, -2.95f, 5.1f, -6.25f, 6.15f, -9.26f)
            relativeCubicTo(0.16f, -0.45f, 0.3f, -0.9f, 0.4f, -1.36f)
            close()
            // The second subpath starts at an absolute point and does not depend on where the
            // first one ended.
            moveTo(8.53f, 25.4f)
            relativeArcTo(8.88f, 8.88f, 0f, false, false, 2.75f, -0.55f)
            relativeCubicTo(2.49f, -0.87f, 5.42f, -2.74f, 8.13f, -5.45f)
            relativeCubicTo(2.7f, -2.7f, 4.57f, -5.63f, 5.44f, -8.13f)
            relativeCubicTo(0.83f, -2.38f, 0.64f, -3.94f, 0.04f, -4.74f)
            relativeArcTo(12.96f, 12.96f, 0f, false, false, -8.82f, -3.3f)
            relativeArcTo(13f, 13f, 0f, false, false, -9.54f, 21.66f)
            relativeCubicTo(0.44f, 0.32f, 1.1f, 0.53f, 2f, 0.51f)
            close()
            fillType = Path.FillType.WINDING
        }
        // Second path, drawn with its own paint
        with(pathBuilder11) {
            // This relative move is made on a fresh builder, so the start depends on the builder's
            // initial point. The four segments after it sum to about (-0.01, 0.01), which nearly
            // closes the shape before close.
            relativeMoveTo(31.62f, 20.6f)
            relativeLineTo(9.9f, 13.97f)
            relativeArcTo(4.98f, 4.98f, 0f, false, true, -6.95f, 6.94f)
            relativeLineTo(-13.97f, -9.9f)
            // A radius-15.93 arc whose offset (11.01, -11) almost cancels the three earlier steps.
            relativeArcTo(15.93f, 15.93f, 0f, false, false, 11.01f, -11f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint45)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(pathBuilder11.getPath(), paint45)
    }
}
