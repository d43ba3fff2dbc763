/*
 * Builds a filled shape from a shared fragment plus two explicit arcs, then a second WINDING path
 * drawn with its own Paint. The second path is a ring of radius 8 centred at (34, 34), with a
 * handle leaving it at 45 degrees, followed by a fragment starting inside the ring. Both paths are
 * built once in init and painted in order on the 48-unit grid.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MailIcon4 : PathDrawable() {
    private val paint118: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(2373)
        PathFragments.drawShape053(pathBuilder)
        pathBuilder.relativeHorizontalTo(18.18F)
        pathBuilder.relativeArcTo(12F, 12F, 0F, false, true, -5.31F, -17.43F)
        pathBuilder.cubicTo(22.37F, 27.2F, 20.75F, 27F, 19F, 27F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint118 = Paint()
        path = PathBuilder()
        // (42, 34) is 8 right of the centre (34, 34). The large arc ends at (38.06, 40.9), also 8
        // from the centre, where the handle starts along the diagonal with +4.82, +4.8.
        path.moveTo(42F, 34F)
        path.relativeArcTo(8F, 8F, 0F, true, false, -3.94F, 6.9F)
        path.relativeLineTo(4.82F, 4.8F)
        PathFragments.drawRightWedge(path)
        path.relativeLineTo(-4.82F, -4.82F)
        // This absolute cubic brings the contour back to (42, 34), its starting point, so close
        // adds no edge.
        path.cubicTo(41.6F, 36.87F, 42F, 35.48F, 42F, 34F)
        path.close()
        // The move starts from (42, 34) and lands at (34, 30), 4 above the ring's centre, where
        // drawRoundedBase begins.
        path.relativeMoveTo(-8F, -4F)
        PathFragments.drawRoundedBase(path)
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint118)
        MethodCollector.o(2373)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2402)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint118)
        MethodCollector.o(2402)
    }
}
