/*
 * Builds an outer contour and an inner contour, almost entirely from IconPathDrawer segment
 * helpers, with a few relative lines and radius-1 arcs between them. The fill type is EVEN_ODD, so
 * the inner contour is cut out of the outer one and the result is an outline. drawContent scales
 * to 48 units and fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarBadgeIcon2 : PathDrawable() {
    init {
        pathBuilder.apply {
            // On an empty path, this relative move is measured from the origin, so the outer
            // contour starts at (12.88, 4.88). The next line reaches (3.58, 14.18).
            relativeMoveTo(12.88f, 4.88f)
            relativeLineTo(-9.3f, 9.3f)
            IconPathDrawer.addLeftSideDown(this)
            IconPathDrawer.addInnerCornerLine(this)
            // Radius-1 arcs round the small turns. Swapping isPositiveArc would bulge them the
            // other way.
            relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.45f, -0.04f)
            IconPathDrawer.addShortRise(this)
            IconPathDrawer.addLeftNotch(this)
            IconPathDrawer.addRightNotch(this)
            IconPathDrawer.addShortDrop(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.45f, 0.04f)
            IconPathDrawer.addDiagonalStep(this)
            IconPathDrawer.addRightSideEdge(this)
            IconPathDrawer.addStepLine(this)
            IconPathDrawer.addTopReturn(this)
            // The absolute move starts the inner contour at (30, 34.26). The inner contour reuses
            // some outer helpers, such as addShortRise, addStepLine and addDiagonalStep, in a
            // different order, so their relative segments run in another direction.
            moveTo(30.0f, 34.26f)
            IconPathDrawer.addInnerTopEdge(this)
            IconPathDrawer.addInnerLeftEdge(this)
            relativeVerticalTo(27.26f)
            IconPathDrawer.addShortRise(this)
            // The inner contour's arcs use isPositiveArc = true, where the outer contour's use
            // false, because the inner outline is traced the opposite way around.
            relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.45f, -0.04f)
            IconPathDrawer.addInnerCornerLine(this)
            IconPathDrawer.addInnerLeftNotch(this)
            IconPathDrawer.addInnerBottomEdge(this)
            IconPathDrawer.addInnerRightNotch(this)
            IconPathDrawer.addStepLine(this)
            IconPathDrawer.addInnerRightEdge(this)
            IconPathDrawer.addDiagonalStep(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.45f, 0.04f)
            IconPathDrawer.addShortDrop(this)
            close()
            // EVEN_ODD makes the inner contour a hole whichever way it is traced.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
