/*
 * Builds two independent outlines during construction: the inherited pathBuilder, drawn with the
 * inherited paint, and pathBuilder31, drawn with its own paint115. drawContent applies
 * drawScaled(canvas, 48f) once and then fills both paths in a fixed order. paint115 is created in
 * init and added to the inherited paints list, so that list holds it alongside whatever the base
 * class keeps there.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon8 : PathDrawable() {

    /**
     * A second paint used only for pathBuilder31; it is created with default settings in init.
     */
    private val paint115: Paint

    /**
     * A second outline, built after the main path is finished and filled separately in
     * drawContent.
     */
    private val pathBuilder31: PathBuilder

    init {
        MethodCollector.i(2340)
        IconPathDrawer.startGearOutline(pathBuilder)
        IconPathDrawer.drawGearTopCurve(pathBuilder)
        IconPathDrawer.drawGearSideEdge(pathBuilder)
        IconPathDrawer.drawGearInnerStep(pathBuilder)
        // This block and the two like it further down use the same numbers with the axes swapped
        // or the signs flipped (-2.33, 0 here becomes 0, 2.33 and then 2.33, 0). Each rounded
        // corner is therefore a rotation of this one, and an edit to one corner has to be mirrored
        // in the others.
        pathBuilder.relativeCubicTo(-2.33f, 0.0f, -3.75f, 0.0f, -4.82f, 0.1f)
        pathBuilder.relativeArcTo(6.86f, 6.86f, 0.0f, false, false, -1.2f, 0.2f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, false, -1.2f, 1.22f)
        pathBuilder.relativeCubicTo(-0.02f, 0.03f, -0.03f, 0.08f, -0.05f, 0.17f)
        pathBuilder.relativeCubicTo(-0.05f, 0.19f, -0.1f, 0.49f, -0.14f, 0.99f)
        pathBuilder.relativeCubicTo(-0.09f, 1.07f, -0.09f, 2.5f, -0.09f, 4.82f)
        IconPathDrawer.drawCurve14Point4(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 2.33f, 0.0f, 3.75f, 0.1f, 4.82f)
        pathBuilder.relativeArcTo(6.86f, 6.86f, 0.0f, false, false, 0.2f, 1.2f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, false, 1.22f, 1.2f)
        pathBuilder.relativeCubicTo(0.03f, 0.02f, 0.08f, 0.03f, 0.17f, 0.05f)
        pathBuilder.relativeCubicTo(0.19f, 0.05f, 0.49f, 0.1f, 0.99f, 0.14f)
        pathBuilder.relativeCubicTo(1.07f, 0.09f, 2.5f, 0.09f, 4.82f, 0.09f)
        IconPathDrawer.drawShortLine2(pathBuilder)
        pathBuilder.relativeCubicTo(2.33f, 0.0f, 3.75f, 0.0f, 4.82f, -0.1f)
        pathBuilder.relativeArcTo(6.87f, 6.87f, 0.0f, false, false, 1.2f, -0.2f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, false, 1.2f, -1.22f)
        pathBuilder.relativeCubicTo(0.02f, -0.03f, 0.03f, -0.08f, 0.05f, -0.17f)
        pathBuilder.relativeCubicTo(0.05f, -0.19f, 0.1f, -0.49f, 0.14f, -0.99f)
        pathBuilder.relativeCubicTo(0.09f, -1.07f, 0.09f, -2.5f, 0.09f, -4.82f)
        pathBuilder.relativeVerticalTo(-5.6f)
        IconPathDrawer.drawPathStep59(pathBuilder)
        IconPathDrawer.drawMarkSizeA(pathBuilder)
        IconPathDrawer.drawPeakCurve(pathBuilder)
        IconPathDrawer.drawGlyph142(pathBuilder)
        IconPathDrawer.drawIconShape262(pathBuilder)
        IconPathDrawer.drawTopArc(pathBuilder)
        IconPathDrawer.drawShape433(pathBuilder)
        IconPathDrawer.drawGlyph312(pathBuilder)
        pathBuilder.moveTo(39.2f, 4.56f)
        IconPathDrawer.drawShortArc(pathBuilder)
        pathBuilder.relativeLineTo(2.84f, 2.83f)

        IconPathDrawer.drawGlyphR(pathBuilder)
        // The steps (-3, 3) and (3, -3) are each 3√2 ≈ 4.24 long and (-4.25, -4.24) is about 6.0
        // long, so this closes a 4.24 by 6 rectangle tilted at 45 degrees.
        pathBuilder.relativeLineTo(-3.0f, 3.0f)
        pathBuilder.relativeLineTo(-4.25f, -4.24f)
        pathBuilder.relativeLineTo(3.0f, -3.0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paint115 = Paint()
        pathBuilder31 = PathBuilder()
        // The step (4.24, 4.24) is perpendicular to the bar from (21.1, 22.66) to (34.06, 9.7), so
        // the bar is 4.24 × √2 ≈ 6.0 wide, matching the 6-unit side of the tilted rectangle above;
        // two radius-10 arcs and a radius-0.5 tip finish its far end.
        pathBuilder31.moveTo(21.1f, 22.66f)
        pathBuilder31.lineTo(34.06f, 9.7f)
        pathBuilder31.relativeLineTo(4.24f, 4.24f)
        pathBuilder31.relativeLineTo(-12.97f, 12.98f)

        pathBuilder31.relativeArcTo(10.0f, 10.0f, 0.0f, false, true, -5.44f, 2.8f)
        pathBuilder31.relativeLineTo(-1.23f, 0.2f)

        pathBuilder31.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.58f, -0.58f)
        pathBuilder31.relativeLineTo(0.2f, -1.23f)

        pathBuilder31.relativeArcTo(10.0f, 10.0f, 0.0f, false, true, 2.8f, -5.44f)

        pathBuilder31.close()
        pathBuilder31.fillType = Path.FillType.WINDING
        // paint115 is added to paints only after it has been assigned, so the list never holds an
        // uninitialised reference.
        paints.add(paint115)
        MethodCollector.o(2340)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2443)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        // This path is drawn after the main one, so wherever the two overlap, this outline is
        // painted on top.
        canvas.drawPath(pathBuilder31.path, paint115)
        MethodCollector.o(2443)
    }
}
