/*
 * Builds one filled path when the object is created. A helper-made outline comes first, then a
 * tapered frame from direct commands, then drawDoubleOval placed by a relative move. The path is
 * drawn with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNn : PathDrawable() {
    init {
        IconPathDrawer.drawLongOutlineShape(pathBuilder)
        pathBuilder.moveTo(8f, 19.4f)
        pathBuilder.relativeCubicTo(-0.01f, -0.15f, 0.12f, -0.39f, 0.43f, -0.39f)
        pathBuilder.relativeHorizontalTo(31.14f)
        pathBuilder.relativeCubicTo(0.31f, 0f, 0.44f, 0.24f, 0.43f, 0.4f)
        pathBuilder.lineTo(38f, 40.65f)
        pathBuilder.relativeCubicTo(-0.01f, 0.15f, -0.16f, 0.34f, -0.43f, 0.34f)
        pathBuilder.horizontalTo(10.42f)
        pathBuilder.relativeCubicTo(-0.27f, 0f, -0.42f, -0.2f, -0.43f, -0.34f)
        // The frame runs from x = 8 to 40 along the top at y ≈ 19, and from 9.99 to 38 along the
        // bottom at y ≈ 40.99, so it narrows downward. This line ends exactly on the start.
        pathBuilder.lineTo(8f, 19.4f)
        pathBuilder.close()
        // From the contour's start (8, 19.4), this would land at (20, 25.51).
        pathBuilder.relativeMoveTo(12f, 6.11f)
        IconPathDrawer.drawDoubleOval(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
