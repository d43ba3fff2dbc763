/*
 * Builds a single closed outline in the constructor and draws it with the inherited paint after
 * drawScaled(canvas, 48). Absolute arcs to (38, 8.22), (27, 34.5) and (6, 37.5) pin fixed points,
 * while the IconPathParts.Segments helpers in between extend the same builder. The path ends with
 * close() and WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class LinkIcon20 : PathDrawable() {
    init {
        MethodCollector.i(2409)
        pathBuilder.relativeMoveTo(14.6f, 9.46f)
        pathBuilder.relativeLineTo(21f, -3.2f)
        // Radius 2 corner ending exactly at (38, 8.22), whatever the pen position before it.
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 38f, 8.22f)
        IconPathParts.Segments.drawGlyph544(pathBuilder)
        IconPathParts.Segments.drawTiltedLine(pathBuilder)
        pathBuilder.arcTo(4.15f, 4.15f, 0f, false, true, 27f, 34.5f)
        IconPathParts.Segments.drawShape442(pathBuilder)
        IconPathParts.Segments.drawDownBar(pathBuilder)
        pathBuilder.lineTo(17f, 16.4f)
        IconPathParts.Segments.drawGlyph555(pathBuilder)
        IconPathParts.Segments.drawTiltedLine(pathBuilder)
        pathBuilder.arcTo(4.15f, 4.15f, 0f, false, true, 6f, 37.5f)
        IconPathParts.Segments.drawShape442(pathBuilder)
        // verticalTo(11.42) followed by the relative arc's −1.96 leaves the pen at y = 9.46, the
        // same height as the starting point. close() therefore joins along a level edge.
        pathBuilder.verticalTo(11.42f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1.6f, -1.96f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2409)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2527)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2527)
    }
}
