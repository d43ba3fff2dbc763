/*
 * Draws two layers built once in the constructor. The base shape comes entirely from
 * IconPathDrawer.appendCircleSquare and is filled with the inherited paint. The overlay outline is
 * then filled with overlayPaint on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LayeredShieldIcon : PathDrawable() {
    private val overlayPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(1734)
        IconPathDrawer.appendCircleSquare(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        overlayPaint = Paint()
        path = PathBuilder().apply {
            moveTo(29.14F, 12.0F)
            arcTo(5.75F, 5.75F, 0.0F, false, false, 35.0F, 17.64F)
            // drawGlyph596 is called twice, each time continuing from a different current point.
            IconPathDrawer.drawGlyph596(this)
            relativeArcTo(10.0F, 10.0F, 0.0F, false, true, -5.86F, -1.9F)
            relativeVerticalTo(7.85F)
            relativeCubicTo(0.0F, 4.15F, -3.45F, 7.41F, -7.57F, 7.41F)
            arcTo(7.49F, 7.49F, 0.0F, false, true, 14.0F, 27.6F)
            relativeCubicTo(0.0F, -4.16F, 3.44F, -7.42F, 7.57F, -7.42F)
            IconPathDrawer.drawGlyph596(this)
            // These arcs of radius 3.5 pass through (18, 27.6), (21.57, 31) and (25.14, 27.6).
            // Those are the left, bottom and right of a small circle centred near (21.57, 27.6),
            // which sits midway between 18 and 25.14.
            arcTo(3.5F, 3.5F, 0.0F, false, false, 18.0F, 27.6F)
            arcTo(3.5F, 3.5F, 0.0F, false, false, 21.57F, 31.0F)
            relativeArcTo(3.5F, 3.5F, 0.0F, false, false, 3.57F, -3.4F)
            IconPathDrawer.drawLeadBar(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(overlayPaint)
        MethodCollector.o(1734)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1756)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1756)
    }
}
