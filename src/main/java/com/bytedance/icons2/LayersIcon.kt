/*
 * Draws two separately built paths, each with its own Paint. The inherited pathBuilder holds one
 * closed outline and is drawn with the inherited paint. innerPath holds a second outline plus a
 * small rounded shape and is drawn with paint48 after the first, so where the two overlap
 * innerPath paints on top. The constructor fills both builders, mixing local calls with
 * IconPathDrawer helpers that continue from each builder's current point, and it also adds paint48
 * to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayersIcon : PathDrawable() {

    /**
     * Second paint, used only for innerPath; it starts as a default Paint.
     */
    private val paint48: Paint = Paint()
    /**
     * A separate builder so that innerPath can be drawn with paint48 rather than the base paint.
     */
    private val innerPath: PathBuilder = PathBuilder()

    init {
        pathBuilder.moveTo(44.0f, 13.2f)
        pathBuilder.relativeCubicTo(0.0f, -3.1f, -0.03f, -4.7f, -0.65f, -5.92f)
        IconPathDrawer.drawRoundCornerSmall(pathBuilder)
        pathBuilder.cubicTo(39.44f, 4.0f, 37.76f, 4.0f, 34.4f, 4.0f)
        pathBuilder.horizontalTo(18.07f)
        pathBuilder.relativeCubicTo(-3.37f, 0.0f, -5.05f, 0.0f, -6.33f, 0.65f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.62f, 2.63f)
        pathBuilder.relativeCubicTo(-0.65f, 1.28f, -0.65f, 2.96f, -0.65f, 6.32f)
        pathBuilder.relativeVerticalTo(1.44f)
        // From (8.47, 15.04) the outline turns up to (12.84, 10.92) and then follows innerPath's
        // upper and right edges at a distance. It runs 8.98 across the top, down the diagonal to
        // (33.12, 21.79), and down the right side at x 35.14. That is 4.45 beyond innerPath's
        // 30.69, which leaves a gap between the two fills.
        pathBuilder.relativeCubicTo(1.8f, -1.75f, 3.46f, -3.33f, 4.37f, -4.12f)
        pathBuilder.relativeArcTo(6.82f, 6.82f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.98f, -0.01f)
        pathBuilder.relativeCubicTo(2.27f, 1.98f, 9.16f, 8.77f, 11.3f, 10.88f)
        pathBuilder.relativeArcTo(6.8f, 6.8f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.02f, 4.84f)
        pathBuilder.relativeVerticalTo(15.01f)
        pathBuilder.relativeArcTo(6.8f, 6.8f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.42f, 2.36f)
        pathBuilder.relativeCubicTo(3.15f, 0.0f, 4.76f, -0.02f, 6.0f, -0.65f)
        IconPathDrawer.drawCornerCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0.62f, -1.23f, 0.65f, -2.82f, 0.65f, -5.91f)
        // Ends 0.01 above the starting y (13.19 against 13.2); close() joins it.
        pathBuilder.verticalTo(13.19f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        // innerPath runs from (15.77, 14.27) after the top arc, down to (4, 26.04), round the
        // radius-2.37 corner to (6.37, 44.01), across 21.95 to 28.32, and up the right side at x
        // 30.69.
        innerPath.moveTo(18.9f, 14.27f)
        innerPath.relativeArcTo(2.37f, 2.37f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.13f, 0.0f)
        innerPath.relativeLineTo(-10.7f, 9.38f)
        innerPath.arcTo(3.16f, 3.16f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.0f, 26.04f)
        innerPath.relativeVerticalTo(15.6f)
        innerPath.relativeArcTo(2.37f, 2.37f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.37f, 2.37f)
        innerPath.relativeHorizontalTo(21.95f)
        innerPath.relativeArcTo(2.37f, 2.37f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.37f, -2.37f)
        innerPath.relativeVerticalTo(-15.6f)
        innerPath.relativeCubicTo(0.0f, -0.88f, -0.43f, -1.6f, -1.21f, -2.4f)
        // Returns to y 14.28, 0.01 below the start; close() joins the gap.
        innerPath.lineTo(18.9f, 14.28f)
        innerPath.close()
        // Second subpath of innerPath: cubics with offsets of 1.18 to 1.2 units round its ends,
        // and IconPathDrawer helpers continue the outline between them.
        innerPath.moveTo(15.09f, 33.1f)
        innerPath.relativeCubicTo(0.0f, -0.65f, 0.53f, -1.18f, 1.18f, -1.18f)
        IconPathDrawer.drawIconPath225(innerPath)
        innerPath.relativeCubicTo(0.65f, 0.0f, 1.19f, 0.53f, 1.19f, 1.18f)
        IconPathDrawer.drawIconPath67(innerPath)
        innerPath.relativeCubicTo(0.0f, 0.65f, -0.54f, 1.18f, -1.2f, 1.18f)
        IconPathDrawer.drawIconShape062(innerPath)
        innerPath.relativeCubicTo(-0.65f, 0.0f, -1.18f, -0.53f, -1.18f, -1.18f)
        IconPathDrawer.drawBarLow(innerPath)
        innerPath.fillType = Path.FillType.WINDING

        // Puts paint48 in the inherited paints list beside the base paint.
        paints.add(paint48)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so innerPath sits over the outer fill where the two meet.
        canvas.drawPath(innerPath.path, paint48)
    }
}
