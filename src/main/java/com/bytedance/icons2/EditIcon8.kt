/*
 * Draws two paths built in the constructor: first the inherited pathBuilder with the base paint,
 * then strokePath with strokePaint. strokePaint is added to the inherited paints list. Both paths
 * use the nonzero winding fill rule, and most steps are relative, so their order matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditIcon8 : PathDrawable() {
    /**
     * A val assigned once in init, after pathBuilder is finished; drawn over pathBuilder.
     */
    private val strokePath: PathBuilder
    private val strokePaint = Paint()
    init {
        pathBuilder.moveTo(27.56f, 12.72f)
        PathSegments.drawIconShape542(pathBuilder)
        pathBuilder.horizontalTo(21.4f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.95f, 0.7f)
        pathBuilder.relativeLineTo(x2 = -7.32f, y2 = 22.62f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.48f, 0.65f)
        pathBuilder.relativeHorizontalTo(3.35f)
        PathSegments.drawIconPath214(pathBuilder)
        // This edge and the one after drawPart50 have the same run of 1.56 and opposite rises of
        // 5.33, so they mirror each other around that piece.
        pathBuilder.relativeLineTo(x2 = 1.56f, y2 = -5.33f)
        PathSegments.drawPart50(pathBuilder)
        pathBuilder.relativeLineTo(x2 = 1.56f, y2 = 5.33f)
        PathSegments.drawDiagonalArc4(pathBuilder)
        PathSegments.drawPathStep03(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.47f, -0.65f)
        pathBuilder.relativeLineTo(x2 = -7.31f, y2 = -22.63f)
        pathBuilder.close()
        // If close returns the pen to the subpath start (27.56, 12.72), this offset lands at
        // (27.5, 26.35), and the relativeHorizontalTo below ends at x 20.53. The two 3.4-wide legs
        // that follow climb 11.63 and descend 11.63, so they mirror each other around drawApexCap.
        pathBuilder.relativeMoveTo(x = -0.06f, y = 13.63f)
        pathBuilder.relativeHorizontalTo(-6.97f)
        pathBuilder.relativeLineTo(x2 = 3.4f, y2 = -11.63f)
        PathSegments.drawApexCap(pathBuilder)
        pathBuilder.relativeLineTo(x2 = 3.4f, y2 = 11.63f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        strokePath = PathBuilder()
        PathSegments.drawTallSpan(strokePath)
        PathSegments.drawGearLoop(strokePath)
        PathSegments.drawVerticalCurve(strokePath)
        // Closes strokePath's first subpath before drawRoundedFrame adds the next piece.
        strokePath.close()
        PathSegments.drawRoundedFrame(strokePath)
        strokePath.relativeCubicTo(-0.2f, 0.1f, -0.6f, 0.26f, -1.7f, 0.34f)
        strokePath.relativeCubicTo(-1.12f, 0.1f, -2.61f, 0.1f, -4.92f, 0.1f)
        PathSegments.drawIconPath264(strokePath)
        strokePath.relativeCubicTo(-2.3f, 0f, -3.8f, 0f, -4.93f, -0.1f)
        strokePath.relativeArcTo(4.56f, 4.56f, 0f, false, true, -1.69f, -0.34f)
        strokePath.relativeArcTo(4f, 4f, 0f, false, true, -1.74f, -1.74f)
        PathSegments.drawCurveStem2(strokePath)
        PathSegments.traceIconPath71(strokePath)
        strokePath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
