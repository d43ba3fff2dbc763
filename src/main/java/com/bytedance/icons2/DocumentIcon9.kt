/*
 * Builds a single filled path with two contours in init and draws it with the inherited paint. The
 * first contour starts at (21.75, 3.0) and the second at (22.0, 28.17). Under WINDING fill, the
 * second contour shows as a hole or as solid depending on its direction compared with the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class DocumentIcon9 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4145)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4145)
    }

    init {
        MethodCollector.i(4092)
        pathBuilder.moveTo(21.75f, 3.0f)
        PathFragments.drawIconPart272(pathBuilder)
        PathFragments.drawNotchStroke(pathBuilder)
        PathFragments.drawGlyph646(pathBuilder)
        PathFragments.drawShape153(pathBuilder)
        PathFragments.drawSideCurve(pathBuilder)
        pathBuilder.relativeVerticalTo(12.6f)
        PathFragments.drawLeftCurve(pathBuilder)
        PathFragments.drawIconPath274(pathBuilder)
        PathFragments.drawSegment40(pathBuilder)
        pathBuilder.cubicTo(5.0f, 39.68f, 5.0f, 37.72f, 5.0f, 33.8f)
        PathFragments.drawShape625(pathBuilder)
        PathFragments.drawIconPath56(pathBuilder)
        pathBuilder.relativeCubicTo(1.5f, -0.76f, 3.46f, -0.76f, 7.38f, -0.76f)
        // drawShape153 is called twice in this contour, so a change to it alters two places on the
        // outline.
        PathFragments.drawShape153(pathBuilder)
        PathFragments.drawGlyph284(pathBuilder)
        // moveTo starts a new contour inside the same path, and the same drawPath call fills it
        // with the same paint.
        pathBuilder.moveTo(22.0f, 28.17f)
        PathFragments.drawCrossGrid(pathBuilder)
        PathFragments.drawHalfArc(pathBuilder)
        pathBuilder.lineTo(26.0f, 28.17f)
        pathBuilder.relativeVerticalTo(-17.7f)
        // This unit-radius arc ends 1.0 left and 0.97 up, joining the 17.7 upward run to the 17.67
        // downward run that follows drawGlyph042.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.0f, -0.97f)
        PathFragments.drawGlyph042(pathBuilder)
        pathBuilder.relativeVerticalTo(17.67f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4092)
    }
}
