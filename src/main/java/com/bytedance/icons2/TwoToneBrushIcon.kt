/*
 * Builds the same geometry twice, in pathBuilder and in its own fillPath, both through
 * IconPathDrawer.drawIconPath104 with EVEN_ODD fill. drawContent draws the two in order with two
 * paints, the second on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoToneBrushIcon : PathDrawable() {
    // Second layer, drawn with its own paint over the main path
    private val fillPaint: Paint
    /**
     * Holds the top layer's geometry. It is a separate PathBuilder so that it can be drawn with
     * fillPaint.
     */
    private val fillPath: PathBuilder

    init {
        MethodCollector.i(2994)
        IconPathDrawer.drawIconPath104(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        fillPaint = Paint()
        fillPath = PathBuilder()
        IconPathDrawer.drawIconPath104(fillPath)
        fillPath.setFillType(Path.FillType.EVEN_ODD)
        // fillPaint is also added to the inherited paints list, and nothing in this class sets its
        // color.
        paints.add(fillPaint)
        MethodCollector.o(2994)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3001)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(3001)
    }
}
