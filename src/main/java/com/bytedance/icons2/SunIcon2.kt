/*
 * Builds one shape in the constructor and draws it with the inherited paint, almost entirely from
 * PathSteps.Shared steps. drawLineLong15, drawGlyph254 and drawGlyph344 are each called twice. The
 * shape begins with drawSegment02, the same step LinkIcon16 appends last, before its first moveTo.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SunIcon2 : PathDrawable() {

    init {
        MethodCollector.i(2755)
        PathSteps.Shared.drawSegment02(pathBuilder)
        pathBuilder.moveTo(46.0f, 45.0f)
        PathSteps.Shared.appendDoubleArc(pathBuilder)
        PathSteps.Shared.drawLineLong15(pathBuilder)
        PathSteps.Shared.drawFoldedDiag(pathBuilder)
        PathSteps.Shared.drawGlyph254(pathBuilder)
        PathSteps.Shared.drawSquareCorner9(pathBuilder)
        PathSteps.Shared.drawGlyph344(pathBuilder)
        // A chord of 16 equals the diameter of a radius-8 arc, so this is a half circle. The
        // radius-5 arc further down spans 10, also a half circle, but with the opposite sweep.
        pathBuilder.relativeArcTo(8.0f, 8.0f, 0.0f, true, false, -16.0f, 0.0f)
        PathSteps.Shared.drawLineShortFour(pathBuilder)
        // This move is measured from wherever drawLineShortFour leaves the builder.
        pathBuilder.relativeMoveTo(-4.0f, 3.0f)
        PathSteps.Shared.drawGlyph24Arc2(pathBuilder)
        PathSteps.Shared.drawLineLong15(pathBuilder)
        PathSteps.Shared.drawTinyCurve4(pathBuilder)
        PathSteps.Shared.drawGlyph42(pathBuilder)
        PathSteps.Shared.drawShape172(pathBuilder)
        PathSteps.Shared.drawGlyph254(pathBuilder)
        PathSteps.Shared.drawIcon592(pathBuilder)
        PathSteps.Shared.drawSlashLine(pathBuilder)
        PathSteps.Shared.drawGlyph344(pathBuilder)
        pathBuilder.relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 10.0f, 0.0f)
        PathSteps.Shared.drawGlyph596(pathBuilder)
        PathSteps.Shared.drawGlyph49(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2755)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2812)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2812)
    }
}
