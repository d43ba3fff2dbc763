/*
 * Builds one filled outline from two subpaths in init and draws it with the inherited paint. The
 * first subpath is a vertical stem with two mirrored arms meeting in a rounded point. The second
 * starts at (12.5, 37) and is made by helper calls. The MethodCollector i and o calls bracket each
 * block with matching numbers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BranchedPathIcon : PathDrawable() {

    init {
        MethodCollector.i(4719)
        pathBuilder.moveTo(23f, 8f)
        // From (23, 8) this runs down to (23, 28.78). The later lineTo(25, 28.78) comes back on
        // the same row, so the stem is 2 units wide and centred on x = 24.
        pathBuilder.relativeVerticalTo(20.78f)
        pathBuilder.relativeLineTo(-10.96f, -9.7f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.7f, 0.05f)
        pathBuilder.relativeLineTo(-0.67f, 0.74f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.04f, 0.71f)
        pathBuilder.relativeLineTo(12.63f, 11.17f)
        // The left arm ends at (23.34, 31.75). This radius-1 arc spans 1.32 to (24.66, 31.75),
        // rounding the point. The next lineTo to (37.3, 20.58) mirrors the left end (10.71, 20.58)
        // about x = 24.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.32f, 0f)
        pathBuilder.lineTo(37.3f, 20.58f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.04f, -0.7f)
        pathBuilder.relativeLineTo(-0.66f, -0.75f)
        IconPathDrawer.drawGlyphSmallZ(pathBuilder)
        pathBuilder.lineTo(25f, 28.78f)
        IconPathDrawer.drawShapeRai(pathBuilder)
        IconPathDrawer.drawSmallCornerA(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(12.5f, 37f)
        IconPathDrawer.drawIconPart66(pathBuilder)
        IconPathDrawer.traceWeir(pathBuilder)
        IconPathDrawer.drawTinyZigZag(pathBuilder)
        IconPathDrawer.drawRiseTwentyThree(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4719)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4782)
        // drawScaled runs before drawPath so that any canvas change it makes applies to the path
        // drawn next.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4782)
    }
}
