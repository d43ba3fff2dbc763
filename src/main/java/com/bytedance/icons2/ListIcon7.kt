/*
 * Builds one closed WINDING contour from (28, 2), made almost entirely of named IconPathSegments
 * steps in init. drawContent paints it with the inherited paint after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ListIcon7 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3948)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3948)
    }

    init {
        MethodCollector.i(3835)
        with(IconPathSegments) {
            pathBuilder.moveTo(28f, 2f).drawStepLeftMid().drawDiagCurve().drawShape09().drawGlyph31().appendCornerFour().drawGlyph435().drawTurnedArrowC().traceSpoke().drawGlyph595().drawSegment39().close().setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3835)
    }
}
