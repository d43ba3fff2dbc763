/*
 * Builds a single-layer icon whose two contours go into the inherited pathBuilder at construction
 * and are drawn with the inherited paint. The first contour follows the same outline LinkIcon14
 * builds in its second PathBuilder. The second contour starts at (32, 20) and is finished by
 * drawPathPart01().
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserIcon3 : PathDrawable() {
    init {
        MethodCollector.i(2867)
        pathBuilder.drawIconPath58()
        pathBuilder.arcTo(53.37f, 53.37f, 0.0f, false, false, 3.53f, 24.0f)
        pathBuilder.drawGlyph575()
        // A radius of 53.4 over an offset of 2.9, 2.78 is nearly flat; LinkIcon14 draws the same
        // step as a relative cubic.
        pathBuilder.relativeArcTo(53.4f, 53.4f, 0.0f, false, false, 2.9f, 2.78f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0.0f, false, false, 2.77f, 1.66f)
        pathBuilder.relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 4.94f, 0.0f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0.0f, false, false, 2.77f, -1.66f)
        pathBuilder.relativeArcTo(53.4f, 53.4f, 0.0f, false, false, 2.9f, -2.78f)
        pathBuilder.drawIcon16()
        pathBuilder.relativeArcTo(5.07f, 5.07f, 0.0f, false, false, -0.5f, -1.94f)
        pathBuilder.close()
        pathBuilder.moveTo(32.0f, 20.0f)
        pathBuilder.drawPathPart01()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2867)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2918)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        MethodCollector.o(2918)
    }
}
