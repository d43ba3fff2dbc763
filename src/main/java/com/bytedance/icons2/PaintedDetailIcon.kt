/*
 * Draws an icon from two filled paths built once in init. The first is the inherited pathBuilder,
 * filled with the inherited paint; the second is a separate PathBuilder, filled with paint131.
 * Both mix literal coordinates with shared IconPathDrawer helpers. drawContent only replays them
 * after drawScaled, and the paint131 path is drawn last, so it covers the first wherever they
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PaintedDetailIcon : PathDrawable() {
    private val paint131: Paint
    private val path: PathBuilder

    init {
        pathBuilder.apply {
            moveTo(14.5f, 17.0f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.54f, -0.84f)
            // This line and the one after drawArcTail168 are mirror images: +11.15 then -11.15
            // across, each 7.17 down, so their horizontal moves cancel.
            relativeLineTo(11.15f, 7.17f)
            IconPathDrawer.drawArcTail168(this)
            relativeLineTo(-11.15f, 7.17f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.54f, -0.84f)
            IconPathDrawer.drawIconPart19(this)
            setFillType(Path.FillType.WINDING)
        }
        paint131 = Paint()
        path = PathBuilder().apply {
            moveTo(4.65f, 7.28f)
            // The control points and the end all lie on x = 4, so the curve bends from (4.65,
            // 7.28) onto the left edge and reaches y = 13.6.
            cubicTo(4.0f, 8.56f, 4.0f, 10.24f, 4.0f, 13.6f)
            IconPathDrawer.drawIconPath3(this)
            IconPathDrawer.drawIconShape59(this)
            IconPathDrawer.drawIconPath442(this)
            IconPathDrawer.drawClawCurve(this)
            IconPathDrawer.drawIconPath313(this)
            IconPathDrawer.drawPathStep10(this)
            // Every point sits on y = 4, so this runs along the top edge and ends at x = 26.4.
            cubicTo(31.44f, 4.0f, 29.76f, 4.0f, 26.4f, 4.0f)
            IconPathDrawer.drawStemLow(this)
            IconPathDrawer.drawIconShape322(this)
            // Starts an inner contour 4 units inside the outer one: it follows y = 8 and x = 8
            // where the outer one follows y = 4 and x = 4, which gives a frame 4 units thick.
            moveTo(26.4f, 8.0f)
            IconPathDrawer.drawSmallSwoop4(this)
            relativeArcTo(5.12f, 5.12f, 0.0f, false, true, 0.89f, 0.15f)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 0.88f, 0.9f)
            relativeArcTo(5.11f, 5.11f, 0.0f, false, true, 0.14f, 0.86f)
            IconPathDrawer.drawTraceIconPath11(this)
            IconPathDrawer.drawIconPath3(this)
            IconPathDrawer.drawGlyphPart03(this)
            IconPathDrawer.drawStemLow(this)
            relativeCubicTo(-1.75f, 0.0f, -2.82f, 0.0f, -3.62f, -0.07f)
            relativeArcTo(5.11f, 5.11f, 0.0f, false, true, -0.89f, -0.15f)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -0.87f, -0.87f)
            relativeLineTo(-0.01f, -0.03f)
            relativeArcTo(5.12f, 5.12f, 0.0f, false, true, -0.14f, -0.86f)
            // All points lie on x = 8, so this is a straight run down the inner left edge to y =
            // 34.4.
            cubicTo(8.0f, 37.22f, 8.0f, 36.15f, 8.0f, 34.4f)
            IconPathDrawer.drawIconPath313(this)
            IconPathDrawer.drawIcon04(this)
            relativeArcTo(5.12f, 5.12f, 0.0f, false, true, 0.14f, -0.86f)
            IconPathDrawer.drawVerticalLine(this)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 0.88f, -0.87f)
            IconPathDrawer.drawPart75(this)
            relativeArcTo(5.12f, 5.12f, 0.0f, false, true, 0.86f, -0.14f)
            // All points lie on y = 8, so this is a straight run along the inner top edge to x =
            // 13.6.
            cubicTo(10.78f, 8.0f, 11.85f, 8.0f, 13.6f, 8.0f)
            IconPathDrawer.drawTallBar(this)
            // Third contour, starting at (38.73, 42.88); PlainCurveIcon reaches this same point
            // from (40.72, 42.35).
            moveTo(38.73f, 42.88f)
            relativeCubicTo(0.8f, -0.1f, 1.44f, -0.25f, 2.0f, -0.53f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, false, 2.62f, -2.63f)
            IconPathDrawer.drawTrailingSweep(this)
            IconPathDrawer.drawSideCurve(this)
            IconPathDrawer.drawTraceIconPath37(this)
            relativeCubicTo(0.0f, 1.77f, -0.46f, 3.44f, -1.27f, 4.88f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint131)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        // Drawn second, so paint131 shows wherever the two paths overlap.
        canvas.drawPath(path.getPath(), paint131)
    }
}
