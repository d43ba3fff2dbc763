/*
 * Builds one filled path in the constructor: a hand-written corner at (43, 8.94) and then three
 * subpaths. The second and third of those subpaths are placed with relativeMoveTo offsets from
 * wherever the previous helper stops. drawContent calls drawScaled with 48 and fills the path with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CursorIcon : PathDrawable() {
    init {
        MethodCollector.i(2636)
        // The pen goes (43, 8.94) → (41.85, 7.95) → (33.85, 9.15) → (33, 10.14). Two 1-radius arcs
        // round the ends of the -8/1.2 edge.
        pathBuilder.moveTo(43f, 8.94f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.15f, -0.99f)
        pathBuilder.relativeLineTo(-8f, 1.2f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.85f, 0.99f)
        PathSegments.drawRimSegment(pathBuilder)
        PathSegments.drawNotchSegment(pathBuilder)
        PathSegments.drawShape49(pathBuilder)
        // verticalTo is absolute, so y = 16.15 stays fixed whatever the helpers before it produce.
        pathBuilder.verticalTo(16.15f)
        PathSegments.drawShape63(pathBuilder)
        pathBuilder.relativeLineTo(4.89f, -0.73f)
        PathSegments.drawShape37(pathBuilder)
        PathSegments.drawSpurLine(pathBuilder)
        pathBuilder.moveTo(28f, 13f)
        PathSegments.drawJoinSegment(pathBuilder)
        PathSegments.traceSash(pathBuilder)
        PathSegments.drawTabSegment(pathBuilder)
        // This start is offset (-5, 8) from where drawTabSegment leaves the pen, so changing that
        // helper or traceSash moves this whole subpath. The (-6, 8) move below depends on
        // drawBarTip in the same way.
        pathBuilder.relativeMoveTo(-5f, 8f)
        PathSegments.drawJoinSegment(pathBuilder)
        PathSegments.drawBarTip(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-6f, 8f)
        PathSegments.drawJoinSegment(pathBuilder)
        PathSegments.drawBarShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2636)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2756)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2756)
    }
}
