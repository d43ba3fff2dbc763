/*
 * Fills one WINDING path with the inherited paint: an outline contour, a second contour begun by a
 * relative move, and two runs of drawBoltShape, all built once in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconSeven : PathDrawable() {

    init {
        pathBuilder.moveTo(10.9f, 7.7f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.95f, 0.72f)
        pathBuilder.relativeLineTo(-8.9f, 30.45f)
        // The line before reaches (1.05, 38.87), that is 9.95 − 8.9 and 8.42 + 30.45, and this
        // radius-1 arc turns it to the absolute point (2, 40.15).
        pathBuilder.arcTo(1f, 1f, 0f, false, false, 2f, 40.15f)
        IconPathDrawer.Segments.drawFootCorner(pathBuilder)
        IconPathDrawer.Segments.drawFootEdge(pathBuilder)
        pathBuilder.relativeHorizontalTo(11.05f)
        IconPathDrawer.Segments.drawRaisedEdge(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.97f, 0.74f)
        pathBuilder.relativeHorizontalTo(4.06f)
        IconPathDrawer.Segments.appendCurlPath(pathBuilder)
        pathBuilder.lineTo(18.94f, 8.42f)
        IconPathDrawer.Segments.drawPeak(pathBuilder)
        IconPathDrawer.Segments.drawSlopeEnd(pathBuilder)
        // There is no close() here, so this offset counts from wherever drawSlopeEnd leaves the
        // current point; changing that helper moves this contour.
        pathBuilder.relativeMoveTo(7.75f, 19.38f)
        pathBuilder.relativeHorizontalTo(-8.37f)
        IconPathDrawer.Segments.drawInnerSlope(pathBuilder)
        IconPathDrawer.Segments.drawLineTiny(pathBuilder)
        pathBuilder.relativeLineTo(4.09f, 15.5f)
        pathBuilder.close()
        pathBuilder.moveTo(32.67f, 39.5f)
        // The helper runs from two starts 9.6 units apart (42.27 − 32.67) on y 39.5; the two
        // copies sit apart only if drawBoltShape draws relative to its start point.
        IconPathDrawer.Segments.drawBoltShape(pathBuilder)
        pathBuilder.moveTo(42.27f, 39.5f)
        IconPathDrawer.Segments.drawBoltShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
