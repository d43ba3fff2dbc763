/*
 * Builds one WINDING-filled path in init and draws it in drawContent. The path holds an outer
 * rounded outline, an inner rounded outline traced the other way, a circle, and a larger ring with
 * a straight diagonal run.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon39 : PathDrawable() {

    init {
        MethodCollector.i(4404)
        pathBuilder.moveTo(2.5f, 12f)
        // Outer corners use radius 9.5 and sweep true. The inner contour below uses radius 6.5,
        // starts 3 units further in at (12, 5.5) and (5.5, 12), and uses sweep false, so it runs
        // the opposite way.
        pathBuilder.arcTo(9.5f, 9.5f, 0f, false, true, 12f, 2.5f)
        IconPathDrawer.drawGlyph055(pathBuilder)
        pathBuilder.relativeArcTo(9.5f, 9.5f, 0f, false, true, 9.5f, 9.5f)
        IconPathDrawer.drawLineLong24(pathBuilder)
        pathBuilder.relativeArcTo(9.5f, 9.5f, 0f, false, true, -9.5f, 9.5f)
        IconPathDrawer.drawGlyph12(pathBuilder)
        pathBuilder.arcTo(9.5f, 9.5f, 0f, false, true, 2.5f, 36f)
        IconPathDrawer.drawIconShape35(pathBuilder)
        pathBuilder.moveTo(12f, 5.5f)
        pathBuilder.arcTo(6.5f, 6.5f, 0f, false, false, 5.5f, 12f)
        IconPathDrawer.drawLineLong24(pathBuilder)
        IconPathDrawer.drawIconPart182(pathBuilder)
        IconPathDrawer.drawGlyph055(pathBuilder)
        pathBuilder.relativeArcTo(6.5f, 6.5f, 0f, false, false, 6.5f, -6.5f)
        IconPathDrawer.drawGlyph135(pathBuilder)
        pathBuilder.arcTo(6.5f, 6.5f, 0f, false, false, 36f, 5.5f)
        IconPathDrawer.drawPathPart60(pathBuilder)
        pathBuilder.relativeArcTo(7.7f, 7.7f, 0f, true, false, 0f, 15.4f)
        pathBuilder.relativeArcTo(7.7f, 7.7f, 0f, false, false, 0f, -15.4f)
        pathBuilder.close()
        // The circle above ends where it began, so this offset is measured from that point. Moving
        // down 7.7 reaches the centre's height, and moving left 10.7 puts the pen on a circle of
        // radius 10.7, which is 3 wider than the 7.7 circle.
        pathBuilder.relativeMoveTo(-10.7f, 7.7f)
        pathBuilder.relativeArcTo(10.7f, 10.7f, 0f, true, true, 19.25f, 6.43f)
        pathBuilder.relativeLineTo(5.6f, 5.6f)
        IconPathDrawer.drawIconPath46(pathBuilder)
        IconPathDrawer.drawDiagonalNeg(pathBuilder)
        pathBuilder.arcTo(10.7f, 10.7f, 0f, false, true, 11.5f, 22.2f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4404)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4514)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4514)
    }
}
