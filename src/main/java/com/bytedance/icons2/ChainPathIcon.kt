/*
 * Appends helper-built segments and a few arcs to the inherited path, then a separate rounded
 * triangle, and fills all of it with one paint. Order matters, because each command continues from
 * the point the previous one left. The triangle's start is a relative move from wherever the
 * helper before it ends.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChainPathIcon : PathDrawable() {

    init {
        MethodCollector.i(3790)
        IconPathDrawer.drawMidSpan(pathBuilder)
        IconPathDrawer.drawShape86(pathBuilder)
        IconPathDrawer.drawGlyph175(pathBuilder)
        IconPathDrawer.drawBoxEdge(pathBuilder)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        IconPathDrawer.drawSquareCorner2(pathBuilder)

        pathBuilder.horizontalTo(24.1f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -1.26f, -0.28f)
        pathBuilder.relativeLineTo(-4.5f, -2.08f)
        pathBuilder.arcTo(7f, 7f, 0f, false, false, 15.4f, 5f)

        IconPathDrawer.drawGlyph9Close(pathBuilder)
        // The move is relative, so its target depends on the point that drawGlyph9Close leaves.
        pathBuilder.relativeMoveTo(22.92f, 18.92f)
        pathBuilder.relativeCubicTo(0.83f, 0.48f, 0.83f, 1.68f, 0f, 2.16f)
        // The slanted edges rise 6.86 for every 11.88 across, about 0.577 (tan 30°), so each edge
        // sits 30° from horizontal. The small cubics and the radius-1.25 arc round the three
        // corners.
        pathBuilder.relativeLineTo(-11.88f, 6.86f)
        pathBuilder.relativeArcTo(1.25f, 1.25f, 0f, false, true, -1.87f, -1.08f)
        pathBuilder.verticalTo(18.14f)
        pathBuilder.relativeCubicTo(0f, -0.96f, 1.04f, -1.56f, 1.87f, -1.08f)
        pathBuilder.relativeLineTo(11.88f, 6.86f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3790)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3892)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3892)
    }
}
