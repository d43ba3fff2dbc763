/*
 * Builds one filled path from four subpaths that are built almost entirely from PathSegments
 * helpers, then draws it with the inherited paint after drawScaled. drawShape034, drawShape12 and
 * drawSegment65 are also called by the folder icon, so editing any of them changes both drawings.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon2 : PathDrawable() {
    init {
        pathBuilder.apply {
            // Measured from (24, 24), the four starting points are (−17, 4), (−4, −17), (17, −4)
            // and (4, 17). Each one is the previous one turned 90°.
            moveTo(7.0f, 28.0f)
            PathSegments.drawShape133(this)
            PathSegments.drawCurveSpiral2(this)
            PathSegments.appendBendDown(this)
            PathSegments.drawPathPart07(this)
            PathSegments.drawCurvedTail2(this)
            // drawSpeechBubble and drawShape133 appear again, in reverse order, near the end of
            // the last subpath.
            PathSegments.drawSpeechBubble(this)
            close()

            moveTo(20.0f, 7.0f)

                // Draw path_part_07
                PathSegments.drawPathPart07(this)

                // Draw glyph_part_46
                PathSegments.drawGlyphPart46(this)

                // Draw shape_034
                PathSegments.drawShape034(this)

                // Draw glyph_tick
                PathSegments.drawGlyphTick(this)

                // Draw shape_152
                PathSegments.drawShape152(this)

                // Draw wave
                PathSegments.drawWave(this)
            PathSegments.appendBendDown(this)
            close()
            moveTo(41.0f, 20.0f)

                // Draw left_tab
                PathSegments.drawLeftTab(this)

                // Draw icon_path_59
                PathSegments.drawIconPath59(this)
            // With every point on y = 8, this is a straight horizontal run ending at (34.4, 8).
            cubicTo(37.22f, 8.0f, 36.15f, 8.0f, 34.4f, 8.0f)
            PathSegments.drawShape12(this)
            PathSegments.drawNotch(this)

                // Draw shape_393
                PathSegments.drawShape393(this)

                // Draw bulb_curve
                PathSegments.drawBulbCurve(this)

                // Draw shape_034
                PathSegments.drawShape034(this)

                // Draw stem_short
                PathSegments.drawStemShort(this)
            moveTo(28.0f, 41.0f)
            PathSegments.drawFlagTop(this)

                // Draw signal_icon
                PathSegments.drawSignalIcon(this)
            // Together, the two short arcs (radii 5.11, then 2.0) move the pen 1.76 to the right
            // and lower its y by 1.02.
            relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.88f, -0.15f)
            relativeArcTo(2.0f, 2.0f, 0f, false, false, 0.88f, -0.87f)

                // Draw side_slash
                PathSegments.sideSlash(this)

                // Draw speech_bubble
                PathSegments.drawSpeechBubble(this)

                // Draw shape_133
                PathSegments.drawShape133(this)

                // Draw segment_65
                PathSegments.drawSegment65(this)

                // Draw shape_743
                PathSegments.drawShape743(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, paint)
    }

}
