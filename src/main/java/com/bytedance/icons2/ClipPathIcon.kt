/*
 * Builds one filled icon path from two shared IconPathDrawer helpers, then on each draw calls
 * drawScaled with 48 and paints that path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class ClipPathIcon : PathDrawable() {

    init {
IconPathDrawer.drawLargeCircleFrame(pathBuilder)
IconPathDrawer.drawIconPart302(pathBuilder)
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
