/*
 * Builds the outer shape, an inner mark and a dot as one path, placing the mark and dot by
 * relative moves from wherever each helper leaves the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SimpleLineIcon : PathDrawable() {
    init {
        MethodCollector.i(2088)
        pathBuilder.apply {
        IconPathDrawer.drawOuterShape(this)
        relativeMoveTo(21.0f, -7.94f)
        IconPathDrawer.drawNotchOpen(this)
        relativeVerticalTo(9.27f)
        IconPathDrawer.drawStepBar2(this)
        IconPathDrawer.drawHighLine(this)
        close()
        relativeMoveTo(-3.8f, 18.18f)
        IconPathDrawer.drawExclamationDot(this)
        // EVEN_ODD lets the mark and dot cut holes in the outer shape whatever their direction.
        // FilledOutlineIcon uses the same helpers as two separate layers instead.
        setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(2088)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2141)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2141)
            }
}
