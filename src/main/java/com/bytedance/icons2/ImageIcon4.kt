/*
 * Builds a two-subpath outline once in the init block and fills it with the inherited paint on
 * each draw. The second subpath mirrors the first across the diagonal y = x: (34, 9.75)
 * corresponds to (9.74, 34), and (38.25, 14) corresponds to (14, 38.25). Relative commands depend
 * on the point the previous call left, so the order matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ImageIcon4 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4152)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4152)
    }

    init {
        MethodCollector.i(4040)
        pathBuilder.moveTo(41f, 4f)
        IconPathDrawer.drawIconPath173(pathBuilder)
        IconPathDrawer.drawDiamondPoint2(pathBuilder)
        pathBuilder.lineTo(34f, 9.75f)
        IconPathDrawer.drawHorizontalBar2(pathBuilder)
        IconPathDrawer.drawOuterArc(pathBuilder)
        // The next line drops 8.97 with a 0.25 inward shift, matching relativeLineTo(0.25, -8.97)
        // in the mirrored subpath.
        pathBuilder.lineTo(38.25f, 14f)
        pathBuilder.lineTo(38f, 22.97f)
        IconPathDrawer.drawShape375(pathBuilder)
        IconPathDrawer.drawRisingEdge(pathBuilder)
        IconPathDrawer.drawPath44(pathBuilder)
        // moveTo opens the mirrored subpath without an edge from the first one.
        pathBuilder.moveTo(14f, 38.25f)
        pathBuilder.relativeLineTo(9.26f, -9.27f)
        IconPathDrawer.drawPath87(pathBuilder)
        IconPathDrawer.drawPinchCurve(pathBuilder)
        pathBuilder.lineTo(9.74f, 34f)
        pathBuilder.relativeLineTo(0.25f, -8.97f)
        IconPathDrawer.drawLoopLine(pathBuilder)
        IconPathDrawer.drawGlyph165(pathBuilder)
        IconPathDrawer.drawSquareMark(pathBuilder)
        IconPathDrawer.drawIconPath823(pathBuilder)
        IconPathDrawer.drawPart71(pathBuilder)
        // This final leg, together with close, brings the second subpath back to its start before
        // the fill rule is set.
        pathBuilder.relativeLineTo(-8.98f, 0.25f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4040)
    }

}
