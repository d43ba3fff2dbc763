/*
 * Fills only the contour built by IconPathParts.drawDocumentShape, which PencilEditIcon also uses,
 * so edits to that helper change both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PencilTipIcon : PathDrawable() {

    init {
        IconPathParts.drawDocumentShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
