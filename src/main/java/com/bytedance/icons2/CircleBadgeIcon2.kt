/*
 * Builds one filled path for a 48-unit icon, made of three closed contours: a round shape from two
 * radius-6 arcs, a cross of diagonal strokes with rounded tips, and a curved band. IconPathDrawer
 * helpers supply some pieces. The relative commands continue from wherever those helpers leave the
 * pen. drawContent scales once and fills all three contours with the inherited paint in a single
 * drawPath call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon2 : PathDrawable() {

    init {
        pathBuilder.also { path ->
            path.moveTo(22.0f, 3.20f)
            with(IconPathDrawer) { path.drawHeadStart() }
            // The chord is 12.01 against a 12-unit diameter, so the large-arc flag gives
            // essentially a half circle. The absolute arcTo below finishes the outline with a
            // second radius-6 arc to (22.0, 7.20).
            path.relativeArcTo(6.0f, 6.0f, 0.0f, true, false, 0.01f, 12.01f)
            path.arcTo(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 22.0f, 7.20f)
            path.close()
            path.moveTo(27.15f, 32.09f)
            path.relativeLineTo(1.23f, -1.24f)
            // Radius 0.86 over a 1.23 chord is a 90-degree turn. Traced, the upper tips span
            // (28.38–29.61, 30.85) and (38.20–39.42, 30.85), and the notch reached next sits at
            // (33.90, 35.15), midway between them. Keep the paired 4.29/4.30 steps equal, or the
            // cross becomes lopsided.
            path.relativeArcTo(0.86f, 0.86f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.23f, 0.0f)

            path.relativeLineTo(4.29f, 4.30f)
            path.relativeLineTo(4.30f, -4.30f)
            path.relativeArcTo(0.87f, 0.87f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.22f, 0.0f)
            path.relativeLineTo(1.23f, 1.24f)
            with(IconPathDrawer) { path.drawSmallCurve6() }
            path.relativeLineTo(-4.30f, 4.29f)
            path.relativeLineTo(4.30f, 4.3f)
            with(IconPathDrawer) { path.drawSmallCurve6() }
            path.relativeLineTo(-1.23f, 1.23f)
            path.relativeArcTo(0.87f, 0.87f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.23f, 0.0f)
            path.relativeLineTo(-4.29f, -4.30f)
            path.relativeLineTo(-4.30f, 4.3f)
            path.relativeArcTo(0.86f, 0.86f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.22f, 0.0f)
            path.relativeLineTo(-1.23f, -1.23f)
            path.relativeArcTo(0.87f, 0.87f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -1.23f)
            path.relativeLineTo(4.30f,-4.29f)
            path.relativeLineTo(-4.30f, -4.30f)
            path.relativeArcTo(0.86f, 0.86f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, -1.21f)
            path.close()

            path.moveTo(6.75f, 36.95f)
            path.relativeCubicTo(0.0f, -6.5f, 5.04f, -11.8f, 11.3f, -11.8f)

            // The +8.45 run here is undone by the -8.45 run below, and the 1.15 corner curves are
            // mirrored the same way. Because of that, the band's inner edge stays parallel to its
            // outer edge.
            path.relativeHorizontalTo(8.45f)

            path.relativeCubicTo(0.64f, 0.0f, 1.15f, 0.51f, 1.15f, 1.15f)
            with(IconPathDrawer) {
                path.drawNotchMedium()
            }
            path.relativeCubicTo(0.0f, 0.64f, -0.51f, 1.15f, -1.15f, 1.15f)
            path.relativeHorizontalTo(-8.45f)
            path.relativeCubicTo(-4.11f, 0.0f, -7.47f, 3.5f, -7.47f, 7.83f)
            path.relativeVerticalTo(2.93f)
            path.relativeHorizontalTo(11.99f)
            path.relativeCubicTo(0.72f, 0.0f, 1.30f, 0.58f, 1.30f, 1.30f)

            with(IconPathDrawer) { path.drawArcTickZ() }
            path.relativeCubicTo(0f, 0.63f, -0.51f, 1.15f, -1.15f, 1.15f)

            with(IconPathDrawer) {
                path.drawBaseLine()
            }
            path.relativeArcTo(3.55f, 3.55f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.47f, -3.62f)
            path.relativeVerticalTo(-3.28f)
            path.close()

            path.fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
