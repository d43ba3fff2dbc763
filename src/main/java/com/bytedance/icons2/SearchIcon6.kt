/*
 * Builds three paths at construction: a main path from helpers and arc caps, an outline filled
 * with EVEN_ODD, and a fill path of dots and helper shapes. drawContent calls drawScaled with 48
 * and then draws main, outline and fill in that order, each with its own paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon6 : PathDrawable() {

    private val outlinePaint: Paint
    private val outlinePath: PathBuilder
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        MethodCollector.i(2559)
        pathBuilder.apply {
            IconPathDrawer.drawIconPart59(this)
            moveTo(26f, 42f)

            IconPathDrawer.drawIconPath04(this)

            moveTo(31.65f, 42.48f)
            // A radius-2 great arc goes down to (30.85, 38.63), a 45-degree line moves 2.04 on
            // each axis, and a short arc returns next to the start.
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, -0.8f, -3.85f)
            relativeLineTo(2.04f, 2.04f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -1.24f, 1.8f)
            close()
            moveTo(23.17f, 30.95f)

            IconPathDrawer.drawIconShape30(this)
            relativeArcTo(11.02f, 11.02f, 0f, great = false, sweep = true, -13.48f, -13.48f)

            IconPathDrawer.drawIconShape30(this)

            relativeArcTo(7f, 7f, 0f, great = false, sweep = false, 6.12f, 6.12f)
            close()
            moveTo(9.37f, 17.15f)
            // This steps back about 2.04 on each axis, and then a radius-2 great arc returns to
            // (9.37, 17.14). The result is a round cap cut by a diagonal chord.
            lineTo(7.33f, 15.1f)
            relativeArcTo(2f, 2f, 0f, great = true, sweep = false, 2.04f, 2.04f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        outlinePath.apply {
            moveTo(17.77f, 14.94f)
            relativeArcTo(11f, 11f, 0f, great = false, sweep = true, 15.3f, 15.3f)
            relativeLineTo(9.64f, 9.64f)

            IconPathDrawer.drawCrossMark2(this)

            lineTo(5.29f, 8.12f)

            IconPathDrawer.drawDiamondPoint(this)

            relativeLineTo(9.65f, 9.65f)
            close()
            // After close, the current point is the contour start (17.77, 14.94), so this contour
            // begins at (20.67, 17.84). The line and the radius-7 arc bring it back there.
            relativeMoveTo(2.9f, 2.9f)
            relativeLineTo(9.49f, 9.49f)
            relativeArcTo(7f, 7f, 0f, great = false, sweep = false, -9.49f, -9.49f)
            close()
            // EVEN_ODD makes the inner contour a hole wherever it lies inside the outer one,
            // whichever way either contour is wound.
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(outlinePaint)

        fillPaint = Paint()
        fillPath = PathBuilder()
        fillPath.apply {
            IconPathDrawer.drawSegment43(this)

            moveTo(5.52f, 31.65f)
            // The chord (3.7, -1.53) measures 4.0, the diameter for radius 2, so the two arcs
            // close a full dot.
            relativeArcTo(2f, 2f, 0f, great = true, sweep = true, 3.7f, -1.53f)
            relativeArcTo(2f, 2f, 0f, great = false, sweep = true, -3.7f, 1.53f)
            close()

            IconPathDrawer.drawIcon692(this)

            moveTo(32.74f, 8.14f)

            IconPathDrawer.drawTwinHook(this)

            IconPathDrawer.drawSideArc(this)

            moveTo(39.86f, 32.74f)

            IconPathDrawer.drawCapsule(this)

            setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(2559)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2670)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(2670)
    }
}
