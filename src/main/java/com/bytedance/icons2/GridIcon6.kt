/*
 * Builds a single path from four subpaths, almost entirely with PathSegments helpers that each
 * extend from the current point, so the call order fixes the shape. Several helpers, such as
 * drawGlyph555, drawBarSevenFive, drawGlyphQp and drawShape66, are called more than once, so
 * editing one changes every place it is used here. Even-odd fill makes nested loops into holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GridIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(12f, 9f)
        PathSegments.drawZigZag(pathBuilder)
        PathSegments.drawCheckMark(pathBuilder)
        PathSegments.drawIconPartAlM(pathBuilder)
        PathSegments.drawIcon33(pathBuilder)
        PathSegments.drawGlyphQp(pathBuilder)
        PathSegments.drawBarSevenFive(pathBuilder)
        PathSegments.drawIconShape35(pathBuilder)
        PathSegments.drawIconPath624(pathBuilder)

        // An absolute moveTo starts a new subpath, so this part does not depend on where the first
        // subpath's helpers ended.
        pathBuilder.moveTo(12f, 25.5f)
        PathSegments.drawSharpTurn(pathBuilder)
        PathSegments.drawGlyph555(pathBuilder)
        PathSegments.drawGlyph09(pathBuilder)
        PathSegments.drawShape225(pathBuilder)
        PathSegments.drawIconPart232(pathBuilder)
        PathSegments.drawGlyph555(pathBuilder)
        PathSegments.drawBarSevenFive(pathBuilder)
        PathSegments.drawIconPartAlj(pathBuilder)

        pathBuilder.moveTo(25.5f, 12f)
        PathSegments.drawSmallCapArc(pathBuilder)
        PathSegments.drawGlyph36(pathBuilder)
        PathSegments.drawBoxArc(pathBuilder)
        PathSegments.drawShape66(pathBuilder)
        PathSegments.drawPathPart30(pathBuilder)

        // A relative move: this last subpath starts 3 units right of wherever drawPathPart30
        // leaves the current point. The three subpaths before it start at fixed points.
        pathBuilder.relativeMoveTo(3f, 0f)
        PathSegments.drawGlyph36(pathBuilder)
        PathSegments.drawGlyphQp(pathBuilder)
        PathSegments.drawShape66(pathBuilder)
        PathSegments.drawIconShape35(pathBuilder)

        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
