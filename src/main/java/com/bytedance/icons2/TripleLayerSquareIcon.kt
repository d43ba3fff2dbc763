/*
 * Uses the same four-layer stack as the disc variant, with three differences. The base outline is
 * completed by drawBaseOutlineCurve and drawCurveDrop instead of an inline cubic, the rounded
 * rectangle is white, and the top glyph uses -15329245. All paths are built once in init, and
 * drawContent scales with 48f, then paints the base, body, rectangle and glyph in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TripleLayerSquareIcon : PathDrawable() {
    private val outerPath: PathBuilder
    private val outerPaint: Paint

    private val innerPaint: Paint
    private val innerPath: PathBuilder

    private val dotPaint: Paint
    private val dotPath: PathBuilder

    init {
        // The three helpers append to the same path in this order, so reordering the calls changes
        // the outline.
        IconPathDrawer.drawBaseOutline(pathBuilder)
        IconPathDrawer.drawBaseOutlineCurve(pathBuilder)
        IconPathDrawer.drawCurveDrop(pathBuilder)
        // EVEN_ODD fill: regions enclosed by overlapping contours of this outline alternate
        // between filled and empty.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        paint.style = Paint.Style.FILL
        paint.color = -381588

        outerPaint = Paint()
        outerPath = PathBuilder()
        IconPathDrawer.drawBodyShape(outerPath)
        outerPath.fillType = Path.FillType.EVEN_ODD
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -14625300
        paints.add(outerPaint)

        innerPaint = Paint()
        innerPath = PathBuilder()
        innerPath.addRoundRect(RectF(6f, 10f, 42f, 38f), 8f, 8f, Path.Direction.CW)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
        paints.add(innerPaint)

        dotPaint = Paint()
        dotPath = PathBuilder()
        IconPathDrawer.drawForegroundGlyph(dotPath)
        dotPath.fillType = Path.FillType.EVEN_ODD
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = -15329245
        paints.add(dotPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The inherited base is painted first, so the body, the rectangle and the glyph each cover
        // what lies below them.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(dotPath.path, dotPaint)
    }
}
