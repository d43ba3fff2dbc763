/*
 * Builds one path in init and fills it with the inherited paint after calling drawScaled with 48.
 * Icons helpers and the path's own relative commands take turns extending the same builder. Each
 * relativeMoveTo places a new contour by its offset from the preceding point, so reordering calls
 * moves the later contours.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class WifiIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
Icons.drawPart74(pathBuilder)
// This contour is placed by its offset from wherever drawPart74 leaves the pen. Its first two
// cubics sum to (-0.04, -14.72), which brings the pen back almost to the starting x.
pathBuilder.relativeMoveTo(11.17f, 22.95f)
pathBuilder.relativeCubicTo(-4.26f, 0f, -7.1f, -2.94f, -7.1f, -7.36f)
pathBuilder.relativeCubicTo(0f, -4.44f, 2.82f, -7.36f, 7.06f, -7.36f)
pathBuilder.relativeCubicTo(3.48f, 0f, 5.72f, 1.54f, 6.48f, 4.42f)
pathBuilder.relativeLineTo(-3.02f, 0.92f)
pathBuilder.relativeArcTo(
  3.33f, 3.33f, 0f, false, false, -3.44f, -2.54f
)
pathBuilder.relativeCubicTo(-2.32f, 0f, -3.76f, 1.72f, -3.76f, 4.56f)
pathBuilder.relativeCubicTo(0f, 2.88f, 1.44f, 4.62f, 3.78f, 4.62f)
pathBuilder.relativeCubicTo(2.02f, 0f, 3.1f, -0.88f, 3.38f, -2.5f)
Icons.traceBlade(pathBuilder)
pathBuilder.relativeVerticalTo(-2.44f)
Icons.drawRingSegments(pathBuilder)
pathBuilder.relativeVerticalTo(1.48f)
pathBuilder.relativeCubicTo(0f, 3.84f, -2.54f, 6.2f, -6.62f, 6.2f)
pathBuilder.close()
// This contour and the next one, at offset (5.75, -14.1), both depend on the end points of the
// preceding closed contours.
pathBuilder.relativeMoveTo(8.62f, -0.32f)
Icons.drawCapSegment(pathBuilder)
Icons.drawSideBar(pathBuilder)
Icons.drawGlyph514(pathBuilder)
Icons.drawArcTo76(pathBuilder)
pathBuilder.close()
pathBuilder.relativeMoveTo(5.75f, -14.1f)
pathBuilder.relativeHorizontalTo(8.82f)
pathBuilder.relativeVerticalTo(2.66f)
Icons.drawDashStepD(pathBuilder)
Icons.drawSideCurve(pathBuilder)
Icons.drawIconPart472(pathBuilder)
Icons.drawRowTwentyFive(pathBuilder)
Icons.traceUmbo(pathBuilder)
Icons.drawGlyph626(pathBuilder)
Icons.drawArcTo76(pathBuilder)
Icons.drawCurveRise(pathBuilder)
// Under WINDING, contour direction decides whether overlapping areas are filled.
pathBuilder.setFillType(Path.FillType.WINDING)
    }

}
