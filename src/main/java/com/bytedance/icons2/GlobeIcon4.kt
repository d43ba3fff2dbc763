/*
 * Fills one outline that mixes inline arcs and curves with IconPathDrawer helpers in the inherited
 * pathBuilder, then sets winding fill; drawContent scales by 48 and draws it with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GlobeIcon4 : PathDrawable() {
    init {
        // The horizontal edge ends at 39.88 (8.12 + 31.76). The radius-16 arc back spans a 31.76
        // chord, just under the 32 diameter, so it is slightly less than a half circle.
        pathBuilder.moveTo(8.12f, 21f)
        pathBuilder.relativeHorizontalTo(31.76f)
        pathBuilder.relativeArcTo(16f, 16f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -31.76f, 0f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(-4.09f, 0.9f)
        // The chord of 39.94 against a 40 diameter again gives just under a half circle. The
        // following arc ends at the absolute point (41, 25), whatever this one's end point is.
        pathBuilder.relativeArcTo(20f, 20f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 39.94f, 0f)
        pathBuilder.arcTo(2.96f, 2.96f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 41f, 25f)

        IconPathDrawer.drawPath70(pathBuilder)

        IconPathDrawer.drawLineLong11(pathBuilder)
        pathBuilder.relativeArcTo(8f, 8f, 0f, isMoreThanHalf = false, arcDirectionCW = true, -15.94f, 1f)

        pathBuilder.relativeCubicTo(-0.07f, -0.55f, 0.39f, -1f, 0.94f, -1f)
        IconPathDrawer.drawGlyph235(pathBuilder)
        pathBuilder.relativeCubicTo(0.55f, 0f, 0.99f, 0.45f, 1.12f, 0.99f)

        pathBuilder.arcTo(4f, 4f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 23f, 36f)
        IconPathDrawer.drawRowTwentyFive(pathBuilder)

        IconPathDrawer.drawGlyph074(pathBuilder)
        pathBuilder.relativeArcTo(2.96f, 2.96f, 0f, isMoreThanHalf = false, arcDirectionCW = true, -2.97f, -3.1f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
