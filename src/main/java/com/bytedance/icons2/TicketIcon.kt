/*
 * Draws two layers, both filled WINDING and both built once in the initializer. The first is an
 * arch traced into the inherited pathBuilder; the second is outlinePath with its own Paint.
 * drawContent draws the arch first and then outlinePath on top, after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TicketIcon : PathDrawable() {
    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    init {
        pathBuilder.moveTo(5.67f, 22.67f)
        // The offsets equal the 17 radius on both axes, so this is a quarter circle from (5.67,
        // 22.67) to (22.67, 5.67).
        pathBuilder.relativeArcTo(17f, 17f, 0f, false, true, 17f, -17f)
        IconPathDrawer.drawIconPath506(pathBuilder)
        pathBuilder.relativeArcTo(17f, 17f, 0f, false, true, 17f, 17f)
        IconPathDrawer.drawPlateCap(pathBuilder)
        // The inner arcs use radius 15 with the sweep flag false, tracing back the other way, so
        // the arch band is 2 units thick (17 − 15).
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, false, -15f, -15f)
        IconPathDrawer.drawGlyph404(pathBuilder)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, false, -15f, 15f)
        IconPathDrawer.drawPlateCap(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        outlinePath.apply {
            IconPathDrawer.drawOuterRing(this)
            IconPathDrawer.drawIconPath152(this)
            IconPathDrawer.appendPinPoint(this)
            IconPathDrawer.drawIconPart152(this)
            IconPathDrawer.drawMiniCorner(this)

            // This begins the second subpath of outlinePath at (33, 27).
            moveTo(33f, 27f)
            IconPathDrawer.drawGlyph51(this)
            IconPathDrawer.drawIconPart33(this)
            IconPathDrawer.drawGlyph235(this)
            IconPathDrawer.drawLineLong12(this)
            IconPathDrawer.appendCrossMark(this)
            IconPathDrawer.drawShape95(this)
        }
        outlinePath.setFillType(Path.FillType.WINDING)
        paints.add(outlinePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
    }
}
