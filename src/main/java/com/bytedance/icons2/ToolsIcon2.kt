/*
 * Builds one WINDING-filled path in the constructor and draws it with the inherited paint after
 * drawScaled(canvas, 48). The first subpath chains IconPathParts.Segments helpers around a single
 * absolute lineTo and ends with close(). A moveTo to (37.65, 41) then opens a second subpath
 * assembled entirely from helpers. Each helper continues from the pen position the previous call
 * left, so they cannot be reordered without changing the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ToolsIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2475)
        IconPathParts.Segments.drawGlyphHead(pathBuilder)
        IconPathParts.Segments.drawShape2(pathBuilder)
        IconPathParts.Segments.drawIconPath404(pathBuilder)
        // Absolute point (14.47, 6.4), fixed regardless of where the preceding helpers leave the
        // pen.
        pathBuilder.lineTo(14.47f, 6.4f)
        IconPathParts.Segments.drawSideNotch(pathBuilder)
        IconPathParts.Segments.drawGlyph10(pathBuilder)
        IconPathParts.Segments.drawGlyph664(pathBuilder)
        IconPathParts.Segments.drawRowTwentyOne(pathBuilder)
        IconPathParts.Segments.drawMidBar(pathBuilder)
        // Ends the first subpath so that the moveTo below starts a separate region instead of
        // drawing a connecting line.
        pathBuilder.close()
        pathBuilder.moveTo(37.65f, 41f)
        IconPathParts.Segments.drawShape125(pathBuilder)
        IconPathParts.Segments.traceIconPath60(pathBuilder)
        IconPathParts.Segments.drawGlyph5ArcSwap(pathBuilder)
        IconPathParts.Segments.appendShortNeck(pathBuilder)
        IconPathParts.Segments.drawEditIcon(pathBuilder)
        IconPathParts.Segments.drawArcLeg(pathBuilder)
        IconPathParts.Segments.drawPart4(pathBuilder)
        IconPathParts.Segments.drawHalfTick(pathBuilder)
        // WINDING decides how the two subpaths' overlapping regions fill.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2475)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2587)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2587)
    }
}
