/*
 * Builds one filled outline mostly from helper calls, with absolute moves to (6, 19) and (6, 37)
 * fixing where groups start. drawGlyph596 and drawGlyph344 each run twice, the second time after a
 * 7.9-unit relative move, so the copies line up only while those helpers keep to relative steps.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DownloadIcon2 : PathDrawable() {
    init {
        pathBuilder.drawUpright()
        pathBuilder.drawCrossWide()
        pathBuilder.drawShape385()
        pathBuilder.drawShape343()
        pathBuilder.drawShape444()
        pathBuilder.relativeMoveTo(9f, -5f)
        pathBuilder.drawShape672()
        pathBuilder.drawGlyph245()
        pathBuilder.drawNarrowLoop()
        pathBuilder.drawGlyphTail()
        pathBuilder.moveTo(6f, 19f)
        pathBuilder.drawGlyph596()
        pathBuilder.traceBolt()
        pathBuilder.drawGlyph344()
        pathBuilder.drawShape164()
        pathBuilder.drawLowTick()
        pathBuilder.drawPath34()
        // Radius 1.95 over a 3.9 chord is exactly a half circle, so the large-arc flag changes
        // nothing; sweep false alone picks the side it bulges to.
        pathBuilder.relativeArcTo(1.95f, 1.95f, 0f, true, false, 3.9f, 0f)
        pathBuilder.drawRowNineteen()
        pathBuilder.drawIconPath534()
        pathBuilder.relativeMoveTo(7.9f, 0f)
        pathBuilder.drawGlyph596()
        pathBuilder.drawGlyph42()
        pathBuilder.drawGlyph344()
        pathBuilder.horizontalTo(29.9f)
        pathBuilder.close()
        pathBuilder.moveTo(6f, 37f)
        pathBuilder.traceIconPath02()
        pathBuilder.drawRowTwentySeven()
        pathBuilder.horizontalTo(29.78f)
        // The 11.66 chord is just under the 11.9 diameter, so this radius-5.95 arc is slightly
        // less than a half circle.
        pathBuilder.relativeArcTo(5.95f, 5.95f, 0f, false, true, -11.66f, 0f)
        pathBuilder.drawGlyph064()
        pathBuilder.drawGlyphPart56()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
