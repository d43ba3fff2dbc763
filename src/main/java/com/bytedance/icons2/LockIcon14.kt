/*
 * Builds one filled path in init from IconPathDrawer helpers, local relative curves and absolute
 * moveTo starts for each new subpath, and drawContent fills it with the inherited paint after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon14 : PathDrawable() {

    init {
        MethodCollector.i(2348)
        IconPathDrawer.drawGlyphPart01(pathBuilder)
        pathBuilder.moveTo(23.98f, 27.61f)
        pathBuilder.relativeCubicTo(-1.54f, -0.4f, -3.21f, -0.61f, -5.0f, -0.61f)
        IconPathDrawer.drawCompoundCurve(pathBuilder)

        pathBuilder.relativeCubicTo(0.56f, 0.0f, 1.0f, -0.45f, 1.02f, -1.0f)
        pathBuilder.relativeCubicTo(0.3f, -7.84f, 4.9f, -13.0f, 12.98f, -13.0f)

        // This curve climbs 0.78 while running 5 units across, and the ending helper continues
        // from its end point.
        pathBuilder.relativeCubicTo(1.85f, 0.0f, 3.52f, 0.27f, 5.0f, 0.78f)
        IconPathDrawer.drawFinalTick(pathBuilder)

        // close ends the first subpath before the absolute moveTo starts the next, so later
        // subpaths do not depend on where it ended.
        pathBuilder.close()
        pathBuilder.moveTo(41.48f, 30.65f)
        IconPathDrawer.drawHeadlineStub(pathBuilder)
        IconPathDrawer.drawGlyph467(pathBuilder)
        pathBuilder.moveTo(30.48f, 39.35f)
        IconPathDrawer.drawIconPath412(pathBuilder)
        IconPathDrawer.drawDualArc(pathBuilder)
        // drawHeadlineStub is appended twice in this sequence, so any change to it alters both
        // places in the outline.
        IconPathDrawer.drawHeadlineStub(pathBuilder)
        IconPathDrawer.drawShapeRaz(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2348)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2455)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2455)
    }
}
