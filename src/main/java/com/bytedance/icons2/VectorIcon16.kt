/*
 * Draws two layers. The inherited pathBuilder is built from a relative move to 22.59,16.59 and a
 * step of -9.30,9.29, then six IconPathDrawer sections and close(). A second PathBuilder is filled
 * by drawDoubleRing2 and drawn with its own Paint. Both layers are built once in init, and
 * drawContent draws the main path first so the second layer sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon16 : PathDrawable() {
    private val strokePaint: Paint
    /**
     * Both vals lack initializers, so init must assign each exactly once before it ends.
     */
    private val shapePath: PathBuilder
    init {
            MethodCollector.i(3645);

        pathBuilder.relativeMoveTo(22.59f, 16.59f)
        pathBuilder.relativeLineTo(-9.30f, 9.29f)

        // Apply detail sections
        IconPathDrawer.drawDiamondEdge(pathBuilder)
        IconPathDrawer.drawIconPath374(pathBuilder)
        IconPathDrawer.drawIcon21(pathBuilder)
        IconPathDrawer.drawShape024(pathBuilder)
        IconPathDrawer.drawIconPath445(pathBuilder)
        IconPathDrawer.drawSegment32(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        strokePaint = Paint()
        shapePath = PathBuilder()
        // Within apply, setFillType resolves to shapePath as the innermost receiver, so this rule
        // applies to the second layer and not to pathBuilder.
        shapePath.apply {
            IconPathDrawer.drawDoubleRing2(shapePath)
            setFillType(Path.FillType.WINDING)
        }
        // The new Paint joins paints alongside the inherited paint. No color or style is set on it
        // in this class.
        paints.add(strokePaint)
                MethodCollector.o(3645);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3692);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, strokePaint)
        MethodCollector.o(3692);
    }
}
