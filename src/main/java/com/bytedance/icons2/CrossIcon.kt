/*
 * Draws two layers. The inherited pathBuilder holds a rounded quadrilateral and two triangles,
 * painted with the inherited paint. pathBuilder54 holds helper-built segments, painted afterwards
 * with paint196, so that layer lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CrossIcon : PathDrawable() {

    /**
     * Default-constructed Paint for the second layer; it is also appended to the inherited paints
     * list.
     */
    private val paint196: Paint
    private val pathBuilder54: PathBuilder

    init {
        // Each unit-radius arc rounds a corner. The four arc offsets sum to zero and so do the
        // four line offsets, so the subpath ends exactly back at (33.4, 15.93).
        pathBuilder.moveTo(33.4f, 15.93f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.33f, -1.33f)
        pathBuilder.relativeLineTo(-11.5f, 5.5f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.47f, 0.47f)
        pathBuilder.relativeLineTo(-5.5f, 11.5f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.33f, 1.33f)
        pathBuilder.relativeLineTo(11.5f, -5.5f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.47f, -0.47f)
        pathBuilder.relativeLineTo(5.5f, -11.5f)
        pathBuilder.close()

        // The triangle runs (17.62, 30.38) → (21.29, 22.71) → (25.29, 26.71). The triangle reached
        // by the relative move is its point reflection through (24, 24); for example, 17.62 +
        // 30.38 = 48.
        pathBuilder.moveTo(17.62f, 30.38f)
        pathBuilder.relativeLineTo(3.67f, -7.67f)
        pathBuilder.relativeLineTo(4f, 4f)
        pathBuilder.relativeLineTo(-7.67f, 3.67f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(5.09f, -9.09f)
        pathBuilder.relativeLineTo(7.67f, -3.67f)
        pathBuilder.relativeLineTo(-3.67f, 7.67f)
        pathBuilder.relativeLineTo(-4f, -4f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        paint196 = Paint()
        pathBuilder54 = PathBuilder().apply {
            IconPathDrawer.drawRingFrame(this)
            IconPathDrawer.appendDropLine(this)
            IconPathDrawer.drawIconPath29(this)

            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint196)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)

        canvas.drawPath(pathBuilder54.build(), paint196)
    }
}
