/*
 * Draws a right-pointing triangle outline inside a ring of dots, all as one path built once in the
 * initializer. After drawScaled with 72f, the path is filled with the inherited paint. The dots
 * are 24 small circles centred 30.42 units from (36, 36), one every 15 degrees; the four on the
 * vertical and horizontal axes have radius 2.54 and the other 20 have radius 2.46. The triangle is
 * a rounded outer contour plus a straight-edged inner contour traced the other way, so WINDING
 * leaves its middle empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class DotGridIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2845)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2845)
    }

    init {
        MethodCollector.i(2819)
        pathBuilder.apply {
            // This is the top dot: two half-circle arcs of radius 2.54 across the 5.08 diameter,
            // out and back, centred at (36, 5.58), which is 30.42 above the middle.
            moveTo(38.54f, 5.58f)
            relativeArcTo(2.54f, 2.54f, 0f, true, true, -5.08f, 0f)
            relativeArcTo(2.54f, 2.54f, 0f, false, true, 5.08f, 0f)
            close()

            // This is the outer triangle, with corners rounded at radius 2. It runs down-right
            // along the upper side to the tip near x 50, back down-left to the lower corner, then
            // up x 26.9 to close, which is clockwise on a y-down canvas.
            moveTo(26.90f, 22.24f)
            relativeArcTo(2f, 2f, 0f, false, true, 3.12f, -1.66f)
            relativeLineTo(20.9f, 14.17f)
            relativeArcTo(2f, 2f, 0f, false, true, -0.05f, 3.34f)
            relativeLineTo(-20.9f, 13.38f)
            relativeArcTo(2f, 2f, 0f, false, true, -3.08f, -1.68f)
            verticalTo(22.24f)
            close()

            // The inner triangle starts 3 units inside at (29.9, 24.12) and runs down, then to the
            // tip near (47.98, 36.38), then back. That is counter-clockwise, so its winding
            // cancels the outer triangle's and only a band about 3 wide is filled.
            relativeMoveTo(3f, 1.88f)
            relativeVerticalTo(23.84f)
            relativeLineTo(18.08f, -11.58f)
            relativeLineTo(-18.09f, -12.26f)
            close()

            moveTo(36f, 68.96f)
            relativeArcTo(2.54f, 2.54f, 0f, true, false, 0f, -5.08f)
            relativeArcTo(2.54f, 2.54f, 0f, false, false, 0f, 5.08f)
            close()

            // This dot sits 15 degrees clockwise from the top. Its ends (46.27, 7.18) and (41.52,
            // 5.9) straddle the centre (43.9, 6.54), which is 7.9 right of and 29.46 above (36,
            // 36), and atan(7.9 / 29.46) ≈ 15°.
            moveTo(46.27f, 7.18f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, -4.75f, -1.28f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, 4.75f, 1.28f)
            close()

            // The dots come in pairs reflected through (36, 36). This one is centred near (28.1,
            // 65.46), 7.9 left of and 29.46 below the middle. It uses sweep false, as each second
            // dot of a pair does, so it is traced the other way; this changes nothing because no
            // dot overlaps another.
            moveTo(27.47f, 67.83f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 1.27f, -4.75f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -1.27f, 4.75f)
            close()

            moveTo(53.38f, 10.82f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, -4.26f, -2.46f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, 4.26f, 2.46f)
            close()

            moveTo(19.52f, 64.54f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 2.46f, -4.26f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -2.46f, 4.26f)
            close()

            moveTo(59.30f, 16.17f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, -3.47f, -3.47f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, 3.47f, 3.47f)
            close()

            moveTo(12.70f, 59.30f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 3.47f, -3.47f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -3.47f, 3.47f)
            close()

            moveTo(63.64f, 22.88f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, -2.46f, -4.26f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, 2.46f, 4.26f)
            close()

            moveTo(7.46f, 52.48f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 4.26f, -2.46f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -4.26f, 2.46f)
            close()

            moveTo(66.10f, 30.48f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, -1.28f, -4.75f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, 1.28f, 4.75f)
            close()

            moveTo(4.17f, 44.53f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 4.75f, -1.27f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -4.75f, 1.27f)
            close()

            // This is the right-axis dot, centred at (66.42, 36); like the top, bottom and left
            // dots it has the larger radius of 2.54.
            moveTo(66.42f, 38.54f)
            relativeArcTo(2.54f, 2.54f, 0f, true, true, 0f, -5.08f)
            relativeArcTo(2.54f, 2.54f, 0f, false, true, 0f, 5.08f)
            close()

            moveTo(3.04f, 36.00f)
            relativeArcTo(2.54f, 2.54f, 0f, true, false, 5.08f, 0f)
            relativeArcTo(2.54f, 2.54f, 0f, false, false, -5.08f, 0f)
            close()

            moveTo(64.82f, 46.27f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, 1.28f, -4.75f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, -1.28f, 4.75f)
            close()

            moveTo(4.17f, 27.47f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 4.75f, 1.27f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -4.75f, -1.27f)
            close()

            moveTo(61.18f, 53.38f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, 2.46f, -4.26f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, -2.46f, 4.26f)
            close()

            moveTo(7.46f, 19.52f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 4.26f, 2.46f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -4.26f, -2.46f)
            close()

            moveTo(55.83f, 59.30f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, 3.47f, -3.47f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, -3.47f, 3.47f)
            close()

            // This is the upper-left dot at 45°: moving 3.47 in each axis covers the 4.91 diameter
            // (2 × 2.46) along the diagonal.
            moveTo(12.70f, 12.70f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 3.47f, 3.47f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -3.47f, -3.48f)
            close()

            moveTo(49.12f, 63.64f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, 4.26f, -2.46f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, -4.26f, 2.46f)
            close()

            moveTo(19.52f, 7.46f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 2.46f, 4.26f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -2.46f, -4.26f)
            close()

            moveTo(41.52f, 66.10f)
            relativeArcTo(2.46f, 2.46f, 0f, true, true, 4.75f, -1.28f)
            relativeArcTo(2.46f, 2.46f, 0f, false, true, -4.75f, 1.28f)
            close()

            moveTo(27.47f, 4.16f)
            relativeArcTo(2.46f, 2.46f, 0f, true, false, 1.27f, 4.76f)
            relativeArcTo(2.46f, 2.46f, 0f, false, false, -1.27f, -4.76f)
            close()

            // The dots stand apart, so each one fills regardless of its direction; only the
            // triangle depends on contour direction.
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2819)
    }
}
