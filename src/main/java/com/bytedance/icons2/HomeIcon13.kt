/*
 * Builds one filled outline at construction, mostly through IconPathDrawer helpers on the shared
 * builder, and fills it with the inherited paint on each draw. A later moveTo opens a second
 * subpath. The helpers and commands must keep their order because the relative steps depend on the
 * current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon13 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4088)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4088)
    }

    init {
        MethodCollector.i(3978)
        IconPathDrawer.drawPinTip(pathBuilder)
        // This step and the later relativeLineTo(8.9, 1) have the same run and opposite rise, so
        // the two edges have mirrored slopes.
        pathBuilder.relativeLineTo(8.9f, -1f)
        IconPathDrawer.drawGlyph532(pathBuilder)
        IconPathDrawer.drawIconPath127(pathBuilder)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)
        pathBuilder.relativeLineTo(8.9f, 1f)
        IconPathDrawer.drawIconPart90(pathBuilder)
        // This starts a separate subpath, so no edge connects it to the segments before it.
        pathBuilder.moveTo(29f, 44f)
        IconPathDrawer.drawPart71(pathBuilder)
        IconPathDrawer.drawIconPath042(pathBuilder)
        IconPathDrawer.drawGlyph622(pathBuilder)
        IconPathDrawer.appendBase(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3978)
    }

}
