/*
 * Fills one path with the inherited paint after drawScaled. Helper calls are interleaved with a
 * few literal segments, some using relative offsets and some using absolute targets.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainShapeIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawIconPart012(this)
            IconPathDrawer.drawSquareArc(this)
            IconPathDrawer.traceLobe(this)
            IconPathDrawer.drawRoundKnob(this)
            IconPathDrawer.drawLineLong25(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.58f, 0.81f)
            IconPathDrawer.drawGlyph076(this)
            // Goes 10.42 left and 7.46 down; the next arc then ends at the absolute point (12,
            // 37).
            relativeLineTo(-10.42f, 7.46f)
            arcTo(1.0f, 1.0f, 0.0f, false, true, 12.0f, 37.0f)
            IconPathDrawer.drawIconShape35(this)
            IconPathDrawer.drawSlantedBar5(this)
            // A straight run of 23.05 along y, followed by a line that goes 9.42 across and 6.74
            // back up.
            relativeVerticalTo(23.05f)
            relativeLineTo(9.42f, -6.74f)
            IconPathDrawer.drawSmallRound(this)
            // The absolute target (34, 35.05) does not depend on where drawSmallRound ended.
            lineTo(34.0f, 35.05f)
            IconPathDrawer.drawPath04(this)
            IconPathDrawer.drawBottomBar(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
