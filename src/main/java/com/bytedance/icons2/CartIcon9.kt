/*
 * Builds one filled path in init and draws it with the inherited paint. The outer outline starts
 * at (41.7, 15.66) and goes round a rounded box whose left side lies on x = 6, and two triangles
 * sit inside it. Two IconPathDrawer helpers supply pieces of the outline, and each relative
 * command after a helper starts from the point that helper leaves.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CartIcon9 : PathDrawable() {

    init {
        MethodCollector.i(3743)
        pathBuilder.apply {
            moveTo(41.7f, 15.66f)
            relativeVerticalTo(-5.41f)
            lineTo(35f, 13.67f)
            IconPathDrawer.drawCornerJoin(this)
            cubicTo(35f, 11.3f, 33.41f, 10f, 31.11f, 10f)
            horizontalTo(9.89f)
            cubicTo(7.47f, 10f, 6f, 11.3f, 6f, 13.46f)
            relativeVerticalTo(5.47f)
            relativeLineTo(9.37f, 4.72f)
            lineTo(6f, 28.4f)
            relativeVerticalTo(5.46f)
            cubicTo(6f, 36f, 7.47f, 37.3f, 9.9f, 37.3f)
            relativeHorizontalTo(21.2f)
            relativeCubicTo(2.3f, 0f, 3.9f, -1.3f, 3.9f, -3.42f)
            relativeVerticalTo(-0.28f)
            relativeLineTo(6.7f, 3.46f)
            IconPathDrawer.drawHeightMark(this)
            relativeLineTo(-15.57f, -7.9f)
            relativeLineTo(15.56f, -7.99f)
            close()
            // The lower triangle has corners at (20.72, 26.34), (32.22, 32.2) and (9.19, 32.2).
            moveTo(20.72f, 26.34f)
            relativeLineTo(11.5f, 5.86f)
            horizontalTo(9.19f)
            relativeLineTo(11.55f, -5.86f)
            close()
            // Measured from (20.72, 26.34), this move reaches (32.14, 15.09). The upper triangle's
            // tip is at (20.72, 20.92), 5.42 above the lower triangle's tip.
            relativeMoveTo(11.42f, -11.25f)
            relativeLineTo(-11.42f, 5.83f)
            relativeLineTo(-11.55f, -5.83f)
            relativeHorizontalTo(22.97f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3743)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3855)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3855)
    }
}
