/*
 * Assembles one even-odd path at construction from a chain of shared IconPathDrawer segments and a
 * closing inline branch, then draws it after drawScaled with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class BranchPathIcon : PathDrawable() {
    init {

        MethodCollector.i(2251)

        IconPathDrawer.drawPath23(pathBuilder)

        IconPathDrawer.drawGlyphSmallS(pathBuilder)


        IconPathDrawer.traceIconPath44(pathBuilder)

        IconPathDrawer.drawIconPath556(pathBuilder)

        IconPathDrawer.drawShapeRaj(pathBuilder)

        IconPathDrawer.drawShape81(pathBuilder)

        pathBuilder.relativeMoveTo(19.5f, 21.87f)

        IconPathDrawer.drawBranchArm(pathBuilder)

        // With the mirrored (12, -6.92) line after the stroke, forms two diagonals 12 across and
        // 6.92 high, a slope of about 0.577 (roughly 30 degrees); the radius-1 arcs round their
        // ends, their chord of about 1.73 fitting within the diameter of 2.
        pathBuilder.relativeLineTo(-12.0f, -6.92f)

        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.5f, 0.86f)

        IconPathDrawer.drawLongVerticalStroke(pathBuilder)

        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.5f, 0.86f)

        pathBuilder.relativeLineTo(12.0f, -6.92f)

        pathBuilder.close()

        // Even-odd filling makes this closed branch cut a hole wherever it overlaps an already
        // enclosed area.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        MethodCollector.o(2251)

    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2354)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        MethodCollector.o(2354)

    }
}
