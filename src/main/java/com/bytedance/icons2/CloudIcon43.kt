/*
 * Builds one filled outline in the inherited pathBuilder from IconPathDrawer helpers mixed with
 * literal segments. It is painted with the inherited paint after drawScaled(canvas, 48f) has been
 * applied to the canvas.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class CloudIcon43 : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawPath12(this)
            IconPathDrawer.drawGlyph424(this)
            IconPathDrawer.drawGlyph615(this)
            IconPathDrawer.drawCorner(this)
            IconPathDrawer.drawGlyph032(this)
            IconPathDrawer.drawDiagonalArc(this)
            IconPathDrawer.drawLeadingEdge(this)
            // Runs 9.7 right and 7.05 down, rounds a corner with a 1-unit arc, then goes to the
            // absolute height y 16.1 and back through a mirrored arc and a 9.7-by-7.04 run. The
            // absolute verticalTo pins that edge to y 16.1 no matter where the helpers before it
            // end.
            relativeLineTo(9.7f, 7.05f)
            relativeArcTo(1.0f, 1.0f, 0f, false, false, 1.58f, -0.8f)
            verticalTo(16.1f)
            relativeArcTo(1.0f, 1.0f, 0f, false, false, -1.59f, -0.8f)
            relativeLineTo(-9.7f, 7.04f)
            IconPathDrawer.drawSquareLoop(this)
            IconPathDrawer.drawShape264(this)
            IconPathDrawer.drawIconPart33(this)
            IconPathDrawer.drawGlyph032(this)
            IconPathDrawer.appendRoundedCornerE(this)
            IconPathDrawer.drawGlyph615(this)
            IconPathDrawer.traceIconPath17(this)

            relativeMoveTo(38.0f, 15.55f)
            relativeLineTo(-8.58f, -6.24f)
            // After the 8.58-by-6.24 run, this lineTo and the 12.48 vertical form a right edge at
            // x 43 from y 18.07 down to 30.55 before close().
            lineTo(43.0f, 18.07f)
            relativeVerticalTo(12.48f)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
