/*
 * Draws a 48-unit icon of four filled paths under a shared clip. These are a ring, a backing shape
 * in the same color as the ring, a white body with a half-circle top, side lobes and a scalloped
 * bottom, and a black outline of that body. Each path and its Paint are built once during
 * construction, and the paint is added to the inherited paints list. All layers except the ring
 * use WINDING. drawContent applies drawScaled and the clip, then paints in declaration order so
 * the black outline covers the white fill's edges.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon15 : PathDrawable() {

    /**
     * Runs before every path below because Kotlin initializes in declaration order; the 3440 call
     * at the end runs after them.
     */
    init {
        MethodCollector.i(3440)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }
    /**
     * Declared before outerPath because that path's apply block configures it.
     */
    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawRingWithBar(this)
        setFillType(Path.FillType.EVEN_ODD)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -1024
        paints.add(outerPaint)
    }
    private val layer1Paint = Paint()
    private val layer1Path = PathBuilder().apply {
        // From (8.68, 8) the path goes right by 31.31 to (39.99, 8), then down 31.67 to (39.99,
        // 39.67); close() joins the last point back to the start.
        moveTo(8.68f, 8.0f)
        relativeHorizontalTo(31.31f)
        relativeVerticalTo(31.67f)
        IconPathDrawer.drawCircleStub(this)
        close()

        setFillType(Path.FillType.WINDING)
        layer1Paint.style = Paint.Style.FILL
        // Same color int as outerPaint, so no change of color shows where this shape meets the
        // ring.
        layer1Paint.color = -1024
        paints.add(layer1Paint)
    }
    private val layer2Paint = Paint()
    private val layer2Path = PathBuilder().apply {
        // This is a relative move on a fresh builder, so the contour lands at (38.23, 31.57) only
        // if the builder's current point starts at the origin.
        relativeMoveTo(38.23f, 31.57f)
        relativeLineTo(-1.05f, -0.63f)
        relativeArcTo(10.42f, 10.42f, 0f, false, true, -4.48f, -5.5f)
        relativeLineTo(2.64f, -0.89f)
        relativeArcTo(1.95f, 1.95f, 0f, true, false, -1.24f, -3.7f)
        relativeLineTo(-1.98f, 0.66f)
        IconPathDrawer.drawNotchFour(this)
        // The chord of 15.62 is twice the 7.81 radius, so this is a half circle forming the top of
        // the white fill.
        relativeArcTo(7.81f, 7.81f, 0f, false, false, -15.62f, 0f)
        IconPathDrawer.appendShortCurve(this)
        relativeLineTo(-1.99f, -0.67f)
        relativeArcTo(1.95f, 1.95f, 0f, true, false, -1.23f, 3.71f)
        IconPathDrawer.appendCurveHandle(this)
        relativeCubicTo(-0.8f, 2.3f, -2.39f, 4.26f, -4.48f, 5.51f)
        relativeLineTo(-1.05f, 0.63f)
        relativeArcTo(0.83f, 0.83f, 0f, false, false, 0.43f, 1.55f)
        IconPathDrawer.appendToothCorner(this)
        relativeArcTo(1.3f, 1.3f, 0f, false, true, 1.17f, 0.72f)
        relativeLineTo(0.22f, 0.44f)
        relativeArcTo(2.6f, 2.6f, 0f, false, false, 2.33f, 1.44f)
        IconPathDrawer.appendFlatStep(this)
        relativeCubicTo(0.8f, 0f, 1.6f, 0.19f, 2.33f, 0.55f)
        IconPathDrawer.drawSmallSlant(this)
        relativeArcTo(5.2f, 5.2f, 0f, false, false, 2.33f, 0.55f)
        IconPathDrawer.appendRisingStep(this)
        relativeCubicTo(0.8f, 0f, 1.6f, -0.19f, 2.33f, -0.55f)
        IconPathDrawer.appendFallingStep(this)
        relativeArcTo(5.2f, 5.2f, 0f, false, true, 2.33f, -0.55f)
        IconPathDrawer.appendFlatStep(this)
        relativeArcTo(2.6f, 2.6f, 0f, false, false, 2.33f, -1.44f)
        IconPathDrawer.appendEdgeStep(this)
        relativeArcTo(1.3f, 1.3f, 0f, false, true, 1.17f, -0.72f)
        IconPathDrawer.appendToothCorner(this)
        relativeArcTo(0.83f, 0.83f, 0f, false, false, 0.43f, -1.55f)
        close()

        // There is a single contour here, so WINDING fills all of its interior.
        setFillType(Path.FillType.WINDING)
        layer2Paint.style = Paint.Style.FILL
        // -1 is opaque white as an ARGB int.
        layer2Paint.color = -1
        paints.add(layer2Paint)
    }
    private val layer3Paint = Paint()
    private val layer3Path = PathBuilder().apply {
        // The outline's outer contour starts at (24.38, 38), near the bottom center, and runs up
        // the left side first.
        moveTo(24.38f, 38.0f)
        relativeHorizontalTo(-0.15f)
        relativeCubicTo(-0.96f, 0f, -1.9f, -0.22f, -2.76f, -0.65f)
        relativeLineTo(-0.4f, -0.2f)
        relativeArcTo(4.25f, 4.25f, 0f, false, false, -1.9f, -0.45f)
        IconPathDrawer.appendRimStep(this)
        relativeArcTo(3.56f, 3.56f, 0f, false, true, -3.2f, -1.98f)
        relativeLineTo(-0.23f, -0.45f)
        relativeArcTo(0.33f, 0.33f, 0f, false, false, -0.29f, -0.18f)
        IconPathDrawer.appendSideStep(this)
        relativeArcTo(1.8f, 1.8f, 0f, false, true, -0.93f, -3.36f)
        relativeLineTo(1.05f, -0.63f)
        relativeArcTo(9.46f, 9.46f, 0f, false, false, 3.68f, -4.07f)
        relativeLineTo(-1.65f, -0.55f)
        relativeArcTo(2.93f, 2.93f, 0f, true, true, 1.85f, -5.56f)
        relativeLineTo(0.7f, 0.23f)
        IconPathDrawer.appendDomeStart(this)
        // The chord of 17.6 equals twice the 8.8 radius, so this is the dome's half circle. The
        // inner contour repeats it with radius 6.84 (chord 13.68), leaving a band 1.96 wide.
        // Layer2's 7.81 radius falls inside that band, so the white fill's edge is covered.
        relativeArcTo(8.8f, 8.8f, 0f, true, true, 17.6f, 0f)
        relativeVerticalTo(1.36f)
        relativeLineTo(0.7f, -0.23f)
        relativeArcTo(2.93f, 2.93f, 0f, true, true, 1.85f, 5.56f)
        relativeLineTo(-1.65f, 0.55f)
        relativeArcTo(9.46f, 9.46f, 0f, false, false, 3.68f, 4.07f)
        relativeLineTo(1.05f, 0.63f)
        relativeArcTo(1.8f, 1.8f, 0f, false, true, -0.93f, 3.36f)
        IconPathDrawer.appendSideStep(this)
        relativeArcTo(0.32f, 0.32f, 0f, false, false, -0.3f, 0.18f)
        relativeLineTo(-0.22f, 0.45f)
        relativeArcTo(3.56f, 3.56f, 0f, false, true, -3.2f, 1.98f)
        relativeHorizontalTo(-2.37f)
        relativeCubicTo(-0.66f, 0f, -1.3f, 0.15f, -1.9f, 0.45f)
        relativeLineTo(-0.4f, 0.2f)
        relativeCubicTo(-0.86f, 0.43f, -1.8f, 0.65f, -2.76f, 0.65f)
        close()
        // This second contour lies inside the first. Under WINDING it leaves the white fill
        // showing only if it winds opposite to the outer contour; reversing its point order would
        // fill the whole outline black.
        relativeMoveTo(-13.04f, -5.86f)
        IconPathDrawer.drawShortTick(this)
        relativeArcTo(2.27f, 2.27f, 0f, false, true, 2.04f, 1.26f)
        relativeLineTo(0.23f, 0.44f)
        relativeArcTo(1.62f, 1.62f, 0f, false, false, 1.45f, 0.9f)
        IconPathDrawer.appendFlatStep(this)
        relativeCubicTo(0.96f, 0f, 1.9f, 0.23f, 2.76f, 0.66f)
        IconPathDrawer.drawSmallSlant(this)
        relativeCubicTo(0.6f, 0.3f, 1.25f, 0.44f, 1.9f, 0.44f)
        IconPathDrawer.appendRisingStep(this)
        relativeCubicTo(0.65f, 0f, 1.3f, -0.15f, 1.9f, -0.44f)
        IconPathDrawer.appendFallingStep(this)
        relativeCubicTo(0.86f, -0.43f, 1.8f, -0.66f, 2.76f, -0.66f)
        IconPathDrawer.appendFlatStep(this)
        relativeArcTo(1.62f, 1.62f, 0f, false, false, 1.46f, -0.9f)
        IconPathDrawer.appendEdgeStep(this)
        relativeArcTo(2.27f, 2.27f, 0f, false, true, 2.04f, -1.26f)
        IconPathDrawer.drawShortTick(this)
        relativeLineTo(-0.6f, -0.36f)
        relativeArcTo(11.42f, 11.42f, 0f, false, true, -4.89f, -6.03f)
        relativeArcTo(0.98f, 0.98f, 0f, false, true, 0.61f, -1.25f)
        relativeLineTo(2.65f, -0.88f)
        relativeArcTo(0.98f, 0.98f, 0f, true, false, -0.62f, -1.85f)
        relativeLineTo(-2.0f, 0.67f)
        relativeArcTo(0.98f, 0.98f, 0f, false, true, -1.28f, -0.93f)
        IconPathDrawer.drawNotchFour(this)
        // A radius of 6.84 with a 13.68 chord again gives an exact half circle, forming the inner
        // edge of the dome band.
        relativeArcTo(6.84f, 6.84f, 0f, false, false, -13.68f, 0f)
        IconPathDrawer.appendShortCurve(this)
        relativeArcTo(0.98f, 0.98f, 0f, false, true, -1.29f, 0.93f)
        relativeLineTo(-1.98f, -0.67f)
        relativeArcTo(0.98f, 0.98f, 0f, false, false, -0.62f, 1.86f)
        IconPathDrawer.appendCurveHandle(this)
        relativeArcTo(0.98f, 0.98f, 0f, false, true, 0.61f, 1.24f)
        relativeArcTo(11.42f, 11.42f, 0f, false, true, -4.9f, 6.03f)
        relativeLineTo(-0.6f, 0.36f)
        close()

        setFillType(Path.FillType.WINDING)
        layer3Paint.style = Paint.Style.FILL
        // -16777216 is opaque black as an ARGB int.
        layer3Paint.color = -16777216
        paints.add(layer3Paint)
    }

    init {
        MethodCollector.o(3440)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3451)
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.build())
        canvas.drawPath(outerPath.build(), outerPaint)
        canvas.drawPath(layer1Path.build(), layer1Paint)
        canvas.drawPath(layer2Path.build(), layer2Paint)
        // The outline is drawn last so it sits over layer2's edges rather than under them.
        canvas.drawPath(layer3Path.build(), layer3Paint)
        MethodCollector.o(3451)
    }
}
