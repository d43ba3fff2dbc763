/*
 * Builds one closed outline once, in the constructor, and fills it on every draw. The constructor
 * appends lines, two arcs and three IconPathDrawer segments to the inherited pathBuilder.
 * drawContent then calls drawScaled with 48 and paints that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ArcBadgeIcon : PathDrawable() {
    init {
        MethodCollector.i(1714)
        pathBuilder.moveTo(38.68F, 10.26F)
        IconPathDrawer.drawGlyph802(pathBuilder)
        pathBuilder.lineTo(23.0F, 36.3F)
        pathBuilder.relativeArcTo(2.4F, 2.4F, 0.0F, false, true, -3.82F, 0.28F)
        pathBuilder.lineTo(9.85F, 25.83F)
        IconPathDrawer.drawIconPath323(pathBuilder)
        pathBuilder.relativeLineTo(2.1F, -1.84F)
        IconPathDrawer.drawRightBump(pathBuilder)
        pathBuilder.relativeLineTo(7.25F, 8.34F)
        pathBuilder.lineTo(34.94F, 9.04F)
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.38F, -0.3F)
        // This step ends exactly at the start point: 34.94 + 1.38 + 2.36 = 38.68 and 9.04 - 0.3 +
        // 1.52 = 10.26. That leaves close() no visible gap to span.
        pathBuilder.relativeLineTo(2.36F, 1.52F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1714)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1812)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1812)
    }
}
