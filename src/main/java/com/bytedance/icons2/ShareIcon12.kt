package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon12 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4767)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4767)
    }

    init {
        MethodCollector.i(4686)
        pathBuilder.apply {
            // On an empty path this counts from (0, 0), so the contour starts at (12.08, 5.99).
            // The line below reaches (35.94, 6.01), and the later (-23.86, -0.02) line runs the
            // same span back.
            relativeMoveTo(12.08f, 5.99f)
            relativeLineTo(23.86f, 0.02f)
            IconPathParts.drawIconPart85(this)
            IconPathParts.drawIconPart22(this)
            IconPathParts.drawSquareCorner7(this)
            relativeLineTo(-23.86f, -0.02f)
            IconPathParts.drawArcRingCorner(this)
            IconPathParts.drawIcon512(this)
            IconPathParts.drawLoopClose(this)
            relativeMoveTo(12.22f, 12.1f)
            relativeLineTo(2.52f, 7.64f)
            IconPathParts.drawShape285(this)
            relativeLineTo(2.69f, -7.65f)
            IconPathParts.drawSwirlShape2(this)
            IconPathParts.drawBarSevenThree(this)
            relativeLineTo(1.64f, 5.06f)
            IconPathParts.drawFlagShape6(this)

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4686)
    }
}
