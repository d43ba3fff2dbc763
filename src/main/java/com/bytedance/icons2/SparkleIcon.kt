/*
 * Draws two layers: the inherited pathBuilder with the inherited paint, then shapePath with
 * fillPaint over it. The first path uses only PathBuilder's own calls, so it is built outside
 * with(IconPathSegments). The second has three contours. fillPaint is created before shapePath and
 * added to paints once both exist. drawContent reads them only after init has assigned them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SparkleIcon : PathDrawable() {
    private val shapePath: PathBuilder
    private val fillPaint: Paint
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3946)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, fillPaint)
        MethodCollector.o(3946)
    }

    init {
        MethodCollector.i(3832)
        // Traced from (26.87, 12.42): the first arc ends at (27.15, 13.8) and the long line at
        // (19.62, 25.1). The remaining offsets bring the point to (26.87, 12.41), so close bridges
        // only 0.01. The radius-1 arcs round the ends and corners, and the radius-2 arc rounds the
        // inner bend.
        pathBuilder.moveTo(26.87f, 12.42f).relativeArcTo(1f, 1f, 0f, false, true, 0.28f, 1.38f).relativeLineTo(-7.53f, 11.3f).relativeArcTo(2f, 2f, 0f, false, true, -3.15f, 0.23f).relativeLineTo(-4.74f, -5.28f).relativeArcTo(1f, 1f, 0f, false, true, 0.08f, -1.41f).relativeLineTo(1.48f, -1.34f).relativeArcTo(1f, 1f, 0f, false, true, 1.42f, 0.08f).relativeLineTo(3.01f, 3.36f).relativeLineTo(6.1f, -9.16f).relativeArcTo(1f, 1f, 0f, false, true, 1.39f, -0.27f).relativeLineTo(1.66f, 1.1f).close().setFillType(Path.FillType.WINDING)
        fillPaint = Paint()
        shapePath = with(IconPathSegments) {
            // The contours start at (25.4, 3), at (31, 12.6) and at (19, 35). The second is
            // reached by relativeMoveTo(5.6, 9.6) from the point close leaves, which is the first
            // start under SVG rules. With WINDING, an inner contour is left empty only if it winds
            // opposite to the one around it.
            PathBuilder().moveTo(25.4f, 3f).drawIconPath293().drawTopBar2().drawRowFourteen().drawLineFour().drawBulbCurve().relativeVerticalTo(11.8f).drawShape712().horizontalTo(24.6f).drawWingLower().cubicTo(15f, 40.44f, 15f, 38.76f, 15f, 35.4f).drawGlyph564().drawShapeCross().drawWingLower().drawShape30().close().relativeMoveTo(5.6f, 9.6f).drawRingEdge().drawSwirlB().relativeArcTo(5.13f, 5.13f, 0f, false, false, -0.14f, 0.86f).drawIconPart41().drawShape606().drawGlyph457().drawShape523().drawIconPath442().drawSignalIcon().relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.89f, -0.15f).relativeArcTo(2f, 2f, 0f, false, false, 0.87f, -0.87f).drawTrailShape().close().moveTo(19f, 35f).drawTinyCurve22().drawSlopeCurve().relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.15f, 0.89f).relativeArcTo(2f, 2f, 0f, false, false, 0.9f, 0.88f).relativeArcTo(5.11f, 5.11f, 0f, false, false, 0.86f, 0.14f).drawPath16().drawGlyph624().drawGlyph654().drawTinyDipOne().drawGlyph79().drawGlyphSmallA().drawGlyphPart52().drawShapeKink().relativeArcTo(5.11f, 5.11f, 0f, false, false, -0.86f, -0.14f).relativeCubicTo(-0.8f, -0.07f, -1.87f, -0.07f, -3.62f, -0.07f).drawGlyph35().relativeVerticalTo(7.4f).drawShape712().drawLowerBar().setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(3832)
    }
}
