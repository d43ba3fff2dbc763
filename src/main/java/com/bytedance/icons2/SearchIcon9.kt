/*
 * Builds two filled paths during construction, each with its own Paint. The first comes entirely
 * from IconPathSegments helpers, starting at (13, 8). The second has a contour with four small
 * rounded corners and a contour built from 45-degree steps. secondaryPaint is assigned in init and
 * added to paints(). drawContent fills the first path with fillPaint() and then paints the second
 * over it with secondaryPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon9 : PathDrawable() {
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder

    init {
        MethodCollector.i(4476)
        pathBuilder().moveTo(13f, 8f)
        IconPathSegments.traceSash(pathBuilder())
        IconPathSegments.appendRoundedCornerE(pathBuilder())
        IconPathSegments.drawLensRim(pathBuilder())
        IconPathSegments.drawLensArc(pathBuilder())
        IconPathSegments.drawSquareCorner(pathBuilder())
        IconPathSegments.drawHandleStep(pathBuilder())
        IconPathSegments.drawHandleSide(pathBuilder())
        IconPathSegments.drawHandleEnd(pathBuilder())
        IconPathSegments.drawTinyZigZag(pathBuilder())
        // drawHandleStep is used a second time in this contour, now starting from wherever
        // drawTinyZigZag ends.
        IconPathSegments.drawHandleStep(pathBuilder())
        IconPathSegments.drawLensClose(pathBuilder())

        pathBuilder().setFillType(Path.FillType.WINDING)

        secondaryPaint = Paint()
        secondaryPath = PathBuilder()

        secondaryPath.moveTo(28.43f, 15.59f)
        // The four 0.5-radius corner arcs use offsets (0.19, 0.68), (-0.69, 0.18), (-0.19, -0.68)
        // and (0.69, -0.18). Each is a quarter turn of the one before, so every corner turns the
        // same way by the same amount on this tilted outline.
        secondaryPath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.19f, 0.68f)
        IconPathSegments.drawSlantDrop(secondaryPath)
        secondaryPath.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.69f, 0.18f)
        IconPathSegments.drawTiltedEdge(secondaryPath)
        secondaryPath.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.19f, -0.68f)
        IconPathSegments.appendSlantLong(secondaryPath)
        secondaryPath.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.69f, -0.18f)
        IconPathSegments.drawTiltedClosingEdge(secondaryPath)
        secondaryPath.moveTo(30.6f, 29.89f)
        IconPathSegments.curveWave(secondaryPath)
        // Every relativeLineTo in this contour moves 4.6 units on both axes, so all its straight
        // edges run at 45 degrees. Only the curves and helpers break that pattern.
        secondaryPath.relativeLineTo(4.6f, 4.6f)
        secondaryPath.relativeLineTo(4.6f, -4.6f)
        IconPathSegments.curveWave(secondaryPath)
        IconPathSegments.drawDiagonalTo(secondaryPath)
        secondaryPath.relativeCubicTo(0.2f, 0.2f, 0.2f, 0.52f, 0.01f, 0.71f)
        secondaryPath.relativeLineTo(-4.6f, 4.6f)
        secondaryPath.relativeLineTo(4.6f, 4.6f)
        IconPathSegments.drawWedge(secondaryPath)
        IconPathSegments.drawCrossArm(secondaryPath)
        secondaryPath.relativeLineTo(-4.6f, -4.6f)
        secondaryPath.relativeLineTo(-4.6f, 4.6f)
        IconPathSegments.drawCrossCorner(secondaryPath)
        secondaryPath.relativeLineTo(4.6f, -4.6f)
        secondaryPath.relativeLineTo(-4.6f, -4.6f)
        IconPathSegments.drawBentArrow(secondaryPath)

        secondaryPath.setFillType(Path.FillType.WINDING)
        paints().add(secondaryPaint)
        MethodCollector.o(4476)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4603)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        canvas.drawPath(secondaryPath.toPath(), secondaryPaint)
        MethodCollector.o(4603)
    }
}
