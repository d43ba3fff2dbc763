/*
 * Paints four stacked filled layers: a base shape in the inherited pathBuilder, a body from
 * drawBodyShape, a black rounded rectangle and a white glyph from drawForegroundGlyph. The paths
 * are built once in init. drawContent replays them in that order after drawScaled(48f), so later
 * layers cover earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TripleLayerDiscIcon : PathDrawable() {

    private val bodyPath: PathBuilder
    private val bodyPaint: Paint

    private val shadePaint: Paint
    private val shadePath: PathBuilder

    private val highlightPaint: Paint
    private val highlightPath: PathBuilder

    init {
        IconPathDrawer.drawBaseOutline(pathBuilder)
        // This is a relative segment: its end point (-8.43, 0.87) is measured from wherever
        // drawBaseOutline leaves the pen. The second control point and the end point share dy
        // 0.87, so the curve arrives with a horizontal tangent.
        pathBuilder.relativeCubicTo(-1.71f, .87f, -3.95f, .87f, -8.43f, .87f)
        IconPathDrawer.drawHookedCurve(pathBuilder)
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        paint.style = Paint.Style.FILL
        paint.color = -381588

        bodyPaint = Paint()
        bodyPath = PathBuilder()
        IconPathDrawer.drawBodyShape(bodyPath)
        bodyPath.fillType = Path.FillType.EVEN_ODD
        bodyPaint.style = Paint.Style.FILL
        bodyPaint.color = -14625300
        paints.add(bodyPaint)

        shadePaint = Paint()
        shadePath = PathBuilder()
        // The rectangle is 36 by 28 units, from (6, 10) to (42, 38), with corner radius 8. Its
        // centre is (24, 24), the middle of the 48-unit space.
        shadePath.addRoundRect(RectF(6f, 10f, 42f, 38f), 8f, 8f, Path.Direction.CW)
        shadePaint.style = Paint.Style.FILL
        shadePaint.color = Color.BLACK
        paints.add(shadePaint)

        highlightPaint = Paint()
        highlightPath = PathBuilder()
        IconPathDrawer.drawForegroundGlyph(highlightPath)
        highlightPath.fillType = Path.FillType.EVEN_ODD
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = Color.WHITE
        paints.add(highlightPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The glyph is drawn after the rectangle, so it shows wherever the two overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(shadePath.path, shadePaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
    }
}
