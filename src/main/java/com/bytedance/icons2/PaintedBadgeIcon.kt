/*
 * Draws the base shape from IconPathDrawer.appendBaseShape with the inherited paint, then a second
 * path with overlayPaint on top. Both paths are built once in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PaintedBadgeIcon : PathDrawable() {
    private val overlayPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(1720)
        IconPathDrawer.appendBaseShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        overlayPaint = Paint()
        path = PathBuilder()
        path.apply {
            moveTo(42.82F, 27.58F)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.24F, 1.39F)
            lineTo(33.86F, 42.0F)
            relativeArcTo(2.15F, 2.15F, 0.0F, false, true, -3.37F, 0.17F)
            relativeLineTo(-5.34F, -6.1F)
            // drawIconPath323 and appendCheckTurn also build ArcBadgeIcon and CurvedArrowIcon.
            // Editing either helper changes those icons too.
            IconPathDrawer.drawIconPath323(this)
            relativeLineTo(1.5F, -1.32F)
            IconPathDrawer.appendCheckTurn(this)
            relativeLineTo(3.79F, 4.33F)
            relativeLineTo(7.84F, -11.1F)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.4F, -0.25F)
            relativeLineTo(1.63F, 1.16F)
            close()
            // drawComplexGlyph2 appends after close(), so its segments share the overlay path, its
            // paint and its WINDING fill.
            IconPathDrawer.drawComplexGlyph2(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(overlayPaint)
        MethodCollector.o(1720)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1824)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1824)
    }
}
