/*
 * Builds two filled outlines once, when the object is constructed, and paints them on every draw.
 * The init block appends two contours to the builder from pathBuilder(), so each call must return
 * the same builder. It then builds a second PathBuilder with its own Paint, which is also added to
 * paints(). drawContent fills the first path with fillPaint() and then the second with
 * secondaryPaint, so the second covers the first wherever they overlap. Every absolute coordinate
 * written here lies between 0 and 48, the value passed to prepareCanvas.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon6 : PathDrawable() {
    /**
     * Assigned only in init, after the first path is built. The instance added to paints() is the
     * same one drawContent uses for the secondary path.
     */
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder

    init {
        MethodCollector.i(4481)
        // First closed contour: from (20.67, 19) the two relative curves end at (18.45, 21.78) and
        // then (16.23, 19.01), where the shared helper carries on.
        pathBuilder().moveTo(20.67f, 19f)
        pathBuilder().relativeCubicTo(0f, 1.54f, -1f, 2.78f, -2.22f, 2.78f)
        pathBuilder().relativeCubicTo(-1.22f, 0f, -2.22f, -1.24f, -2.22f, -2.77f)
        IconPathSegments.drawCornerMarkFlagged(pathBuilder(), true)
        pathBuilder().relativeCubicTo(1.23f, 0f, 2.22f, 1.25f, 2.22f, 2.78f)
        pathBuilder().close()
        // Second contour repeats the first 11.1 units to the right. A few control points differ by
        // 0.01, and it passes the same true flag to the helper.
        pathBuilder().moveTo(31.77f, 19f)
        pathBuilder().relativeCubicTo(0f, 1.54f, -1f, 2.78f, -2.22f, 2.78f)
        pathBuilder().relativeCubicTo(-1.23f, 0f, -2.22f, -1.24f, -2.22f, -2.77f)
        IconPathSegments.drawCornerMarkFlagged(pathBuilder(), true)
        pathBuilder().relativeCubicTo(1.22f, 0f, 2.22f, 1.25f, 2.22f, 2.78f)
        pathBuilder().close()
        pathBuilder().setFillType(Path.FillType.WINDING)

        secondaryPaint = Paint()
        secondaryPath = PathBuilder()
        // Outer contour with 4.19-radius rounded corners. For example, verticalTo(10.68) lands at
        // (41.5, 10.68) and the next arc ends at (37.31, 6.5). The final relativeLineTo(14.57,
        // -14.56) is a 45-degree edge before close joins back to (41.25, 26.69).
        secondaryPath.moveTo(41.25f, 26.69f)
        secondaryPath.relativeArcTo(0.86f, 0.86f, 0f, false, false, 0.25f, -0.52f)
        secondaryPath.verticalTo(10.68f)
        secondaryPath.relativeArcTo(4.19f, 4.19f, 0f, false, false, -4.19f, -4.18f)
        IconPathSegments.drawFrameEdge(secondaryPath)
        secondaryPath.relativeArcTo(4.19f, 4.19f, 0f, false, false, -4.19f, 4.19f)
        secondaryPath.verticalTo(37.3f)
        secondaryPath.relativeArcTo(4.19f, 4.19f, 0f, false, false, 4.19f, 4.19f)
        secondaryPath.relativeHorizontalTo(15.39f)
        secondaryPath.relativeCubicTo(0.23f, 0f, 0.45f, -0.09f, 0.6f, -0.25f)
        secondaryPath.relativeLineTo(14.57f, -14.56f)
        secondaryPath.close()
        secondaryPath.moveTo(10.69f, 8.2f)
        IconPathSegments.drawSpanTail(secondaryPath)
        secondaryPath.relativeCubicTo(1.37f, 0f, 2.48f, 1.11f, 2.48f, 2.48f)
        secondaryPath.relativeVerticalTo(14.53f)
        secondaryPath.relativeHorizontalTo(-7.05f)
        secondaryPath.relativeArcTo(7.52f, 7.52f, 0f, false, false, -7.4f, 6.19f)
        secondaryPath.relativeCubicTo(-0.42f, 0.04f, -0.87f, 0.05f, -1.34f, 0.05f)
        secondaryPath.relativeCubicTo(-3.01f, 0f, -5.08f, -0.78f, -6.38f, -1.54f)
        secondaryPath.relativeArcTo(8.06f, 8.06f, 0f, false, true, -1.82f, -1.45f)
        IconPathSegments.drawDoubleSlant(secondaryPath)
        secondaryPath.relativeArcTo(0.86f, 0.86f, 0f, false, true, 1.36f, -1.04f)
        IconPathSegments.drawDoubleSlant(secondaryPath)
        IconPathSegments.drawShortDip(secondaryPath)
        IconPathSegments.drawDotPairSmall(secondaryPath)
        secondaryPath.relativeArcTo(2.67f, 2.67f, 0f, false, false, 0.15f, 0.18f)
        secondaryPath.relativeCubicTo(0.1f, 0.1f, 0.24f, 0.26f, 0.43f, 0.43f)
        secondaryPath.relativeCubicTo(0.37f, 0.35f, 0.94f, 0.8f, 1.71f, 1.26f)
        secondaryPath.relativeCubicTo(1.55f, 0.9f, 3.92f, 1.78f, 7.25f, 1.78f)
        secondaryPath.relativeCubicTo(0.42f, 0f, 0.83f, -0.02f, 1.22f, -0.04f)
        IconPathSegments.drawTick(secondaryPath)
        IconPathSegments.drawFrameEdge(secondaryPath)
        // arcTo takes absolute coordinates, unlike the calls around it, so this corner ends at
        // (8.2, 37.3) wherever the helpers before it stop.
        secondaryPath.arcTo(2.47f, 2.47f, 0f, false, true, 8.2f, 37.3f)
        IconPathSegments.drawTallBar(secondaryPath)
        secondaryPath.relativeCubicTo(0f, -1.37f, 1.11f, -2.48f, 2.48f, -2.48f)
        secondaryPath.close()
        secondaryPath.relativeMoveTo(27.88f, 18.73f)
        // From (26.94, 38.57) the path rises 5.83 to (26.94, 32.74), and the curve ends at (32.74,
        // 26.94). These points mirror each other across the line x = y, forming a rounded corner
        // of about 5.8 units.
        secondaryPath.lineTo(26.94f, 38.57f)
        secondaryPath.relativeVerticalTo(-5.83f)
        secondaryPath.relativeCubicTo(0f, -3.2f, 2.6f, -5.8f, 5.8f, -5.8f)
        IconPathSegments.drawClosingLine(secondaryPath)
        secondaryPath.close()
        secondaryPath.setFillType(Path.FillType.WINDING)
        paints().add(secondaryPaint)
        MethodCollector.o(4481)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4482)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        canvas.drawPath(secondaryPath.toPath(), secondaryPaint)
        MethodCollector.o(4482)
    }
}
