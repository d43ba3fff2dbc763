/*
 * Builds one winding-filled outline from four contours and draws it with the inherited paint in a
 * 48-unit square. Each contour begins with an absolute moveTo and continues with IconPathParts
 * pieces.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SinglePathIconG : PathDrawable() {

    init {
        pathBuilder.moveTo(31.5f, 44.0f)
        IconPathParts.drawIcon112(pathBuilder)
        IconPathParts.drawDotIcon(pathBuilder)
        IconPathParts.drawSmallArc(pathBuilder)
        IconPathParts.drawTrimStub(pathBuilder)
        // An absolute moveTo starts a fresh contour, so the pieces after it do not depend on where
        // the previous contour ended.
        pathBuilder.moveTo(13.5f, 38.0f)
        IconPathParts.drawCapBar(pathBuilder)
        IconPathParts.drawShape116(pathBuilder)
        IconPathParts.drawCorner(pathBuilder)
        IconPathParts.drawTrimStub(pathBuilder)
        pathBuilder.moveTo(4.5f, 31.0f)
        IconPathParts.drawGlyph543(pathBuilder)
        IconPathParts.drawDotIcon(pathBuilder)
        IconPathParts.drawShape693(pathBuilder)
        IconPathParts.drawTrimStub(pathBuilder)
        pathBuilder.moveTo(21.5f, 31.0f)
        IconPathParts.appendArcThreeSquare(pathBuilder)
        IconPathParts.drawCornerBracketD(pathBuilder)
        IconPathParts.drawBackArc(pathBuilder)
        IconPathParts.drawFlagLeft(pathBuilder)
        IconPathParts.drawIconPath511(pathBuilder)
        // appendArcThreeSquare and drawBackArc each appear twice in this last contour, and each
        // call picks up from the point left by the one before.
        IconPathParts.appendArcThreeSquare(pathBuilder)
        IconPathParts.drawSegment46(pathBuilder)
        IconPathParts.drawBackArc(pathBuilder)
        IconPathParts.drawGlyphPart56(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
