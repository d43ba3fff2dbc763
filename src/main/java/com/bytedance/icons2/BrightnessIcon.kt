/*
 * Builds two filled outlines once, in init, and paints both on every draw. The inherited
 * pathBuilder holds the main shape and is drawn with the inherited paint. A second PathBuilder,
 * path, holds two four-armed contours and is drawn with pathPaint. Both builders mix local offsets
 * with shared IconPathDrawer helpers and end with WINDING fill. drawContent calls
 * drawScaled(canvas, 48f) before either drawPath, then paints the main shape first, so the
 * four-armed contours land on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BrightnessIcon : PathDrawable() {
    /**
     * A plain Paint: this class sets nothing on it beyond adding it to the inherited paints list
     * at the end of init.
     */
    private val pathPaint: Paint
    /**
     * Builder for the four-armed contours; drawContent reads its finished Path through path.path.
     * Like pathPaint, it is a val assigned only inside init, after the main shape is already
     * built.
     */
    private val path: PathBuilder

    init {
        MethodCollector.i(3122)
        pathBuilder.apply {
            moveTo(27.5f, 10.5f)
            IconPathDrawer.drawRiseSixteen(this)
            IconPathDrawer.drawIconPath092(this)
            relativeVerticalTo(16.01f)
            relativeLineTo(4.6f, -4.57f)
            // Radius-4 arc over a chord of sqrt(5.23² + 0.35²) ≈ 5.24, under the 8 diameter, so it
            // turns about 82° between the 4.6,-4.57 line and the long 17.17,13.7 edge.
            relativeArcTo(
                4f,
                4f,
                0f,
                false,
                true,
                5.23f,
                -.35f
            )
            relativeLineTo(17.17f, 13.7f)
            IconPathDrawer.drawRowTwentyThree(this)
            IconPathDrawer.drawPeakTab(this)
            IconPathDrawer.drawSideNotch(this)
            IconPathDrawer.drawSemicircleDown(this)
            IconPathDrawer.drawDropTail(this)
            IconPathDrawer.drawCornerCut(this)
            relativeVerticalTo(-25f)
            IconPathDrawer.drawRoundCapRight(this)
            IconPathDrawer.drawPlusBox(this)
            close()
            setFillType(Path.FillType.WINDING)
        }

        pathPaint = Paint()
        path = PathBuilder()
        path.apply {
            moveTo(35.65f, 15.47f)
            IconPathDrawer.drawGlyph22(this)
            relativeLineTo(-1.18f, -.46f)
            IconPathDrawer.drawPathStep09(this)
            relativeLineTo(.79f, -.21f)
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                2.02f,
                -1.9f
            )
            relativeLineTo(.58f, -1.63f)
            IconPathDrawer.drawIconPath43(this)
            relativeLineTo(.57f, 1.63f)
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                2.03f,
                1.9f
            )
            relativeLineTo(.8f, .22f)
            IconPathDrawer.drawIconPath385(this)
            relativeLineTo(-1.2f, .47f)
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                -1.68f,
                1.69f
            )
            relativeLineTo(-.63f, 1.6f)
            // Radius-1 arc over a 1.87 chord, just short of the 2 diameter, so this contour's
            // lower tip is nearly a half circle joining the two .63-wide legs on either side.
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -1.87f,
                0f
            )
            relativeLineTo(-.63f, -1.6f)
            close()
            moveTo(28.83f, 22.34f)
            // Second, smaller contour: each of its four arms goes out 1.65 along one axis and
            // comes back 1.65, with .5-radius arcs of .28,.28 rounding the inner corners, so the
            // shown lines and arcs cancel to zero in both x and y.
            relativeArcTo(
                .5f,
                .5f,
                0f,
                false,
                true,
                .28f,
                .28f
            )
            relativeLineTo(.65f, 1.65f)
            IconPathDrawer.drawSegment60(this)
            relativeLineTo(.65f, -1.65f)
            relativeArcTo(
                .5f,
                .5f,
                0f,
                false,
                true,
                .28f,
                -.28f
            )
            relativeLineTo(1.65f, -.65f)
            IconPathDrawer.drawFootCurve(this)
            relativeLineTo(-1.65f, -.65f)
            relativeArcTo(
                .5f,
                .5f,
                0f,
                false,
                true,
                -.28f,
                -.28f
            )
            relativeLineTo(-.65f, -1.65f)
            IconPathDrawer.drawCapsuleEnd(this)
            relativeLineTo(-.65f, 1.65f)
            relativeArcTo(
                .5f,
                .5f,
                0f,
                false,
                true,
                -.28f,
                .28f
            )
            relativeLineTo(-1.65f, .65f)
            IconPathDrawer.drawSmallDip(this)
            relativeLineTo(1.65f, .65f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pathPaint)
        MethodCollector.o(3122)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3124)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3124)
    }
}
