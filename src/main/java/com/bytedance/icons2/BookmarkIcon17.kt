/*
 * Draws three paths, each finished in the constructor, in a fixed order: the inherited pathBuilder
 * with the base paint, then strokePath with strokePaint, then fillPath with fillPaint. Later paths
 * paint over earlier ones where they overlap. The two extra Paint objects are added to the
 * inherited paints list as their paths are built.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon17 : PathDrawable() {
    /**
     * A val with no initializer, so init must assign it exactly once before it is used; it is
     * drawn second.
     */
    private val strokePath: PathBuilder
    private val fillPath: PathBuilder
    /**
     * Declared above init, so its initializer has already run when init passes it to paints.add.
     */
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    init {
        pathBuilder.moveTo(23.92f, 15.15f)
        // From (23.92, 15.15) this edge runs 3.37 left and 11.05 down, and the relative edge below
        // runs 3.37 left and 11.05 up, so both sides share one slope.
        pathBuilder.lineTo(20.55f, 26.2f)
        PathSegments.drawIconShape64(pathBuilder)
        pathBuilder.relativeLineTo(x2 = -3.37f, y2 = -11.05f)
        PathSegments.drawNickSmall(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        strokePath = PathBuilder()
        PathSegments.drawRectTo16x6(strokePath)
        PathSegments.drawSegment64(strokePath)
        PathSegments.drawSegment57(strokePath)
        PathSegments.drawPath26(strokePath)
        PathSegments.drawBottomBar(strokePath)
        strokePath.relativeMoveTo(x = -1.17f, y = 29f)
        strokePath.relativeArcTo(0.6f, 0.6f, 0f, false, true, -0.57f, -0.8f)
        strokePath.relativeLineTo(x2 = 6.78f, y2 = -20.51f)
        strokePath.arcTo(1f, 1f, 0f, false, true, 22f, 13f)
        strokePath.relativeHorizontalTo(4.02f)
        PathSegments.drawSoftCorner2(strokePath)
        strokePath.relativeLineTo(x2 = 6.78f, y2 = 20.52f)
        strokePath.relativeArcTo(0.6f, 0.6f, 0f, false, true, -0.57f, 0.79f)
        PathSegments.drawFootSegment(strokePath)
        strokePath.relativeArcTo(1f, 1f, 0f, false, true, -0.95f, -0.71f)
        strokePath.relativeLineTo(x2 = -1.57f, y2 = -5.16f)
        PathSegments.drawLeftMark(strokePath)
        strokePath.relativeLineTo(x2 = -1.57f, y2 = 5.16f)
        strokePath.relativeArcTo(1f, 1f, 0f, false, true, -0.95f, 0.7f)
        PathSegments.drawFootSegment(strokePath)
        strokePath.close()
        // With EVEN_ODD, nested subpaths alternate between filled and empty whatever their
        // direction, unlike the WINDING rule on the other two paths.
        strokePath.fillType = Path.FillType.EVEN_ODD
        paints.add(strokePaint)
        fillPath = PathBuilder()
        PathSegments.drawSlimBar(fillPath)
        PathSegments.drawPathPart33(fillPath)
        PathSegments.drawRoundedEnd(fillPath)
        PathSegments.drawShape793(fillPath)
        // Starts a second subpath at an absolute point. It reuses drawPathPart33 and drawShape793
        // from the first, so editing either helper changes both subpaths.
        fillPath.moveTo(42f, 11f)
        PathSegments.drawPathPart33(fillPath)
        PathSegments.drawArcDiagonal(fillPath)
        PathSegments.drawShape793(fillPath)
        fillPath.fillType = Path.FillType.WINDING
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
