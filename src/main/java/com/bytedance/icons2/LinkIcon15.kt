/*
 * Draws two filled layers: the inherited pathBuilder, then a second path drawn with paint69 over
 * it. The first layer is a chevron-tipped outline: a vertical stem plus two 8.04 by 6.63 diagonal
 * edges meeting at a tip rounded by radius-1 arcs. The second is a rounded outline with a slanted
 * step in its top edge and an inner contour that follows it. Both are built once in init, and
 * onDraw draws them in that order after drawScaled with 72f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon15 : PathDrawable() {
    private val paint69: Paint
    private val path: PathBuilder

    init {
        pathBuilder.moveTo(36.9f, 27.0f)
        PathSegments.drawBoxOutline(pathBuilder)
        pathBuilder.relativeVerticalTo(18.72f)
        pathBuilder.relativeLineTo(5.27f, -4.34f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.41f, 0.13f)
        pathBuilder.relativeLineTo(0.64f, 0.78f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.14f, 1.4f)
        // This edge (-8.04, 6.63) and the next one (-8.04, -6.63) are mirror images across the
        // vertex between them, so the tip stays symmetric.
        pathBuilder.relativeLineTo(-8.04f, 6.63f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.28f, 0.0f)
        pathBuilder.relativeLineTo(-8.04f, -6.63f)
        PathSegments.drawTinyCurve3(pathBuilder)
        pathBuilder.relativeLineTo(0.64f, -0.78f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.4f, -0.13f)
        pathBuilder.lineTo(35.0f, 46.82f)
        pathBuilder.verticalTo(28.1f)
        PathSegments.drawIconPath03(pathBuilder)
        PathSegments.drawTinyClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint69 = Paint()
        path = PathBuilder()
        path.moveTo(4.5f, 13.0f)
        // The arc's radius of 4.5 equals the 4.5 step in both x and y from (4.5, 13.0) to (9.0,
        // 8.5), so this corner is a quarter circle.
        path.arcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 9.0f, 8.5f)
        path.relativeHorizontalTo(22.25f)
        path.relativeArcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.18f, 2.85f)
        // The outer step rises by (2.09, 5.28) and the inner step returns by (-2.84, -7.18). Both
        // ratios are about 0.396, so the two slanted edges run parallel.
        path.relativeLineTo(2.09f, 5.28f)
        path.horizontalTo(64.0f)
        PathSegments.drawTabCorner(path)
        PathSegments.drawTabEdge(path)
        PathSegments.drawTabSide(path)
        PathSegments.drawTabBottom(path)
        path.arcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.5f, 59.0f)
        PathSegments.drawFolderCorner(path)
        PathSegments.drawFolderSide(path)
        PathSegments.drawFolderBase(path)
        path.relativeVerticalTo(46.0f)
        PathSegments.drawFolderInnerCorner(path)
        path.relativeHorizontalTo(55.0f)
        PathSegments.drawFolderInnerBottom(path)
        path.verticalTo(21.13f)
        PathSegments.drawFolderInnerSide(path)
        path.horizontalTo(35.48f)
        path.relativeLineTo(-2.84f, -7.18f)
        path.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.4f, -0.95f)
        PathSegments.drawGlyph9Close(path)
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint69)
    }

    override fun onDraw(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint69)
    }
}
