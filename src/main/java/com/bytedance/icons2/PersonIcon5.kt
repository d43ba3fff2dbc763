/*
 * Builds two closed subpaths in one builder during construction and fills them with the inherited
 * paint on each draw. The second subpath is a point reflection of the first through (24, 24).
 * Because relative steps and helpers continue from the current point, the call sequence cannot be
 * rearranged.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PersonIcon5 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4098)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4098)
    }

    init {
        MethodCollector.i(3989)
        pathBuilder.moveTo(7f, 5f)
        IconPathDrawer.drawIconPath814(pathBuilder)
        IconPathDrawer.tripleBump(pathBuilder)
        IconPathDrawer.drawShape236(pathBuilder)
        // This diagonal is undone in the second subpath by relativeLineTo(-9.32, -9.32) from
        // (36.17, 39).
        pathBuilder.relativeLineTo(9.32f, 9.32f)
        IconPathDrawer.drawReturnSegment(pathBuilder)
        // (9, 11.83) and the later (39, 36.17) add up to (48, 48), which confirms the reflection
        // through the centre.
        pathBuilder.lineTo(9f, 11.83f)
        IconPathDrawer.drawShortDiagonal(pathBuilder)
        IconPathDrawer.drawShape586(pathBuilder)
        IconPathDrawer.drawRisingEdge(pathBuilder)
        IconPathDrawer.drawGlyphPart39(pathBuilder)
        // close ends the first subpath so the moveTo below opens an independent loop.
        pathBuilder.close()
        pathBuilder.moveTo(36.17f, 39f)
        pathBuilder.relativeLineTo(-9.32f, -9.32f)
        IconPathDrawer.drawCrossArc(pathBuilder)
        pathBuilder.lineTo(39f, 36.17f)
        IconPathDrawer.drawDeepHorizontal(pathBuilder)
        IconPathDrawer.drawPeakTab(pathBuilder)
        IconPathDrawer.drawGlyph165(pathBuilder)
        IconPathDrawer.drawIcon52(pathBuilder)
        IconPathDrawer.drawIconPath203(pathBuilder)
        IconPathDrawer.drawArcBridge2(pathBuilder)
        IconPathDrawer.drawGlyph655(pathBuilder)
        // Both subpaths are closed before the fill rule is set.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3989)
    }

}
