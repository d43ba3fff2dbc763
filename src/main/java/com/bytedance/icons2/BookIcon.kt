/*
 * Builds two filled outlines once in the constructor and paints both on each draw. The inherited
 * pathBuilder is drawn with the inherited paint. A second PathBuilder follows with a default Paint
 * that is also added to the inherited paints list, so it lands on top where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookIcon : PathDrawable() {

    private val paint50: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2836)
        pathBuilder.moveTo(29.5F, 22.0F)
        IconPathDrawer.appendOvalBow(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint50 = Paint()
        path = PathBuilder()
        path.moveTo(11.0F, 6.0F)
        IconPathDrawer.drawGlyph5ArcEnd(path)
        IconPathDrawer.drawGlyph075(path)
        IconPathDrawer.drawShape814(path)
        IconPathDrawer.drawRowEleven(path)
        IconPathDrawer.drawIconPath426(path)
        path.relativeMoveTo(26.0F, 4.0F)
        IconPathDrawer.drawSmallArc7(path)
        path.relativeVerticalTo(25.8F)
        path.lineTo(19.83F, 23.09F)
        // Radius-4 arc from (19.83, 23.09) to (14.60, 23.44); its 5.24 chord is shorter than the 8
        // diameter, so the radius fits as given.
        path.relativeArcTo(4.0F, 4.0F, 0.0F, false, false, -5.23F, 0.35F)
        path.lineTo(10.0F, 28.01F)
        IconPathDrawer.drawPath25(path)
        IconPathDrawer.drawGlyph075(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint50)
        MethodCollector.o(2836)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2943)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint50)
        MethodCollector.o(2943)
    }
}
