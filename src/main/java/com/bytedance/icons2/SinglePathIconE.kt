/*
 * Builds one winding-filled outline of three contours and draws it with the inherited paint in a
 * 48-unit square.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SinglePathIconE : PathDrawable() {

    init {
        IconPathParts.drawStartAt2x24(pathBuilder)
        // The chord here, about 43.19 units, is just under the 43.2 diameter of a 21.6-radius
        // circle, so the arc is almost a semicircle.
        pathBuilder.relativeArcTo(21.6f, 21.6f, 0f, false, true, 43.18f, -1.0f)
        pathBuilder.relativeCubicTo(0.02f, 0.55f, -0.43f, 1.0f, -0.98f, 1.0f)
        IconPathParts.drawGlyph43(pathBuilder)
        pathBuilder.relativeCubicTo(-10.84f, 0f, -19.0f, 8.16f, -19.0f, 19.0f)
        IconPathParts.drawLineTo16(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.55f, -0.45f, 1.0f, -1.0f, 0.98f)
        pathBuilder.arcTo(21.6f, 21.6f, 0f, false, true, 2.4f, 24.0f)
        pathBuilder.close()
        // This contour is symmetric about the line x = y: it starts at (28, 44.96), its end arc
        // lands at (44.96, 28), and the straight run goes from (31.39, 42.61) to (42.6, 31.4).
        pathBuilder.moveTo(28.0f, 44.96f)
        pathBuilder.relativeArcTo(10.7f, 10.7f, 0f, false, false, 3.39f, -2.35f)
        pathBuilder.lineTo(42.6f, 31.4f)
        pathBuilder.arcTo(10.7f, 10.7f, 0f, false, false, 44.96f, 28.0f)
        IconPathParts.drawGlyph43(pathBuilder)
        pathBuilder.relativeCubicTo(-8.63f, 0f, -15.0f, 6.37f, -15.0f, 15.0f)
        IconPathParts.drawGlyph84(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(16.5f, 22.0f)
        IconPathParts.drawSegment37(pathBuilder)
        IconPathParts.drawShape184(pathBuilder)
        IconPathParts.drawSegment37(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
