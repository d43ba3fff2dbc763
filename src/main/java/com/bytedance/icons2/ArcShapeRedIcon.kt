/*
 * Draws a filled icon in three layers after calling drawScaled with 48: the inherited path and
 * paint first, then two paths that share a second color. Kotlin runs the init blocks and property
 * initializers from top to bottom, so every path and paint exists before the last block registers
 * the two layer paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a filled base path with two red arc shapes.
 */
class ArcShapeRedIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(46f, 13f)
            IconPathDrawer.drawFrameEdge(this)
            IconPathDrawer.drawTwoLine(this)
            IconPathDrawer.drawRowThirteen(this)
            IconPathDrawer.drawCrossWide(this)
            close()
            setFillType(Path.FillType.WINDING)
        }

        paint.apply {
            style = Paint.Style.FILL
            color = -16595489
        }
    }

    private val topPath = PathBuilder().apply {
        moveTo(26f, 19.7f)
        IconPathDrawer.drawEdgeStub(this)
        // Radius 2 with a chord of 4 units equals the diameter, so this arc is a half circle.
        relativeArcTo(2f, 2f, 0f, true, true, -4f, 0f)
        IconPathDrawer.drawShape242(this)
        IconPathDrawer.drawGlyph675(this)
        setFillType(Path.FillType.WINDING)
    }

    private val topPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -49299
    }

    private val bottomPath = PathBuilder().apply {
        moveTo(46f, 19.7f)
        IconPathDrawer.drawSideNotch(this)
        IconPathDrawer.drawCornerBrackets(this)
        verticalTo(19.7f)
        IconPathDrawer.traceLobe(this)
        IconPathDrawer.drawEdgeStub(this)
        relativeArcTo(6f, 6f, 0f, true, false, 12f, 0f)
        IconPathDrawer.drawShape242(this)
        IconPathDrawer.pinLoop(this)
        setFillType(Path.FillType.WINDING)
    }

    private val bottomPaint = Paint().apply {
        style = Paint.Style.FILL
        color = -49299
    }

    /**
     * Registers only the two layer paints; the inherited paint is not added here.
     */
    init {
        paints.add(topPaint)
        paints.add(bottomPaint)
    }

    /**
     * Later calls paint over earlier ones, so the bottom layer wins wherever the paths overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(
            pathBuilder.path,
            paint,
        )
        canvas.drawPath(
            topPath.path,
            topPaint,
        )
        canvas.drawPath(
            bottomPath.path,
            bottomPaint,
        )
    }
}
