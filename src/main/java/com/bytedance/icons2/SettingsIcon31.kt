/*
 * Builds one filled path on a 48-unit grid in the inherited pathBuilder and draws it with the
 * inherited paint after drawScaled(canvas, 48f). The path holds two 14-unit four-pointed sparkles,
 * a rounded bar-and-ring shape made of arcs and IconPathDrawer helpers, and a smaller sparkle. It
 * uses EVEN_ODD fill, so regions covered by an even number of contours stay empty whatever their
 * direction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon31: PathDrawable() {

    init {
        MethodCollector.i(4664)
        pathBuilder.apply {
            // The first sparkle is centred on (34,11), with tips at (34,4), (41,11), (34,18) and
            // (27,11). Each tip is reached by a pair of cubics pinching toward the centre, and the
            // final cubicTo ends exactly at the start.
            moveTo(34f, 4f)
            relativeCubicTo(.47f, 0f, .62f, 1f, .8f, 2.15f)
            relativeCubicTo(.17f, 1.18f, .36f, 2.51f, .96f, 3.1f)
            relativeCubicTo(.58f, .59f, 1.91f, .79f, 3.08f, .96f)
            relativeCubicTo(1.16f, .17f, 2.16f, .32f, 2.16f, .79f)
            relativeCubicTo(0f, .47f, -1f, .62f, -2.14f, .79f)
            relativeCubicTo(-1.18f, .17f, -2.51f, .37f, -3.1f, .97f)
            relativeCubicTo(-.6f, .59f, -.8f, 1.92f, -.97f, 3.1f)
            relativeCubicTo(-.17f, 1.15f, -.32f, 2.14f, -.79f, 2.14f)
            relativeCubicTo(-.47f, 0f, -.62f, -1f, -.79f, -2.15f)
            relativeCubicTo(-.17f, -1.17f, -.37f, -2.5f, -.95f, -3.1f)
            relativeCubicTo(-.6f, -.59f, -1.93f, -.78f, -3.11f, -.96f)
            cubicTo(28f, 11.62f, 27f, 11.47f, 27f, 11f)
            relativeCubicTo(0f, -.47f, 1f, -.62f, 2.16f, -.8f)
            relativeCubicTo(1.18f, -.16f, 2.5f, -.36f, 3.1f, -.94f)
            relativeCubicTo(.58f, -.6f, .78f, -1.93f, .95f, -3.1f)
            cubicTo(33.38f, 5f, 33.53f, 4f, 34f, 4f)
            close()
            // The previous contour ends at (34,4), so this lands at (16.8,12.15). The second
            // sparkle then has tips at (16,10), (9,17), (16,24) and (23,17), and close() joins its
            // 0.01 gap back to the start.
            relativeMoveTo(-17.2f, 8.15f)
            cubicTo(16.61f, 11f, 16.46f, 10f, 16f, 10f)
            relativeCubicTo(-.47f, 0f, -.62f, 1f, -.8f, 2.16f)
            relativeCubicTo(-.16f, 1.17f, -.36f, 2.5f, -.94f, 3.1f)
            relativeCubicTo(-.6f, .58f, -1.92f, .78f, -3.1f, .95f)
            relativeCubicTo(-1.15f, .17f, -2.16f, .32f, -2.16f, .79f)
            relativeCubicTo(0f, .47f, 1f, .62f, 2.15f, .8f)
            relativeCubicTo(1.18f, .17f, 2.51f, .36f, 3.1f, .96f)
            relativeCubicTo(.6f, .58f, .79f, 1.92f, .96f, 3.09f)
            relativeCubicTo(.17f, 1.15f, .32f, 2.15f, .79f, 2.15f)
            relativeCubicTo(.47f, 0f, .62f, -1f, .79f, -2.14f)
            relativeCubicTo(.17f, -1.18f, .37f, -2.51f, .97f, -3.1f)
            relativeCubicTo(.59f, -.6f, 1.92f, -.8f, 3.1f, -.97f)
            relativeCubicTo(1.15f, -.17f, 2.14f, -.32f, 2.14f, -.79f)
            relativeCubicTo(0f, -.47f, -1f, -.62f, -2.16f, -.8f)
            relativeCubicTo(-1.17f, -.16f, -2.5f, -.36f, -3.08f, -.94f)
            relativeCubicTo(-.6f, -.6f, -.8f, -1.93f, -.97f, -3.1f)
            close()
            relativeMoveTo(10.12f, 5.98f)
            // The 4.95/4.95 step is 3.5×√2, the chord of a quarter turn on a radius-3.5 circle;
            // the later large-arc step of (-4.94,-4.96) covers a larger arc of the same radius.
            relativeArcTo(3.5f, 3.5f, 0f, false, true, 4.95f, 4.95f)
            IconPathDrawer.diagonalSpan(pathBuilder)
            relativeArcTo(3.5f, 3.5f, 0f, true, true, -4.94f, -4.96f)
            IconPathDrawer.closeRingSegment(pathBuilder)
            relativeMoveTo(3.54f, 1.41f)
            IconPathDrawer.drawArcCut(pathBuilder)
            // The equal and opposite 5.3 legs and the 2.12 step form a 45° bar, and the radius-1.5
            // arc of chord 2.12 rounds its end.
            relativeLineTo(-5.3f, 5.3f)
            relativeLineTo(2.12f, 2.12f)
            relativeLineTo(5.3f, -5.3f)
            relativeArcTo(1.5f, 1.5f, 0f, false, false, 0f, -2.12f)
            close()
            relativeMoveTo(8.66f, 6.15f)
            // The smaller sparkle is 11 wide and 11 tall, centred 0.62 left and 3.81 below its
            // start point, and its last cubic returns exactly to the start.
            relativeCubicTo(-0.13f, -0.9f, -0.25f, -1.69f, -0.62f, -1.69f)
            relativeSmoothCubicTo(-0.49f, 0.79f, -0.62f, 1.7f, true)
            relativeCubicTo(-0.14f, 0.92f, -0.3f, 1.96f, -0.75f, 2.43f)
            relativeCubicTo(-0.46f, 0.46f, -1.5f, 0.61f, -2.43f, 0.75f)
            relativeCubicTo(-0.91f, 0.13f, -1.7f, 0.25f, -1.7f, 0.62f)
            relativeSmoothCubicTo(0.78f, 0.49f, 1.69f, 0.62f, true)
            relativeCubicTo(0.92f, 0.14f, 1.97f, 0.3f, 2.44f, 0.76f)
            relativeCubicTo(0.46f, 0.46f, 0.62f, 1.5f, 0.75f, 2.43f)
            relativeCubicTo(0.13f, 0.9f, 0.25f, 1.69f, 0.62f, 1.69f)
            relativeSmoothCubicTo(0.49f, -0.78f, 0.62f, -1.68f, true)
            relativeCubicTo(0.14f, -0.93f, 0.3f, -1.98f, 0.76f, -2.44f)
            relativeCubicTo(0.46f, -0.47f, 1.51f, -0.62f, 2.44f, -0.76f)
            relativeCubicTo(0.90f, -0.13f, 1.68f, -0.25f, 1.68f, -0.62f)
            relativeSmoothCubicTo(-0.79f, -0.49f, -1.7f, -0.62f, true)
            relativeCubicTo(-0.92f, -0.14f, -1.96f, -0.3f, -2.42f, -0.75f)
            relativeCubicTo(-0.46f, -0.46f, -0.62f, -1.52f, -0.76f, -2.44f)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        MethodCollector.o(4664)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4694)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4694)
    }
}
