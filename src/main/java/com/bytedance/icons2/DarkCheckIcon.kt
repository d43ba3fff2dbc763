/*
 * Builds a 48-unit icon from two shared IconPathDrawer shapes and draws them in order. A
 * near-black base is filled with the even-odd rule, and a pink-red bracket shape filled with the
 * winding rule goes over it. WhiteCheckIcon repeats the same steps and differs only in the base
 * colour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DarkCheckIcon : PathDrawable() {

    private val paint305: Paint

    private val path = PathBuilder()

    init {
        MethodCollector.i(3555)
        IconPathDrawer.drawPart30(pathBuilder)
        // EVEN_ODD leaves unfilled any region that the base's contours enclose an even number of
        // times.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.run {
            style = Paint.Style.FILL
            setColor(0xff121212.toInt())
        }
        paint305 = Paint().apply {
            IconPathDrawer.drawBracketShape4(path)
            path.setFillType(Path.FillType.WINDING)
            style = Paint.Style.FILL
            setColor(0xffff3b5c.toInt())
        }
        paints.add(paint305)
        MethodCollector.o(3555)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3665)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint305)
        MethodCollector.o(3665)
    }

}
