/*
 * Builds one path from three moveTo starts at construction: segments from (11.5, 5.5), a closed
 * outline from (25.82, 11.25), and a contour from (19.5, 26.0) whose point (24, 13.7) lies under
 * the top arc. It is drawn with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ProfileIcon13 : PathDrawable() {
    init {
        pathBuilder.moveTo(11.5f, 5.5f)
        pathBuilder.drawArcLoopA()
        pathBuilder.drawGlyph045()
        pathBuilder.drawGlyphCross()
        pathBuilder.downStep()
        pathBuilder.moveTo(25.82f, 11.25f)
        // This is a 3.64 chord on radius 2.5, centred on x = 24 (25.82 − 1.82), ending at (22.18,
        // 11.25). From there the lineTo below moves by (−12.7, +13.55).
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, -3.64f, 0.0f) // a 2.5 2.5 0 0 0 -3.64 0
        pathBuilder.lineTo(9.48f, 24.8f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, false, 11.31f, 29.0f)
        pathBuilder.drawShape82()
        pathBuilder.drawShape052()
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, false, 19f, 42.0f)
        pathBuilder.traceRim()
        pathBuilder.drawGlyph387()
        pathBuilder.drawRowTwentyNine()
        pathBuilder.drawShape383()
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0.0f, false,false, 1.82f, -4.21f) // a 2.5 2.5 0 0 0 1.82-4.21
        // This line mirrors the left edge. It reaches (25.82, 11.25) for close() only if the arc
        // above ends at (38.52, 24.79), and 38.52 = 48 − 9.48.
        pathBuilder.relativeLineTo(-12.7f, -13.54f) // l -12.7-13.54
        pathBuilder.close()

        pathBuilder.moveTo(19.5f, 26.0f)
        pathBuilder.drawGlyphPart20()
        pathBuilder.lineTo(24.0f, 13.7f)
        pathBuilder.lineTo(35.54f, 26.0f)
        pathBuilder.drawTopLine()
        pathBuilder.drawNotchLine2()
        pathBuilder.drawPathPart51()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

}
