/*
 * Builds two subpaths at construction and fills them together; the second repeats the first's
 * ending with its anchor 15 units lower (18.17 versus 33.17).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconMailOpen : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(25.41f, 22.41f)
        pathBuilder.relativeLineTo(9.3f, -9.29f)
        GlyphSegments.drawCrossArc2(pathBuilder)
        pathBuilder.lineTo(24f, 18.17f)
        GlyphSegments.drawChevronReturn(pathBuilder)
        // Starts the second subpath at an absolute point, independent of where drawChevronReturn
        // stopped.
        pathBuilder.moveTo(25.41f, 37.41f)
        GlyphSegments.appendDiagonalLoop(pathBuilder)
        pathBuilder.lineTo(24f, 33.17f)
        GlyphSegments.drawChevronReturn(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
