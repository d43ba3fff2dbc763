/*
 * Starts from the same drawDocumentShape contour as PencilTipIcon, then appends a second closed
 * contour placed relative to where that helper stops.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PencilEditIcon : PathDrawable() {

    init {
        IconPathParts.drawDocumentShape(pathBuilder)

        // The offset applies to the helper's end point, so changing drawDocumentShape moves this
        // whole contour.
        pathBuilder.relativeMoveTo(-1.98f, 5.3f)
        pathBuilder.lineTo(10.7f, 22.94f)
        pathBuilder.relativeLineTo(11.48f, 1.06f)
        pathBuilder.arcTo(2.0f, 2.0f, 0.0f, false, true, 24.0f, 25.8f)
        pathBuilder.relativeLineTo(1.06f, 11.49f)
        pathBuilder.relativeLineTo(11.93f, -26.28f)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
