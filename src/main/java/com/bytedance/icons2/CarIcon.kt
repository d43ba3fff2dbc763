/*
 * Builds a single-layer icon entirely in the init block, mostly by passing the inherited
 * pathBuilder to IconPathDrawer helpers placed between direct commands. drawContent calls
 * drawScaled with 48 and fills that one path with paint. The helpers and direct calls act on one
 * builder in sequence, so reordering any of them changes the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CarIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4345)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4345)
    }

    init {
        MethodCollector.i(4344)

        IconPathDrawer.drawMoveMarker(pathBuilder)

        IconPathDrawer.drawSegment42(pathBuilder)
        IconPathDrawer.drawFrameSide(pathBuilder)
        pathBuilder.relativeVerticalTo(-6.05f)

        // This step of (8.62, 6.26) is mirrored in x by the relativeLineTo(-8.62, 6.26) after the
        // corner arc and helper, which gives a symmetric point.
        pathBuilder.relativeLineTo(8.62f, 6.26f)
        pathBuilder.arcTo(1.5f, 1.5f, 0.0f, false, false, 45.5f, 32f)

        IconPathDrawer.drawRowSixteen(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -2.38f, -1.21f)
        pathBuilder.relativeLineTo(-8.62f, 6.26f)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        IconPathDrawer.drawDiagonalSpark(pathBuilder)

        IconPathDrawer.drawGlyph8Close(pathBuilder)

        IconPathDrawer.traceSeam(pathBuilder)
        IconPathDrawer.drawLineLong18(pathBuilder)
        IconPathDrawer.drawLowerRun(pathBuilder)
        IconPathDrawer.drawGlyphPart06(pathBuilder)
        IconPathDrawer.drawGlyph035(pathBuilder)
        IconPathDrawer.drawCurveTwo(pathBuilder)
        pathBuilder.close()

        IconPathDrawer.drawDiagonalPair11(pathBuilder)
        IconPathDrawer.drawStretchBar(pathBuilder)

        // The last two steps go 6.95 right and 5.05 up, then drop 10.1, ending 5.05 below where
        // they began before the contour closes.
        pathBuilder.relativeLineTo(6.95f, -5.05f)
        pathBuilder.relativeVerticalTo(10.1f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4344)
    }
}
