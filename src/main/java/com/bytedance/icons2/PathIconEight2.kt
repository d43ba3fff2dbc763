/*
 * Builds a single filled path in init and replays it on each draw. After the drawDoubleLoop5
 * outline come two contours whose relative offsets are exact negatives of each other, so the
 * second is the first turned half a turn; an edit to one contour needs the matching edit in the
 * other.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconEight2 : PathDrawable() {

    init {
        MethodCollector.i(4078)
        IconPathDrawer.drawDoubleLoop5(pathBuilder)
        pathBuilder.relativeMoveTo(5.22f, 12.22f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.39f, -0.27f)
        IconPathDrawer.drawGlyph264(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.28f, 1.4f)
        pathBuilder.relativeLineTo(1.37f, 2.05f)
        IconPathDrawer.drawGlyph16(pathBuilder)
        IconPathDrawer.traceIconPath28(pathBuilder)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.66f, -3.1f)
        pathBuilder.relativeLineTo(-3.44f, -5.18f)
        pathBuilder.close()
        // Second contour: each relative arc and line below repeats one from the first contour with
        // both signs flipped, so (-1.39, -0.27) becomes (1.39, 0.27) and (-3.44, -5.18) becomes
        // (3.44, 5.18).
        pathBuilder.moveTo(17.0f, 25.5f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.66f, 3.1f)
        pathBuilder.relativeLineTo(3.44f, 5.18f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.39f, 0.27f)
        IconPathDrawer.drawSlopedTick(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.28f, -1.4f)
        pathBuilder.relativeLineTo(-1.37f, -2.05f)
        IconPathDrawer.drawGlyph32(pathBuilder)
        IconPathDrawer.drawShape426(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4078)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4161)
        // drawScaled receives 48, matching the 0 to 48 range of the absolute coordinates used in
        // init.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4161)
    }

}
