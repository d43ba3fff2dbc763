/*
 * Builds a 48-unit icon from two shared IconPathDrawer shapes. A white base is filled with the
 * even-odd rule, and a pink-red bracket shape filled with the winding rule is drawn over it.
 * DarkCheckIcon runs the same steps with a near-black base.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class WhiteCheckIcon : PathDrawable() {

    private val paint306: Paint

    private val path = PathBuilder()

    init {
        MethodCollector.i(3558)
        IconPathDrawer.drawPart30(pathBuilder)
        // EVEN_ODD leaves unfilled any region that the base's contours enclose an even number of
        // times.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.run {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paint306 = Paint().apply {
            IconPathDrawer.drawBracketShape4(path)
            path.setFillType(Path.FillType.WINDING)
            style = Paint.Style.FILL
            setColor(0xffff3b5c.toInt())
        }
        paints.add(paint306)
        MethodCollector.o(3558)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3669)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint306)
        MethodCollector.o(3669)
    }

}
