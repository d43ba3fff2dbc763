/*
 * Builds three subpaths, each begun by an absolute moveTo at x = 9 (y 12.5, 23 and 33.5), and
 * draws them together with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationPinIcon7: PathDrawable() {
    init {
        pathBuilder.moveTo(9f, 12.5f)
        pathBuilder.drawIconPath311()
        pathBuilder.moveTo(9f, 23f)
        pathBuilder.drawBowl2()
        // The absolute end point (9, 25) is 2 below this subpath's start at (9, 23).
        pathBuilder.arcTo(0.5f, 0.5f, 0f, false, true, 9f, 25f)
        pathBuilder.drawShape743()
        pathBuilder.moveTo(9f, 33.5f)
        pathBuilder.drawIconPath311()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
