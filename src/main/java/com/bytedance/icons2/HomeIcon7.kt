/*
 * Builds a single-path vector icon: init traces several contours into the inherited pathBuilder,
 * and drawContent scales to 48 and paints that path with the inherited paint. The outer contour
 * has rounded corners of about 4.47 units. Further contours follow each close, mixed with
 * IconPathDrawer helper segments. Relative commands continue from wherever the preceding helper
 * stopped, so the order of calls fixes the geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon7 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2186)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2186)
    }

    init {
        MethodCollector.i(2082)
        // Traced: the cubic ends at (13.94, 9.47), the vertical step reaches (13.94, 13.94),
        // horizontalTo gives (9.47, 13.94), and the next cubic curves to (5, 18.41). The control
        // points lie on the corner lines, so the corner is rounded by 4.47.
        pathBuilder.moveTo(18.41f, 5f)
        pathBuilder.relativeCubicTo(-2.47f, 0f, -4.47f, 2f, -4.47f, 4.47f)
        pathBuilder.relativeVerticalTo(4.47f)
        pathBuilder.horizontalTo(9.47f)
        pathBuilder.cubicTo(7f, 13.94f, 5f, 15.94f, 5f, 18.41f)
        // Going 20.12 down from y 18.41 lands on 38.53, where the cubic rounds into (9.47, 43).
        pathBuilder.relativeVerticalTo(20.12f)
        pathBuilder.cubicTo(5f, 41f, 7f, 43f, 9.47f, 43f)
        IconPathDrawer.drawWaveTop(pathBuilder)
        IconPathDrawer.drawCurveRight(pathBuilder)
        IconPathDrawer.drawShortDrop(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.47f)
        IconPathDrawer.drawCurveRight(pathBuilder)
        IconPathDrawer.dotLine(pathBuilder)
        // Another 4.47-unit corner, from the right edge at x 43 into the top edge at y 5.
        pathBuilder.cubicTo(43f, 7f, 41f, 5f, 38.53f, 5f)
        IconPathDrawer.drawStrokeRight18A(pathBuilder)
        pathBuilder.close()
        // This offset is counted from the builder's current point, so moving this contour means
        // changing only this offset, not the relative steps after it.
        pathBuilder.relativeMoveTo(15.65f, 24.59f)
        IconPathDrawer.drawInnerStroke(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -2.47f, -2f, -4.47f, -4.47f, -4.47f)
        IconPathDrawer.drawStrokeRight18A(pathBuilder)
        IconPathDrawer.dotLine(pathBuilder)
        pathBuilder.relativeHorizontalTo(20.12f)
        pathBuilder.verticalTo(29.6f)
        pathBuilder.relativeHorizontalTo(-4.47f)
        pathBuilder.close()
        // Starts a contour of short lines and small 0.75 to 0.9 radius arcs that runs to the next
        // close. It is filled together with the other contours under the one fill rule.
        pathBuilder.relativeMoveTo(-13.78f, 8.94f)
        IconPathDrawer.drawLeftStub2(pathBuilder)
        pathBuilder.relativeCubicTo(-0.46f, 0f, -0.85f, -0.36f, -0.85f, -0.8f)
        IconPathDrawer.drawMoveTo36Half(pathBuilder)
        pathBuilder.relativeArcTo(9.02f, 9.02f, 0f, false, true, -5.12f, -2.2f)
        pathBuilder.relativeArcTo(0.75f, 0.75f, 0f, false, true, -0.1f, -1.03f)
        pathBuilder.relativeLineTo(1.16f, -1.5f)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0f, false, true, 1.3f, -0.1f)
        pathBuilder.relativeArcTo(6.35f, 6.35f, 0f, false, false, 2.76f, 1.47f)
        IconPathDrawer.drawNotchRight2(pathBuilder)
        pathBuilder.relativeArcTo(9.73f, 9.73f, 0f, false, true, -3.27f, -1.32f)
        pathBuilder.relativeArcTo(3.84f, 3.84f, 0f, false, true, -1.69f, -3.31f)
        pathBuilder.relativeCubicTo(0f, -2.44f, 2f, -4.31f, 4.96f, -4.72f)
        IconPathDrawer.drawLineTinyB(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.44f, 0.39f, -0.8f, 0.85f, -0.8f)
        pathBuilder.relativeHorizontalTo(1.23f)
        IconPathDrawer.drawRoundHead(pathBuilder)
        IconPathDrawer.drawMiniTick(pathBuilder)
        pathBuilder.relativeCubicTo(1.7f, 0.26f, 3.17f, 0.9f, 4.34f, 1.89f)
        pathBuilder.relativeCubicTo(0.34f, 0.28f, 0.36f, 0.74f, 0.1f, 1.06f)
        pathBuilder.relativeLineTo(-1.14f, 1.42f)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0f, false, true, -1.26f, 0.11f)
        pathBuilder.relativeCubicTo(-0.6f, -0.49f, -1.3f, -0.84f, -2.04f, -1.06f)
        IconPathDrawer.drawCurveLink(pathBuilder)
        pathBuilder.relativeCubicTo(1.15f, 0.3f, 2.4f, 0.7f, 3.36f, 1.38f)
        pathBuilder.relativeArcTo(3.97f, 3.97f, 0f, false, true, 1.75f, 3.42f)
        pathBuilder.relativeCubicTo(0f, 1.2f, -0.41f, 2.35f, -1.3f, 3.25f)
        pathBuilder.relativeArcTo(6.32f, 6.32f, 0f, false, true, -3.8f, 1.7f)
        IconPathDrawer.drawSmallArc9(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.44f, -0.39f, 0.8f, -0.86f, 0.8f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.85f, -5.38f)
        pathBuilder.relativeCubicTo(0.93f, -0.3f, 1.24f, -0.88f, 1.24f, -1.37f)
        pathBuilder.relativeCubicTo(0f, -0.28f, -0.12f, -0.5f, -0.35f, -0.7f)
        pathBuilder.relativeArcTo(3.1f, 3.1f, 0f, false, false, -0.89f, -0.46f)
        IconPathDrawer.shortVerticalStroke(pathBuilder)
        pathBuilder.close()
        // An absolute moveTo, so this last contour's position does not depend on where the
        // previous one ended.
        pathBuilder.moveTo(18.2f, 23.8f)
        pathBuilder.relativeCubicTo(-0.75f, 0.23f, -1.09f, 0.68f, -1.09f, 1.2f)
        pathBuilder.relativeCubicTo(0f, 0.21f, 0.09f, 0.38f, 0.3f, 0.55f)
        pathBuilder.relativeCubicTo(0.18f, 0.15f, 0.44f, 0.29f, 0.8f, 0.42f)
        IconPathDrawer.drawGlyphPart63(pathBuilder)
        pathBuilder.close()
        // Nonzero fill: overlapping contours stay filled unless they wind in opposite directions.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2082)
    }
}
