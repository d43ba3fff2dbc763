/*
 * Builds one path from seven helper calls at construction, in the listed order, so any relative
 * command continues from where the previous helper stopped. The path is then drawn with the
 * inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ListIcon5: PathDrawable() {
    init {
        pathBuilder.drawIconPath553()
        pathBuilder.drawIcon30()
        pathBuilder.drawIconPath243()
        pathBuilder.drawShape10()
        pathBuilder.drawIconPath122()
        pathBuilder.drawGlyph245()
        pathBuilder.drawIconPath034()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
