/*
 * Builds one WINDING-filled path of three contours in init and paints it with the inherited paint
 * after drawScaled(canvas, 48f). The first contour is a rounded outline tilted 45°, its straight
 * runs joined by radius-7 corner arcs and nearly flat arcs of radius 42 to 45. The next two are
 * smaller contours inside it, each placed with relativeMoveTo from the previous contour's start.
 * Both run the other way round from the outer contour, so under WINDING they stay unfilled where
 * they overlap it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon3 : PathDrawable() {
    init {
        MethodCollector.i(3130)
        pathBuilder.apply {
            moveTo(8.19f, 21.33f)
            // First long edge: 14.95 right and 14.97 up, a 45° run. The later edge from 39.18,
            // 22.4 to 24.23, 37.37 is parallel to it.
            lineTo(23.14f, 6.36f)
            relativeCubicTo(.94f, -.94f, 1.74f, -1.73f, 2.44f, -2.33f)
            relativeArcTo(
                7.14f,
                7.14f,
                0f,
                false,
                true,
                2.41f,
                -1.44f
            )
            // Radius-7 corner arc over a 4.33 chord: it turns about 36° and bows roughly 0.34 off
            // the chord. The top corner is mirrored about this arc's midpoint, x = 30.155 (25.58 +
            // 34.74 and 23.14 + 37.17 both give about 60.3).
            relativeArcTo(
                7f,
                7f,
                0f,
                false,
                true,
                4.33f,
                0f
            )
            relativeCubicTo(.92f, .3f, 1.69f, .82f, 2.42f, 1.44f)
            relativeCubicTo(.7f, .6f, 1.49f, 1.39f, 2.43f, 2.33f)
            relativeLineTo(2.01f, 2.01f)
            // Radius 44.6 over a chord of about 3.37 turns only about 4°, so this piece is nearly
            // straight with a slight bend. The other arcs of radius 42 to 45 in this path work the
            // same way.
            relativeArcTo(
                44.6f,
                44.6f,
                0f,
                false,
                true,
                2.33f,
                2.44f
            )
            relativeCubicTo(.62f, .73f, 1.15f, 1.5f, 1.45f, 2.41f)
            relativeArcTo(
                7f,
                7f,
                0f,
                false,
                true,
                0f,
                4.33f
            )
            relativeCubicTo(-.3f, .92f, -.83f, 1.69f, -1.45f, 2.42f)
            relativeCubicTo(-.6f, .7f, -1.38f, 1.49f, -2.33f, 2.43f)
            lineTo(24.23f, 37.37f)
            relativeArcTo(
                44.58f,
                44.58f,
                0f,
                false,
                true,
                -2.8f,
                2.63f
            )
            IconPathDrawer.drawTopBracket(this)
            IconPathDrawer.drawLetterBar(this)
            IconPathDrawer.traceZigzag(this)
            relativeLineTo(-.37f, -.3f)
            relativeCubicTo(-.7f, -.6f, -1.49f, -1.4f, -2.43f, -2.33f)
            relativeLineTo(-2.01f, -2.02f)
            relativeArcTo(
                44.62f,
                44.62f,
                0f,
                false,
                true,
                -2.33f,
                -2.43f
            )
            // Absolute target (4.4, 30.5), unlike the relative arcs around it, so this end point
            // stays put even if the helper calls above change their extent.
            arcTo(
                7.15f,
                7.15f,
                0f,
                false,
                true,
                4.4f,
                30.5f
            )
            relativeArcTo(
                7f,
                7f,
                0f,
                false,
                true,
                0f,
                -4.32f
            )
            relativeCubicTo(.3f, -.93f, .83f, -1.69f, 1.45f, -2.42f)
            relativeCubicTo(.6f, -.7f, 1.38f, -1.5f, 2.33f, -2.44f)
            close()
            // Offset from the first contour's start: 8.19 + .72 = 8.91 and 21.33 + 5.02 = 26.35.
            // The contour's last arc returns exactly there, so close() adds no segment.
            relativeMoveTo(
                .72f,
                5.02f
            )
            // This contour runs down from its start, along the bottom to 23, 32.93, then back
            // up-left to 12.63, 22.54. That is the opposite turn to the outer contour, which is
            // what makes WINDING leave it unfilled.
            relativeArcTo(
                3.3f,
                3.3f,
                0f,
                false,
                false,
                -.7f,
                1.06f
            )
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                0f,
                1.86f
            )
            relativeCubicTo(.08f, .22f, .24f, .52f, .7f, 1.06f)
            relativeCubicTo(.47f, .56f, 1.15f, 1.24f, 2.16f, 2.25f)
            relativeLineTo(1.9f, 1.9f)
            relativeArcTo(
                42.83f,
                42.83f,
                0f,
                false,
                false,
                2.25f,
                2.17f
            )
            relativeCubicTo(
                .55f,
                .46f,
                .85f,
                .61f,
                1.07f,
                .69f
            )
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                1.85f,
                0f
            )
            relativeCubicTo(.22f, -.08f, .52f, -.23f, 1.07f, -.7f)
            relativeCubicTo(
                .56f,
                -.47f,
                1.23f,
                -1.14f,
                2.25f,
                -2.16f
            )
            // The 45° edge from 23, 32.93 to 12.63, 22.54 runs parallel to the third contour's
            // first edge from 15.45, 19.71, about 4 units away, which sets the width of the bar
            // left between the two inner contours.
            lineTo(23f, 32.93f)
            lineTo(12.63f, 22.54f)
            relativeLineTo(-1.56f, 1.56f)
            relativeArcTo(
                42.9f,
                42.9f,
                0f,
                false,
                false,
                -2.16f,
                2.25f
            )
            close()
            // Offset from this contour's start, 8.91, 26.35, giving 15.45, 19.71; the closing
            // lineTo targets that same point.
            relativeMoveTo(
                6.54f,
                -6.64f
            )
            lineTo(25.84f, 30.1f)
            lineTo(36.3f, 19.64f)
            relativeArcTo(
                42.8f,
                42.8f,
                0f,
                false,
                false,
                2.16f,
                -2.25f
            )
            relativeCubicTo(
                .46f,
                -.54f,
                .62f,
                -.85f,
                .7f,
                -1.07f
            )
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                0f,
                -1.85f
            )
            relativeArcTo(
                3.29f,
                3.29f,
                0f,
                false,
                false,
                -.7f,
                -1.07f
            )
            relativeArcTo(
                42.8f,
                42.8f,
                0f,
                false,
                false,
                -2.16f,
                -2.25f
            )
            IconPathDrawer.appendDiagonalNeg19(this)
            relativeArcTo(
                42.85f,
                42.85f,
                0f,
                false,
                false,
                -2.25f,
                -2.16f
            )
            relativeArcTo(
                3.3f,
                3.3f,
                0f,
                false,
                false,
                -1.07f,
                -.69f
            )
            relativeArcTo(
                3f,
                3f,
                0f,
                false,
                false,
                -1.85f,
                0f
            )
            relativeArcTo(
                3.3f,
                3.3f,
                0f,
                false,
                false,
                -1.07f,
                .69f
            )
            relativeArcTo(
                42.9f,
                42.9f,
                0f,
                false,
                false,
                -2.25f,
                2.16f
            )
            lineTo(15.45f, 19.71f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3130)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3195)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3195)
    }
}
