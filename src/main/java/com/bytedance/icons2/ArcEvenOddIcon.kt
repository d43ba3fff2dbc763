/*
 * Builds one icon path once, at construction, from shared IconPathDrawer segments plus an inline
 * move, a line and a radius-1 arc, and fills it even-odd; drawContent calls drawScaled before
 * drawing that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class ArcEvenOddIcon : PathDrawable() {

    init {

        MethodCollector.i(2237)

        IconPathDrawer.appendCircleSquare(pathBuilder)

        pathBuilder.relativeMoveTo(18.54f, -8f)
        pathBuilder.relativeArcTo(1.0f,1.0f,0f,false,false,-1.54f,0.83f)

        IconPathDrawer.drawKinkShape(pathBuilder)

        pathBuilder.relativeLineTo(11.15f, -7.17f)

        IconPathDrawer.drawDipHook(pathBuilder)

        // Under EVEN_ODD, areas enclosed an even number of times stay empty, so nested sub-paths
        // become holes whatever direction they run.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        MethodCollector.o(2237)
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2329)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        MethodCollector.o(2329)
    }
}
