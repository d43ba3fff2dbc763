/*
 * Builds a 48-unit icon with a pink-red circle and a white shape from
 * IconPathDrawer.drawComplexBadge drawn over it. RedCircleIcon follows the same steps and differs
 * only in the circle colour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinkCircleIcon : PathDrawable() {

    private val paint304: Paint

    private val path = PathBuilder()

    init {
        MethodCollector.i(3663)
        // A centre of 24,23.9 and a radius of 22 span x 2 to 46 and y 1.9 to 45.9, inside the 48
        // grid.
        pathBuilder.addCircle(24f, 23.9f, 22f, Path.Direction.CW)
        paint.run {
            style = Paint.Style.FILL
            color = 0xfffe2c55.toInt()
        }
        paint304 = Paint().apply {
            IconPathDrawer.drawComplexBadge(path)
            path.setFillType(Path.FillType.WINDING)
            style = Paint.Style.FILL
            setColor(0xffffffff.toInt())
        }
        paints.add(paint304)
        MethodCollector.o(3663)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3788)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so the white shape covers the circle where the two overlap.
        canvas.drawPath(path.path, paint304)
        MethodCollector.o(3788)
    }

}
