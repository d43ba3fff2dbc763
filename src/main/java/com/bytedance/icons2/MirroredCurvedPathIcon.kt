/*
 * Builds one winding-filled path at construction, mirroring CurvedPathIcon: the same shared
 * IconPathDrawer helpers plus a rounded triangle pointing in -x; drawContent calls drawScaled,
 * then draws with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class MirroredCurvedPathIcon : PathDrawable() {

    init {

        MethodCollector.i(2246)

        IconPathDrawer.drawIconShape20(pathBuilder)

        IconPathDrawer.drawShape653(pathBuilder)

        pathBuilder.cubicTo(7f, 41.5f, 7.45f, 42f, 8f, 42f)

        IconPathDrawer.drawHookShape6(pathBuilder)

        pathBuilder.cubicTo(13f, 6.5f, 12.55f, 6f, 12f, 6f)

        IconPathDrawer.drawGlyph8Close(pathBuilder)

        // Mirrors CurvedPathIcon's triangle about x = 24: 37.19 + 10.81 = 48 and 16.2 + 31.8 = 48,
        // with the tip arc's sweep flag flipped because mirroring reverses the turning direction.
        pathBuilder.moveTo(37.19f, 8.39f)

        pathBuilder.relativeCubicTo(1.67f, -1.07f, 3.81f, 0.2f, 3.81f, 2.25f)

        IconPathDrawer.drawIconShape622(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, 2.06f, -2.14f, 3.32f, -3.81f, 2.25f)
        pathBuilder.lineTo(16.2f, 26.25f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, true, 0.0f, -4.5f)
        pathBuilder.lineTo(37.19f, 8.39f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        MethodCollector.o(2246)
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2321)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        MethodCollector.o(2321)
    }
}
