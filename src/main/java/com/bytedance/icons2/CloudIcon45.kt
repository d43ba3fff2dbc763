/*
 * Builds one path of several contours in the constructor and fills it with the inherited paint
 * after drawScaled. The first contour traces a two-lobed outline whose top is balanced about x =
 * 24. The later contours are started with relativeMoveTo, so each one's position depends on where
 * the preceding call or helper left the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon45 : PathDrawable() {
    init {
        MethodCollector.i(4370)
        pathBuilder.moveTo(8.71f, 10.56f)
        // The two cubics meet at (24, 11.19) and end at (39.29, 10.56). Since 8.71 + 39.29 = 48,
        // the top edge starts and ends equally far from x = 24.
        pathBuilder.relativeCubicTo(4.24f, -4.2f, 10.93f, -4.15f, 15.29f, 0.63f)
        pathBuilder.relativeCubicTo(4.36f, -4.78f, 11.05f, -4.84f, 15.29f, -0.63f)
        pathBuilder.relativeArcTo(10.82f, 10.82f, 0f, false, true, 2.82f, 10.55f)
        // The 10.82 arc ends at (42.11, 21.11), lineTo steps back to (39.5, 18.5), and the next
        // cubic ends at (37.18, 12.69). The -11.17 cubic and 7.82-radius arc below mirror, in x,
        // the offsets used in BellIcon24's outline.
        pathBuilder.lineTo(39.5f, 18.5f)
        pathBuilder.relativeCubicTo(0.06f, -2.1f, -0.71f, -4.21f, -2.32f, -5.81f)
        pathBuilder.relativeCubicTo(-3.06f, -3.03f, -7.92f, -3.03f, -11.17f, 0.75f)
        pathBuilder.relativeLineTo(-0.03f, 0.04f)
        pathBuilder.relativeLineTo(-0.92f, 0.91f)
        IconPathDrawer.drawArcStub2(pathBuilder)
        pathBuilder.relativeLineTo(-0.92f, -0.91f)
        pathBuilder.relativeLineTo(-0.03f, -0.04f)
        pathBuilder.relativeCubicTo(-3.25f, -3.78f, -8.11f, -3.78f, -11.17f, -0.75f)
        pathBuilder.relativeArcTo(7.82f, 7.82f, 0f, false, false, 0f, 11.12f)
        // From (24, 36.89) the steps reach (25.95, 34.95), (28.07, 37.07) and (25.06, 40.07). That
        // last x matches the 25.06 reached after the 0.91 steps above.
        pathBuilder.lineTo(24f, 36.89f)
        pathBuilder.relativeLineTo(1.95f, -1.94f)
        pathBuilder.relativeLineTo(2.12f, 2.12f)
        pathBuilder.relativeLineTo(-3.01f, 3f)
        IconPathDrawer.drawArcStub2(pathBuilder)
        pathBuilder.lineTo(8.71f, 25.93f)
        IconPathDrawer.drawCircleSegment2(pathBuilder)

        // The offset is relative to wherever drawCircleSegment2 leaves the current point, so that
        // helper fixes this contour's position.
        pathBuilder.relativeMoveTo(33.14f, 21.3f)
        pathBuilder.relativeArcTo(16.64f, 16.64f, 0f, false, false, 2.25f, -2.68f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, false, false, 0.22f, -0.41f)
        pathBuilder.relativeCubicTo(0.04f, -0.09f, 0.18f, -0.4f, 0.18f, -0.77f)
        pathBuilder.relativeCubicTo(0f, -0.3f, -0.09f, -0.56f, -0.12f, -0.64f)
        pathBuilder.relativeArcTo(8.38f, 8.38f, 0f, false, false, -0.68f, -1.32f)
        pathBuilder.relativeCubicTo(-0.43f, -0.67f, -1.07f, -1.5f, -1.91f, -2.31f)
        pathBuilder.relativeArcTo(11.15f, 11.15f, 0f, false, false, -10.85f, -2.8f)
        // Equal x and y offsets such as (2.57, 2.58), (2.11, 2.13), (1.93, 1.93) and (1.3, 1.3)
        // make these edges run at about 45 degrees, down and to the right.
        pathBuilder.relativeLineTo(2.57f, 2.58f)
        pathBuilder.relativeLineTo(0.49f, -0.01f)
        pathBuilder.relativeCubicTo(2.5f, 0f, 4.4f, 1.14f, 5.71f, 2.4f)
        pathBuilder.relativeArcTo(9.87f, 9.87f, 0f, false, true, 1.63f, 2.02f)
        pathBuilder.relativeArcTo(13.67f, 13.67f, 0f, false, true, -1.6f, 1.8f)
        pathBuilder.relativeLineTo(2.11f, 2.13f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-5.84f, 0.27f)
        pathBuilder.relativeCubicTo(-0.65f, 0.24f, -1.33f, 0.37f, -2.01f, 0.37f)
        pathBuilder.relativeCubicTo(-1.95f, 0f, -3.85f, -1.1f, -5.37f, -2.44f)
        pathBuilder.relativeArcTo(13.9f, 13.9f, 0f, false, true, -1.97f, -2.14f)
        pathBuilder.relativeLineTo(0.17f, -0.26f)
        pathBuilder.relativeArcTo(9.87f, 9.87f, 0f, false, true, 2.26f, -2.45f)
        // This absolute lineTo fixes the contour's last point at (36, 32.13), whatever the
        // relative steps above added up to.
        pathBuilder.lineTo(36.0f, 32.13f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.06f, -9.06f)
        pathBuilder.relativeArcTo(12.74f, 12.74f, 0f, false, false, -3.17f, 3.89f)
        pathBuilder.relativeCubicTo(-0.06f, 0.13f, -0.12f, 0.27f, -0.16f, 0.4f)
        pathBuilder.relativeCubicTo(-0.03f, 0.08f, -0.12f, 0.34f, -0.12f, 0.64f)
        pathBuilder.relativeCubicTo(0f, 0.37f, 0.14f, 0.68f, 0.18f, 0.76f)
        pathBuilder.relativeArcTo(9.6f, 9.6f, 0f, false, false, 0.84f, 1.3f)
        pathBuilder.relativeCubicTo(0.51f, 0.66f, 1.23f, 1.47f, 2.12f, 2.25f)
        pathBuilder.relativeCubicTo(1.74f, 1.54f, 4.34f, 3.19f, 7.36f, 3.19f)
        pathBuilder.relativeCubicTo(1.57f, 0f, 3.02f, -0.44f, 4.3f, -1.08f)
        pathBuilder.relativeLineTo(1.93f, 1.93f)
        IconPathDrawer.drawIcon062(pathBuilder)
        pathBuilder.lineTo(27.77f, 19.65f)
        IconPathDrawer.appendArcMiddle(pathBuilder)
        pathBuilder.relativeLineTo(1.3f, 1.3f)
        pathBuilder.close()
        // Under WINDING, inner contours cut holes only where their direction opposes the contour
        // around them.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4370)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4475)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4475)
    }
}
