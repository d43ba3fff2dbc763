/*
 * Builds an icon from two filled paths. The init block traces one closed outline into the
 * inherited pathBuilder, mixing its own relative commands with segments appended by
 * CommonPaths.shared. A second path with its own Paint is built as a field. drawContent calls
 * drawScaled(canvas, 48), draws the outline with paint, and then draws the second path with
 * overlayPaint. Because the overlay is painted last, it covers the outline wherever the two
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(8.13f, 21.28f)
        // The chord is 31.74 against a diameter of 31.8, so this arc is just short of a half
        // circle. It ends at (39.87, 21.28), which mirrors the start point about x = 24.
        pathBuilder.relativeArcTo(15.9f, 15.9f, 0.0f, false, true, 31.74f, 0.0f)
        pathBuilder.relativeCubicTo(0.2f, 3.81f, -0.16f, 7.19f, -1.23f, 11.03f)
        pathBuilder.relativeCubicTo(-0.78f, 2.77f, -2.86f, 6.49f, -2.86f, 6.49f)
        pathBuilder.relativeArcTo(2.12f, 2.12f, 0.0f, false, true, -1.98f, 1.36f)
        // Each relative command after this is an offset from wherever the shared segment leaves
        // the pen. Changing a CommonPaths helper therefore shifts every following point up to
        // close().
        CommonPaths.shared.lowerSlash(pathBuilder)
        pathBuilder.relativeArcTo(3.18f, 3.18f, 0.0f, false, false, -2.75f, -1.6f)
        pathBuilder.relativeHorizontalTo(-6.36f)
        pathBuilder.relativeArcTo(3.18f, 3.18f, 0.0f, false, false, -3.18f, 3.19f)
        pathBuilder.relativeVerticalTo(1.06f)
        pathBuilder.relativeArcTo(3.18f, 3.18f, 0.0f, false, false, 3.18f, 3.17f)
        CommonPaths.shared.crossBar4(pathBuilder)
        pathBuilder.relativeCubicTo(1.18f, 0.0f, 2.2f, -0.63f, 2.75f, -1.58f)
        pathBuilder.relativeHorizontalTo(3.87f)
        pathBuilder.relativeArcTo(6.36f, 6.36f, 0.0f, false, false, 5.94f, -4.08f)
        pathBuilder.relativeLineTo(2.91f, -7.58f)
        CommonPaths.shared.slantEdge(pathBuilder)
        CommonPaths.shared.outerCurve(pathBuilder)
        CommonPaths.shared.shoulderCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.39f, -0.9f, -2.57f, -2.14f, -3.0f)
        // This arc runs leftward with sweep false, so it bulges to the same side as the first
        // large arc while traced the other way. Its chord is 40.22 against a diameter of 40.26.
        pathBuilder.relativeArcTo(20.13f, 20.13f, 0.0f, false, false, -40.22f, 0.0f)
        pathBuilder.relativeArcTo(3.18f, 3.18f, 0.0f, false, false, -2.14f, 3.0f)
        CommonPaths.shared.lowerEdge(pathBuilder)
        pathBuilder.relativeArcTo(3.18f, 3.18f, 0.0f, false, false, 3.18f, 3.18f)
        CommonPaths.shared.footEdge(pathBuilder)
        pathBuilder.relativeCubicTo(1.17f, 0.0f, 2.12f, -0.95f, 2.12f, -2.12f)
        pathBuilder.relativeVerticalTo(-9.34f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
            canvas.drawPath(path.path, overlayPaint)
        }

    /**
     * This field must be declared above path. Initializers run top to bottom after init, and
     * path's also block adds this Paint to paints; if path came first, that block would run while
     * this field was still unset.
     */
    private val overlayPaint = Paint()
    /**
     * The path starts at (32.84, 36.45). Its large arc has radius 12 and a 24-unit chord equal to
     * its diameter, so it is an exact half circle.
     */
    private val path =
        PathBuilder().apply {
            moveTo(32.84f, 36.45f)
            relativeCubicTo(0.2f, -0.37f, 0.45f, -0.88f, 0.74f, -1.47f)
            relativeCubicTo(0.6f, -1.23f, 1.19f, -2.61f, 1.49f, -3.67f)
            relativeCubicTo(0.44f, -1.59f, 0.75f, -3.07f, 0.93f, -4.54f)
            CommonPaths.shared.domeEdge(this)
            relativeArcTo(12.0f, 12.0f, 0.0f, true, false, -24.0f, 0.0f)
            relativeVerticalTo(9.53f)
            relativeCubicTo(0.0f, 2.69f, 0.88f, 5.17f, 2.38f, 7.17f)
            relativeArcTo(6.89f, 6.89f, 0.0f, false, true, 6.44f, -4.44f)
            CommonPaths.shared.crossBar4(this)
            relativeCubicTo(1.67f, 0.0f, 3.2f, 0.6f, 4.4f, 1.59f)
            CommonPaths.shared.thinMark(this)
            setFillType(Path.FillType.WINDING)
        }.also { paints.add(overlayPaint) }
}
