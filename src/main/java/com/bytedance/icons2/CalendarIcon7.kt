/*
 * Builds a two-subpath outline in the constructor and fills it with the inherited paint after
 * drawScaled(canvas, 48). The outer subpath is a frame of straight edges joined by radius-4 arcs.
 * The second subpath starts at (28.15, 12) and lies inside the first, and both share one WINDING
 * fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CalendarIcon7 : PathDrawable() {
    init {
        MethodCollector.i(1744)
        pathBuilder.apply {
            moveTo(26.02F, 2.54F)
            relativeArcTo(4.0F, 4.0F, 0.0F, false, false, -4.0F, 0.0F)
            lineTo(6.0F, 11.78F)
            relativeArcTo(4.0F, 4.0F, 0.0F, false, false, -2.0F, 3.47F)
            relativeVerticalTo(18.5F)
            IconPathDrawer.drawDiagonalArcB(this)
            // The lower edges mirror each other. One goes down-right by (16.02, 9.24), a 4-unit
            // arc crosses, and the other goes up-right by (16.01, -9.24).
            relativeLineTo(16.02F, 9.24F)
            relativeArcTo(4.0F, 4.0F, 0.0F, false, false, 4.0F, 0.0F)
            relativeLineTo(16.01F, -9.24F)
            relativeArcTo(4.0F, 4.0F, 0.0F, false, false, 2.0F, -3.47F)
            relativeVerticalTo(-18.5F)
            IconPathDrawer.drawDiagonalArc6(this)
            lineTo(26.02F, 2.54F)
            close()
            moveTo(28.15F, 12.0F)
            // Trace from (28.15, 12): the cubic ends at (34.13, 17.99), the vertical at (34.13,
            // 21.98), the arc at (28.15, 19.98) and the next vertical at (28.15, 28.29). Under
            // WINDING, how this subpath renders against the outer one depends on the direction
            // each is traced.
            relativeCubicTo(0.0F, 3.3F, 2.67F, 5.99F, 5.98F, 5.99F)
            relativeVerticalTo(3.99F)
            relativeArcTo(9.93F, 9.93F, 0.0F, false, true, -5.98F, -2.0F)
            relativeVerticalTo(8.31F)
            relativeArcTo(7.65F, 7.65F, 0.0F, true, true, -6.65F, -7.58F)
            IconPathDrawer.drawPart14(this)
            relativeArcTo(3.83F, 3.83F, 0.0F, false, false, -1.0F, -0.13F)
            relativeArcTo(3.66F, 3.66F, 0.0F, true, false, 3.66F, 3.65F)
            IconPathDrawer.drawGlyph135(this)
            IconPathDrawer.drawBottomStrokeTwo(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(1744)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1845)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1845)
    }
}
