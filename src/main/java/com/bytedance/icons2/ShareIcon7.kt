/*
 * Builds three closed contours in the inherited pathBuilder at construction and fills them with
 * WINDING. Literal commands are mixed with PathSegments helpers that append to the same builder,
 * and each contour opens with an absolute moveTo. drawContent calls drawScaled with 48 and paints
 * the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareIcon7 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(43.9f, 46.78f)
            PathSegments.drawCornerPair(this)
            // These relative lines continue from wherever drawCornerPair stops, so changing that
            // helper shifts this whole stretch.
            relativeLineTo(-2.74f, -2.74f)
            relativeLineTo(0.01f, -1.61f)

            PathSegments.drawRoundedCorner2(this)
            relativeArcTo(4f, 4f, 0f, false, false, -1.12f, 0.85f)
            lineTo(12.14f, 9.37f)
            relativeCubicTo(0.07f, -0.49f, 0.15f, -0.66f, 0.19f, -0.73f)

            PathSegments.drawIcon80(this)
            PathSegments.drawPinShape2(this)

            PathSegments.drawIconPath8(this)

            arcTo(7f, 7f, 0f, false, false, 9.06f, 6.3f)
            lineTo(6.05f, 3.27f)
            PathSegments.drawIcon79(this)
            lineTo(3.22f, 4.7f)

            PathSegments.drawSmallDrop(this)

            // This returns explicitly to the contour's start (43.9, 46.78), so close() adds no
            // further edge.
            lineTo(43.9f, 46.78f)
            close()

            moveTo(8f, 15.83f)
            PathSegments.drawDiagonalPair7(this)
            PathSegments.drawLongHorizontalBar(this)
            PathSegments.drawGlyphSmallU(this)
            PathSegments.drawPath63(this)
            PathSegments.drawGlyph546(this)
            relativeCubicTo(0f, 1.25f, 0f, 2.21f, 0.05f, 3f)
            PathSegments.drawLineNineteen(this)

            PathSegments.drawSegment40(this)

            // All control points and the end point sit at x = 8, so this cubic is a straight
            // vertical segment ending at (8, 33.8).
            cubicTo(8f, 39.68f, 8f, 37.72f, 8f, 33.8f)
            PathSegments.drop(this)
            close()

            moveTo(38.17f, 46f)
            lineTo(27f, 34.83f)
            PathSegments.drawBaseStep(this)
            PathSegments.drawPathPart16(this)
            // horizontalTo brings x back to 38.17, the x of this contour's start at (38.17, 46).
            // close() then covers whatever vertical gap remains.
            horizontalTo(38.17f)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
