/*
 * Builds one closed contour in the inherited pathBuilder when the object is constructed and fills
 * it with the inherited paint after drawScaled(canvas, 72f) on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class MapPinIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2775)
        pathBuilder.moveTo(49.55f, 2.06f)
        pathBuilder.horizontalTo(38.19F)
        pathBuilder.verticalTo(48.30F)
        // The two radius-9.93 arcs go from (38.19, 48.30) to (28.38, 58.33) and back up to (18.56,
        // 48.30). The outer cubics below span x 7.20 to 49.74 at that same y.
        pathBuilder.relativeArcTo(9.93f, 9.93F, 0F, false, true, -9.81F, 10.03F)
        pathBuilder.relativeArcTo(9.93f, 9.93F, 0F, false, true, -9.82F, -10.03F)
        pathBuilder.relativeCubicTo(0f, -5.41F, 4.28F, -9.84F, 9.52F, -10.04F)
        pathBuilder.relativeVerticalTo(-11.60F)
        pathBuilder.cubicTo(16.52F, 26.84F, 7.20F, 36.38F, 7.20F, 48.30F)
        pathBuilder.relativeCubicTo(0f, 12.0F, 9.52F, 21.64F, 21.27F, 21.64F)
        pathBuilder.relativeCubicTo(11.76F, 0f, 21.27F, -9.74F, 21.27F, -21.64F)
        pathBuilder.verticalTo(24.59F)
        pathBuilder.arcTo(26.2F, 26.2F, 0F, false, false, 64.80F, 29.70F)
        PathSegments.drawShapeHook(pathBuilder)
        pathBuilder.arcTo(15.9F, 15.9f, 0F, false, true, 49.55F, 2.05F)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2775)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2878)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2878)
    }
}
