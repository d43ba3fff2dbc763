/*
 * Builds two outlines once in init, mostly through IconPathDrawer calls. It draws the inherited
 * pathBuilder with paint and then secondPath with fillPaint on top. drawSpiral is called once for
 * each builder, and each call is given only that builder, so the two paths are assembled
 * independently.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserIcon10 : PathDrawable() {
    private val secondPath = PathBuilder()

    /**
     * Declared before init so it is set by the time init adds it to paints.
     */
    private val fillPaint: Paint = Paint()

    init {
        pathBuilder.moveTo(13.5f, 7.5f)
        IconPathDrawer.drawSpiral(pathBuilder)
        IconPathDrawer.drawLineLong21(pathBuilder)
        IconPathDrawer.drawDiagonalSix(pathBuilder)
        IconPathDrawer.drawGlyph366(pathBuilder)
        IconPathDrawer.drawGlyph544(pathBuilder)
        IconPathDrawer.drawCircleSweep(pathBuilder)
        IconPathDrawer.drawIconShape61(pathBuilder)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawSegment62(pathBuilder)
        IconPathDrawer.drawPathStep38(pathBuilder)
        IconPathDrawer.drawShapeTail(pathBuilder)
        // This absolute moveTo starts a new contour. The two smoothCubicTo calls after it end at
        // (15, 17) and (28, 17), on the same line y = 17, and both use 18.66 as their other y
        // value.
        pathBuilder.moveTo(20f, 17f)
        IconPathDrawer.traceIconPath06(pathBuilder)
        pathBuilder.smoothCubicTo(15f, 18.66f, 15f, 17f, true)
        IconPathDrawer.drawFlaggedCurve(pathBuilder, true)
        IconPathDrawer.drawTopCorner(pathBuilder)
        pathBuilder.smoothCubicTo(28f, 18.66f, 28f, 17f, true)
        IconPathDrawer.drawFlaggedCurve(pathBuilder, true)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Starts at absolute (39.25, 27.85). The contour closes after the (11.4, -11.4) line, a
        // 45-degree edge.
        secondPath.moveTo(39.25f, 27.85f).relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.35f, -0.85f)
        IconPathDrawer.drawGlyph33(secondPath)
        IconPathDrawer.drawSpiral(secondPath)
        IconPathDrawer.drawTopStub(secondPath)
        secondPath.relativeCubicTo(0f, 0.44f, 0.54f, 0.67f, 0.85f, 0.35f)
                .relativeLineTo(11.4f, -11.4f)
                .close()
                .setFillType(Path.FillType.WINDING)

        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // All absolute points written in this file lie within the 48 passed here.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPath.path, fillPaint)
    }
}
