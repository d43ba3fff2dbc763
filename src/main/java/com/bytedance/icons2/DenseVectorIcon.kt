/*
 * Builds three contours in one path, mostly from IconPathDrawer segments, and fills them with the
 * inherited paint under the nonzero winding rule. Each contour is ended by close(). The first
 * starts at the absolute point (15, 17.5), while the later ones continue from the point close()
 * leaves current. The order of the helpers therefore fixes where each contour lands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class DenseVectorIcon : PathDrawable() {

    init {
        MethodCollector.i(4576)
        pathBuilder.moveTo(15.0f, 17.5f)
        IconPathDrawer.drawDotWithBar13(pathBuilder)
        IconPathDrawer.traceSpoke(pathBuilder)
        IconPathDrawer.drawRingSegments(pathBuilder)
        IconPathDrawer.drawRowThirteen(pathBuilder)
        IconPathDrawer.drawSideEdge(pathBuilder)
        IconPathDrawer.drawTopTick(pathBuilder)
        IconPathDrawer.drawLowerSegment(pathBuilder)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        IconPathDrawer.drawShapeShoulder(pathBuilder)
        IconPathDrawer.drawOuterClosing(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.drawCornerTick(pathBuilder)
        IconPathDrawer.drawInnerEdge(pathBuilder)
        IconPathDrawer.drawTriangleOutline(pathBuilder)
        IconPathDrawer.appendDoubleArc(pathBuilder)
        IconPathDrawer.traceVane(pathBuilder)
        IconPathDrawer.drawIconPartInner(pathBuilder)
        IconPathDrawer.drawSquareLoop(pathBuilder)
        IconPathDrawer.drawLineNeg4(pathBuilder)
        // drawTriangleOutline is appended a second time here, this time starting from wherever the
        // preceding helper ends.
        IconPathDrawer.drawTriangleOutline(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.85f, 12.06f)
        IconPathDrawer.drawCornerTick2(pathBuilder)
        pathBuilder.lineTo(22.0f, 30.09f)
        // Equal x and y offsets make this a 45° leg, and the closing (9.5, −9.5) step is one too.
        pathBuilder.relativeLineTo(-4.44f, -4.44f)
        IconPathDrawer.drawCheckSegment(pathBuilder)
        IconPathDrawer.drawCheckJoin(pathBuilder)
        IconPathDrawer.drawShapeCheckTail(pathBuilder)
        pathBuilder.relativeLineTo(9.5f, -9.5f)
        pathBuilder.close()

        // Under nonzero winding, an inner contour shows as a hole only if it winds in the opposite
        // direction to the contour around it.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4576)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4677)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4677)
    }
}
