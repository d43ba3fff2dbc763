/*
 * Builds one filled shape at construction from two Attrs calls plus a closed lower outline, and
 * fills it after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon4 : PathDrawable() {

    init {
        MethodCollector.i(2360)
        Attrs.drawIcon41(pathBuilder)
        Attrs.drawSegment48(pathBuilder)
        pathBuilder.moveToRelative(0f, 23f)
        // The lower outline mirrors about x = 24: the controls 13.06 and 34.94 sit 10.94 to either
        // side, the sides 7 and 41 sit 17 to either side, and the relative curve below repeats in
        // mirror the 9-by-3.56 step of the curve above.
        pathBuilder.curveTo(13.06f, 27f, 7f, 34.92f, 7f, 41.44f)
        pathBuilder.curveTo(7f, 45f, 9f, 45f, 16f, 45f)
        Attrs.traceLobe(pathBuilder)
        pathBuilder.curveToRelative(7f, 0f, 9f, 0f, 9f, -3.56f)
        pathBuilder.curveTo(41f, 34.92f, 34.94f, 27f, 24f, 27f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2360)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2415)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(2415)
    }
}
