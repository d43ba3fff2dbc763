/*
 * Builds the entire path by calling four IconPathParts.Segments helpers on the inherited
 * pathBuilder, then sets WINDING fill. drawContent applies drawScaled(canvas, 48) and draws the
 * path with paint. All four helpers share the one builder, so their order sets the sequence of its
 * commands.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ShareIcon5 : PathDrawable() {
    init {
        MethodCollector.i(2480)
        IconPathParts.Segments.drawGlyph623(pathBuilder)
        IconPathParts.Segments.drawGlyph534(pathBuilder)
        IconPathParts.Segments.drawGlyphBody(pathBuilder)
        IconPathParts.Segments.drawIconPath394(pathBuilder)
        // Fill type is set only after all helpers have run.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2480)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2593)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2593)
    }
}
