/*
 * Builds one house-shaped path once, at construction, and draws it on request. The first closed
 * contour traces the outer outline. A second contour begins with a relative move from the point
 * where the first one closes, and traces a smaller outline inside it that has a door notch rising
 * from its base. With even-odd fill the inner contour becomes a hole, so the band between the two
 * contours is painted, along with the door area the notch leaves outside the hole. drawContent
 * only draws the stored path and never rebuilds it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EvenOddIconA : PathDrawable() {
    init {
        // The i and o calls carry matching ids around the whole path build, so keep them paired if
        // the init grows.
        MethodCollector.i(1849)
        pathBuilder.apply {
            // The outer contour starts near the roof peak; the relative arc that follows moves
            // 2.76 left, to x=22.62, rounding the apex.
            moveTo(25.38f, 3.1f)
            addArc(5f, 5f, 0f, false, false, -2.76f, 0f)
            addCubic(-0.6f, 0.18f, -1.11f, 0.48f, -1.56f, 0.8f)
            addCubic(-0.4f, 0.3f, -0.87f, 0.68f, -1.38f, 1.1f)
            // This absolute line runs down the left roof slope. The x steps after it (-2.15,
            // -1.03, -0.24) put the outer left wall at 8.42 - 3.42 = 5.
            lineTo(8.42f, 14.43f)
            addCubic(-0.9f, 0.75f, -1.62f, 1.36f, -2.15f, 2.12f)
            addArc(7f, 7f, 0f, false, false, -1.03f, 2.2f)
            addCubic(-0.24f, 0.9f, -0.24f, 1.84f, -0.24f, 3f)
            relativeVerticalTo(14.52f)
            addCubic(0f, 0.78f, 0f, 1.48f, 0.05f, 2.06f)
            addCubic(0.05f, 0.63f, 0.16f, 1.29f, 0.5f, 1.94f)
            // Shared segments continue from the current point, so each must stay in this exact
            // order between its neighbouring calls.
            SharedPathSegments.instance.appendHouseOuterBottomLeft(this)
            addCubic(0.65f, 0.34f, 1.31f, 0.45f, 1.94f, 0.5f)
            addCubic(0.58f, 0.05f, 1.28f, 0.05f, 2.06f, 0.05f)
            relativeHorizontalTo(24.54f)
            addCubic(0.78f, 0f, 1.48f, 0f, 2.06f, -0.05f)
            addArc(5.08f, 5.08f, 0f, false, false, 1.94f, -0.5f)
            addArc(5f, 5f, 0f, false, false, 2.19f, -2.18f)
            addCubic(0.33f, -0.65f, 0.44f, -1.31f, 0.5f, -1.94f)
            addCubic(0.04f, -0.58f, 0.04f, -1.28f, 0.04f, -2.06f)
            verticalTo(21.76f)
            addCubic(0f, -1.17f, 0f, -2.11f, -0.24f, -3f)
            addArc(7f, 7f, 0f, false, false, -1.03f, -2.21f)
            addArc(11.55f, 11.55f, 0f, false, false, -2.15f, -2.12f)
            lineTo(28.32f, 5f)
            addCubic(-0.51f, -0.42f, -0.97f, -0.8f, -1.38f, -1.1f)
            addArc(5.04f, 5.04f, 0f, false, false, -1.56f, -0.8f)
            close()
            // close() returns the current point to the contour start (25.38, 3.1), so this
            // relative move lands on the inner peak at (23.73, 6.95).
            relativeMoveTo(-1.65f, 3.85f)
            addArc(1f, 1f, 0f, false, true, 0.55f, 0f)
            relativeLineTo(0.07f, 0.03f)
            relativeLineTo(0.26f, 0.17f)
            addCubic(0.27f, 0.2f, 0.62f, 0.48f, 1.19f, 0.96f)
            relativeLineTo(11.05f, 9.26f)
            addArc(9.51f, 9.51f, 0f, false, true, 1.6f, 1.47f)
            addCubic(0.2f, 0.29f, 0.36f, 0.61f, 0.45f, 0.95f)
            addCubic(0.08f, 0.32f, 0.1f, 0.7f, 0.1f, 2.18f)
            // This is the inner right wall. The x steps since the inner start total 15.27, so
            // 23.73 + 15.27 gives x=39.
            verticalTo(36.2f)
            SharedPathSegments.instance.appendHouseInnerBottomRight(this)
            addArc(2.58f, 2.58f, 0f, false, true, -0.08f, 0.45f)
            addArc(1f, 1f, 0f, false, true, -0.44f, 0.44f)
            SharedPathSegments.instance.appendHouseInnerCornerTurn(this)
            addArc(25.15f, 25.15f, 0f, false, true, -2.24f, 0.1f)
            // The door notch climbs to y=26.01, crosses the top and comes back down, which keeps
            // the door outside the hole so it gets painted.
            SharedPathSegments.instance.appendDoorRightBase(this)
            verticalTo(26.01f)
            SharedPathSegments.instance.appendDoorTopRight(this)
            SharedPathSegments.instance.appendDoorTop(this)
            SharedPathSegments.instance.appendDoorTopLeft(this)
            SharedPathSegments.instance.appendDoorLeftSide(this)
            addArc(2.57f, 2.57f, 0f, false, true, -0.44f, -0.07f)
            SharedPathSegments.instance.appendHouseInnerCornerTurn(this)
            SharedPathSegments.instance.appendDoorLeftBase(this)
            SharedPathSegments.instance.appendHouseInnerBottomEdge(this)
            // This absolute arc ends on the inner left wall at x=9. That mirrors x=39 about x=24
            // and sits 4 units inside the outer wall at x=5.
            arcTo(25.17f, 25.17f, 0f, false, true, 9f, 36.2f)
            verticalTo(21.97f)
            addCubic(-0.01f, -1.48f, 0f, -1.86f, 0.1f, -2.18f)
            addArc(3f, 3f, 0f, false, true, 0.43f, -0.95f)
            addCubic(0.2f, -0.27f, 0.47f, -0.52f, 1.6f, -1.47f)
            lineTo(22.2f, 8.1f)
            addArc(23.11f, 23.11f, 0f, false, true, 1.46f, -1.13f)
            relativeLineTo(0.07f, -0.03f)
            close()
            // Even-odd makes the inner contour a hole whichever direction it is drawn in.
            fillType = Path.FillType.EVEN_ODD
        }
        MethodCollector.o(1849)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1951)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1951)
    }
}
