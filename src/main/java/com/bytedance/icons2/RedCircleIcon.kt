/*
 * Builds a 48-unit icon with a red circle and a white shape from IconPathDrawer.drawComplexBadge
 * drawn over it. The steps match PinkCircleIcon, and only the circle colour differs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RedCircleIcon : PathDrawable() {

    private val paint303: Paint

    private val path = PathBuilder()

    init {
        MethodCollector.i(3664)
        // Radius 22 around 24,23.9 leaves a margin of about 2 units inside the 48 grid on each
        // side.
        pathBuilder.addCircle(24f, 23.9f, 22f, Path.Direction.CW)
        paint.run {
            style = Paint.Style.FILL
            color = 0xffff3b5c.toInt()
        }
        paint303 = Paint().apply {
            IconPathDrawer.drawComplexBadge(path)
            path.setFillType(Path.FillType.WINDING)
            style = Paint.Style.FILL
            setColor(0xffffffff.toInt())
        }
        paints.add(paint303)
        MethodCollector.o(3664)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3667)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the circle, so the white shape sits on top of it.
        canvas.drawPath(path.path, paint303)
        MethodCollector.o(3667)
    }

}
