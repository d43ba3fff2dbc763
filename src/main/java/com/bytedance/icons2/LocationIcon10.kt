/*
 * Builds one filled outline in the init block from absolute points, relative steps and
 * IconPathDrawer helpers, and fills it with the inherited paint on each draw. The order of the
 * calls matters because every relative command continues from the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LocationIcon10 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4076)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4076)
    }

    init {
        MethodCollector.i(4050)
        pathBuilder.moveTo(39.41f, 19.59f)
        IconPathDrawer.drawPath87(pathBuilder)
        pathBuilder.lineTo(26.12f, 4.87f)
        IconPathDrawer.drawIconPart83(pathBuilder)
        pathBuilder.lineTo(21f, 13.75f)
        IconPathDrawer.drawBarTall34(pathBuilder)
        IconPathDrawer.drawIconPath314(pathBuilder)
        // This leg goes 8.17 across and 8.64 down. The unit-radius arc that follows then moves
        // 1.44 right with almost no vertical change.
        pathBuilder.relativeLineTo(8.17f, 8.64f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.44f, 0.01f)
        IconPathDrawer.drawCrossDiag(pathBuilder)
        IconPathDrawer.drawBracketPair2(pathBuilder)
        // The fill rule is applied only after the final helper has appended its segments.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4050)
    }

}
