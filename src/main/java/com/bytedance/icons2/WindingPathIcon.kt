/*
 * Builds one winding-filled path at construction from an absolute start at (43, 26.6) followed
 * entirely by IconPathDrawer.drawPathPart22, and draws it after drawScaled with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class WindingPathIcon : PathDrawable() {

    init {

        MethodCollector.i(2241)

        pathBuilder.moveTo(43f, 26.6f)
        IconPathDrawer.drawPathPart22(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        MethodCollector.o(2241)
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2326)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        MethodCollector.o(2326)
    }
}
