/*
 * Builds a single path once in init. Arcs of radius about 22 near the edges of the 48-unit box
 * form the outer boundary, and a run of vertical moves, cubics and IconPathDrawer helpers shapes
 * the interior before the final arc returns to the start. drawContent scales with 48 and draws the
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShieldIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3066)
        pathBuilder.run {
            moveTo(46.0f, 24.13f)
            // Arc of radius 22.07 from (46, 24.13) to (24, 2). The cubic then continues to (2,
            // 24.13), and the next arc runs to (20.56, 46).
            arcTo(22.07f, 22.07f, 0.0f, false, false, 24.0f, 2.0f)
            cubicTo(11.85f, 2.0f, 2.0f, 11.91f, 2.0f, 24.13f)
            arcTo(22.1f, 22.1f, 0.0f, false, false, 20.56f, 46.0f)
            verticalTo(30.53f)
            IconPathDrawer.drawShape635(this)
            IconPathDrawer.drawIcon332(this)
            IconPathDrawer.drawShape183(this)
            relativeVerticalTo(-4.87f)
            relativeCubicTo(0.0f, -5.55f, 3.29f, -8.61f, 8.31f, -8.61f)
            relativeCubicTo(2.4f, 0.0f, 4.93f, 0.43f, 4.93f, 0.43f)
            relativeVerticalTo(5.45f)
            IconPathDrawer.drawGlyph554(this)
            relativeCubicTo(-2.73f, 0.0f, -3.58f, 1.7f, -3.58f, 3.45f)
            IconPathDrawer.drawPart2(this)
            IconPathDrawer.drawIconShape56(this)
            relativeLineTo(-0.98f, 6.4f)
            IconPathDrawer.drawShape073(this)
            IconPathDrawer.drawGlyph244(this)
            arcTo(22.1f, 22.1f, 0.0f, false, false, 46.0f, 24.13f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3066)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3148)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3148)
    }
}
