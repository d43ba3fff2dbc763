/*
 * Fills a single path after calling drawScaled with 48. The path has three closed subpaths: a
 * pointed-top outline and two short bars with round ends.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DocumentIcon11 : PathDrawable() {

    init {
        // The outline has an apex edge at y 2.46 and eaves reaching x 4.82 and 40 at y 21. Its
        // walls run from x 7.32 to 35.17 and end at y 41, with radius-2 corners.
        pathBuilder.moveTo(22.77f, 2.46f)
        pathBuilder.lineTo(3.59f, 17.42f)
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 4.82f, 21f)
        pathBuilder.relativeHorizontalTo(2.5f)
        pathBuilder.verticalTo(39f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2f, 2f)
        pathBuilder.horizontalTo(33.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2f, -2f)
        pathBuilder.verticalTo(21f)
        pathBuilder.horizontalTo(40f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.24f, -3.57f)
        pathBuilder.lineTo(25.33f, 2.46f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.56f, 0f)
        pathBuilder.close()

        pathBuilder.moveTo(17.5f, 32f)
        // A radius-0.5 arc over a chord of 1 is a half circle, so this bar is 1 unit tall and runs
        // 13 units, from x 17.5 to 30.5, with round ends.
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0f, -1f)
        pathBuilder.horizontalTo(30.5f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0f, 1f)
        pathBuilder.close()

        pathBuilder.moveTo(17.5f, 41f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0f, 1f)
        pathBuilder.horizontalTo(22f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, true, false, 0f, -1f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
