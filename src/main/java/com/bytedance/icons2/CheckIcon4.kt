/*
 * Builds one filled WINDING path in init by chaining IconPathDrawer segment helpers onto
 * pathBuilder, and drawContent fills it with the inherited paint on a 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CheckIcon4: PathDrawable() {

    init {
        IconPathDrawer.drawGlyphPart33(pathBuilder)
        // Starts a new contour offset from wherever drawGlyphPart33 left the pen, so the order of
        // the helper calls fixes every later point.
        pathBuilder.relativeMoveTo(-5.95f, 6.1f)
        IconPathDrawer.drawWaveTail3(pathBuilder)
        IconPathDrawer.drawSideStroke(pathBuilder)
        IconPathDrawer.traceMantle(pathBuilder)
        IconPathDrawer.drawWaveShape(pathBuilder)
        IconPathDrawer.drawVideoIcon(pathBuilder)
        IconPathDrawer.drawDropTail2(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
    }
}
