/*
 * Builds one filled path at construction and paints it with the inherited paint in a 48-unit
 * space. The path comes from shared IconPathFragments pieces interleaved with inline segments. The
 * first outline ends at the first close(), and the commands after it form further contours; all of
 * them share the WINDING fill type set at the end. The inline pieces repeat in four orientations,
 * each a quarter turn from the last, so keeping the shape symmetric means editing all four
 * together.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class GearIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(5f, 15f)
        IconPathFragments.traceOgee(pathBuilder)
        IconPathFragments.drawGearFlank(pathBuilder)

        // All three points have x = 21, so this cubic is a straight vertical run ending at y = 13.
        // The later cubics to (35, 21), (27, 35) and (13, 27) do the same along their own axes.
        pathBuilder.cubicTo(21f, 17.2f, 21f, 15.8f, 21f, 13f)
        IconPathFragments.drawGearTopEdge(pathBuilder)
        IconPathFragments.drawGearStub(pathBuilder)

        // A radius of 118.75 over a 1.99-unit chord bulges only about 0.99² / (2 × 118.75) ≈ 0.004
        // units, so the arc is nearly straight. The same arc recurs, turned by 90°, before (33,
        // 13), (35, 33) and (15, 35).
        pathBuilder
            .relativeArcTo(118.75f, 118.75f, 0f, false, true, -.01f, 1.99f)
            .relativeHorizontalTo(-0.23f)
            .lineTo(13f, 15f)
        IconPathFragments.drawHookedLine(pathBuilder)
        IconPathFragments.drawGearStub(pathBuilder)
        IconPathFragments.drawGearSideEdge(pathBuilder)

        pathBuilder.cubicTo(30.8f, 21f, 32.2f, 21f, 35f, 21f)
        IconPathFragments.drawStepBlock2(pathBuilder)
        IconPathFragments.drawGearRightEdge(pathBuilder)

        pathBuilder
            .relativeArcTo(118.75f, 118.75f, 0f, false, true, -1.99f, -0.01f)
            .relativeVerticalTo(-0.23f)
            .lineTo(33f, 13f)
        IconPathFragments.drawCupShape(pathBuilder)
        IconPathFragments.drawGearCorner(pathBuilder)
        IconPathFragments.drawLineNeg8(pathBuilder)

        pathBuilder
            .relativeCubicTo(-2.8f, 0f, -4.2f, 0f, -5.27f, 0.55f)
            .relativeArcTo(5.0f, 5.0f, 0f, false, false, -2.18f, 2.18f)
            .cubicTo(27f, 30.8f, 27f, 32.2f, 27f, 35f)
        IconPathFragments.drawCapLine(pathBuilder)
        IconPathFragments.drawDiagonalStep(pathBuilder)

        pathBuilder
            .relativeArcTo(118.75f, 118.75f, 0f, false, true, 0.01f, -1.99f)
            .relativeHorizontalTo(0.23f)
            .lineTo(35f, 33f)
        IconPathFragments.drawStepBlock2(pathBuilder)
        pathBuilder.close()
        IconPathFragments.drawGlyph20x44(pathBuilder)
        IconPathFragments.drawGearInnerCorner(pathBuilder)
        IconPathFragments.drawGearLowerEdge(pathBuilder)

        pathBuilder
            .relativeArcTo(5.0f, 5.0f, 0f, false, false, -2.18f, -2.18f)
            .cubicTo(17.2f, 27f, 15.8f, 27f, 13f, 27f)
        IconPathFragments.drawTwinTick(pathBuilder)
        IconPathFragments.traceDart(pathBuilder)

        pathBuilder
            .relativeArcTo(118.75f, 118.75f, 0f, false, true, 1.99f, 0.01f)
            .relativeVerticalTo(0.23f)
            .lineTo(15f, 35f)
        IconPathFragments.drawCapLine(pathBuilder)
        pathBuilder
            .close()
            .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
