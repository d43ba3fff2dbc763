/*
 * Builds one filled path from two shared helper calls and draws it with the inherited paint in a
 * 48-unit space.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PlusIcon : PathDrawable() {
    init {
        MethodCollector.i(3708)
        // The 20,16 move is relative to where drawIconPath177 ends, so the two helpers' shapes are
        // placed together.
        IconPathDrawer.drawIconPath177(pathBuilder); pathBuilder.relativeMoveTo(20f, 16f); IconPathDrawer.drawGlyph643(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3708)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3824)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3824)
    }
}
