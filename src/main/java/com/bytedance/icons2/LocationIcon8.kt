/*
 * Builds two circular contours and further outline from IconPathDrawer helpers into one path, then
 * draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LocationIcon8 : PathDrawable() {
    init {
        MethodCollector.i(4336)
        IconPathDrawer.bulbLine(pathBuilder)
        // Arcs of radius 16.5 with offsets (0, 33) then (0, -33) make a full circle of diameter 33
        // that ends where it began.
        pathBuilder.relativeArcTo(16.5f, 16.5f, 0f, true, false, 0f, 33f)
        pathBuilder.relativeArcTo(16.5f, 16.5f, 0f, false, false, 0f, -33f)
        pathBuilder.close()
        IconPathDrawer.drawIconPart072(pathBuilder)
        // Radius-19.5 arcs with offsets (39, 0) and (-39, 0) make a circle of diameter 39. Its
        // sweep flag is opposite to the 16.5 circle's, so under WINDING their shared area cancels;
        // if the circles share a centre, only a 3-unit ring fills.
        pathBuilder.relativeArcTo(19.5f, 19.5f, 0f, true, true, 39f, 0f)
        pathBuilder.relativeArcTo(19.5f, 19.5f, 0f, false, true, -39f, 0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(18f, -9.5f)
        IconPathDrawer.drawSideTab2(pathBuilder)
        IconPathDrawer.drawChipShape(pathBuilder)
        IconPathDrawer.drawIcon11(pathBuilder)
        IconPathDrawer.drawHomeIcon(pathBuilder)
        // appendRearSwoop, drawGlyph272 and appendClosedCurve also build UserProfileIcon2's fill
        // path, so changing them alters both icons.
        IconPathDrawer.appendRearSwoop(pathBuilder)
        IconPathDrawer.drawGlyph546(pathBuilder)
        IconPathDrawer.drawGlyph272(pathBuilder)
        IconPathDrawer.drawGlyphPart49(pathBuilder)
        IconPathDrawer.appendClosedCurve(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4336)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4355)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4355)
    }
}
