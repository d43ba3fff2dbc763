/*
 * Builds an icon from two filled WINDING paths made once in init. pathBuilder comes from
 * IconPathDrawer helpers and half-circle arcs and is filled with the inherited paint. detailPath
 * is made wholly by drawIconShape66 and filled with detailPaint, drawn on top on a 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RadioIcon: PathDrawable() {
    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        IconPathDrawer.drawIconShape252(pathBuilder)
        // A radius-9 arc over an 18-unit chord is an exact half circle. The −18 arc after
        // drawLineLong12 reverses its x span, and the radius-5 arc over a 10-unit chord below is a
        // half circle too.
        pathBuilder.relativeArcTo(9f, 9f, 0f, true, true, 18f, 0f)
        IconPathDrawer.drawLineLong12(pathBuilder)
        pathBuilder.relativeArcTo(9f, 9f, 0f, true, true, -18f, 0f)
        IconPathDrawer.drawShape793(pathBuilder)
        IconPathDrawer.drawGlyph365(pathBuilder)
        IconPathDrawer.drawCornerArc6(pathBuilder)
        IconPathDrawer.drawLineLong12(pathBuilder)
        pathBuilder.relativeArcTo(5f, 5f, 0f, false, false, 10f, 0f)
        IconPathDrawer.drawShape793(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        detailPath.apply {
            IconPathDrawer.drawIconShape66(detailPath)
            fillType = Path.FillType.WINDING
        }

        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
        canvas.drawPath(this.detailPath.path, detailPaint)
    }
}
