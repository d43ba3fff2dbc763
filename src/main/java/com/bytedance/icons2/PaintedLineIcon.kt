/*
 * Draws an icon from two filled paths built once in init. The first is the inherited pathBuilder
 * with the inherited paint; the second is a separate PathBuilder with paint132, drawn last so it
 * sits on top. Its first path opens with drawPart22 and ends with drawLargeRoundBox, just like
 * PaintedRingIcon2, so changing either helper changes both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PaintedLineIcon : PathDrawable() {
    private val paint132: Paint
    private val path: PathBuilder

    init {
        pathBuilder.apply {
            IconPathDrawer.drawPart22(this)
            relativeCubicTo(-1.4f, 0.1f, -2.74f, 0.4f, -4.0f, 0.88f)
            IconPathDrawer.drawIconPath313(this)
            IconPathDrawer.drawIconPath59(this)
            // Every point sits on y = 8, so this is a straight run that ends at x = 26.4.
            cubicTo(29.22f, 8.0f, 28.15f, 8.0f, 26.4f, 8.0f)
            IconPathDrawer.drawStemLow(this)
            IconPathDrawer.drawGlyphPart46(this)
            IconPathDrawer.drawIconPath3(this)
            IconPathDrawer.drawCurveSpiral2(this)
            relativeHorizontalTo(9.72f)
            IconPathDrawer.traceScoop(this)
            IconPathDrawer.drawIcon28(this)
            IconPathDrawer.drawLargeRoundBox(this)
            setFillType(Path.FillType.WINDING)
        }
        paint132 = Paint()
        path = PathBuilder().apply {
            moveTo(16.04f, 16.16f)
            IconPathDrawer.drawGlyph182(this)
            // PaintedRingIcon2 uses this same helper as its whole second path; here it comes after
            // a move to (16.04, 16.16) and drawGlyph182.
            IconPathDrawer.drawIconPart72(this)
            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint132)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), paint132)
    }
}
