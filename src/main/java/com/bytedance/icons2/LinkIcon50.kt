/*
 * Draws three layers in a fixed order, each painting over the earlier ones. First comes the
 * inherited pathBuilder with the inherited paint, then leftPath with leftPaint, then rightPath
 * with rightPaint. All three paths are built once in init. The two extra paints are created just
 * before their paths and added to paints. The first two paths are made of mirrored halves; the
 * third is a single contour built only from PathBuilder's own calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon50 : PathDrawable() {
    private val leftPath: PathBuilder
    private val leftPaint: Paint
    private val rightPath: PathBuilder
    private val rightPaint: Paint
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3842)
        // Scaling with 48f precedes all three drawPath calls, so the three layers share one
        // coordinate space.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(leftPath.path, leftPaint)
        canvas.drawPath(rightPath.path, rightPaint)
        MethodCollector.o(3842)
    }

    init {
        MethodCollector.i(3733)
        with(IconPathSegments) {
            // The contours from (12.69, 5.1) and (38.14, 2.3) mirror each other. The left uses a
            // radius-20.8 arc with vertical offset +29.53, and the right one with −29.54. Each is
            // paired with a radius-16.84 arc running the opposite way (−23.91 and +23.92).
            pathBuilder.moveTo(12.69f, 5.1f).drawIconShape482().relativeLineTo(-1.42f, -1.4f).drawIconShape232().relativeArcTo(20.8f, 20.8f, 0f, false, false, 0f, 29.53f).drawDiagonalTo07().drawQuarterArc3().drawIconShape482().drawDiagonalPair6().relativeArcTo(16.84f, 16.84f, 0f, false, true, 0f, -23.91f).appendSlideCorner().moveTo(38.14f, 2.3f).drawHalfArc().lineTo(35.3f, 3.7f).drawShape355().drawDiagonalCorner3().relativeArcTo(16.84f, 16.84f, 0f, false, true, 0f, 23.92f).drawDiagonalCross().drawShape355().relativeLineTo(1.4f, 1.41f).drawLinkedLine().relativeArcTo(20.8f, 20.8f, 0f, false, false, 0f, -29.54f).drawClosedDiagonal().setFillType(Path.FillType.WINDING)
        }
        leftPaint = Paint()
        leftPath = with(IconPathSegments) {
            // The same mirrored layout on a smaller scale: radius-8.7 arcs spanning 12.37 and
            // 12.36, and cubics spanning 18 vertically whose control points sit 5 units to the
            // side.
            PathBuilder().moveTo(18.5f, 10.88f).drawIconShape482().drawPart23().drawIconPath263().relativeCubicTo(-5f, 4.98f, -5f, 13.03f, 0f, 18f).drawPathStep46().relativeLineTo(1.41f, -1.4f).drawPath85().drawShape146().relativeArcTo(8.7f, 8.7f, 0f, false, true, 0f, -12.37f).appendSlideCorner().moveTo(32.34f, 8.06f).drawIconPath297().drawShape355().drawSmallSlant4().relativeArcTo(8.7f, 8.7f, 0f, false, true, 0f, 12.36f).drawDiagonalCross().drawSquareArc2().drawGlyph313().relativeCubicTo(5f, -4.97f, 5f, -13.02f, 0f, -18f).drawClosedDiagonal().setFillType(Path.FillType.WINDING)
        }
        paints.add(leftPaint)
        rightPaint = Paint()
        // Built outside with(IconPathSegments), so only PathBuilder's own methods are available.
        // Two radius-3.99 arcs run from (21.17, 20.57) through (24.13, 13.92) to (27.09, 20.57),
        // then two legs go down and back. The x offsets and the y offsets each sum to zero, so
        // close adds no segment. The outline is mirrored about x = 24.13.
        rightPath = PathBuilder().moveTo(21.17f, 20.57f).relativeArcTo(3.99f, 3.99f, 0f, false, true, 2.96f, -6.65f).relativeArcTo(3.99f, 3.99f, 0f, false, true, 2.96f, 6.65f).relativeLineTo(7.25f, 22.53f).relativeArcTo(1f, 1f, 0f, false, true, -0.65f, 1.25f).relativeLineTo(-1.9f, 0.6f).relativeArcTo(1f, 1f, 0f, false, true, -1.26f, -0.64f).relativeLineTo(-6.4f, -19.9f).relativeLineTo(-6.4f, 19.9f).relativeArcTo(1f, 1f, 0f, false, true, -1.26f, 0.64f).relativeLineTo(-1.9f, -0.6f).relativeArcTo(1f, 1f, 0f, false, true, -0.65f, -1.25f).relativeLineTo(7.25f, -22.53f).close().setFillType(Path.FillType.WINDING)
        paints.add(rightPaint)
        MethodCollector.o(3733)
    }
}
