/*
 * Builds one WINDING path at construction from several subpaths and draws it with the inherited
 * paint after drawScaled(canvas, 48f). Each subpath begins with an absolute moveTo; some are drawn
 * inline and some are left to IconPathDrawer helpers. Because every subpath lands in the same path
 * and fill rule, overlapping pieces fill as one area unless they wind in opposite directions.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconSettings2 : PathDrawable() {

    init {
        IconPathDrawer.drawWideBottomBar(pathBuilder)
        IconPathDrawer.drawGlyph5ArcPair(pathBuilder)
        // Traced from (23.06, 8.15), the inline steps pass (20.77, 8.72), (15.11, 15.49), (16.77,
        // 18.18), (22.9, 12.41), (26.62, 13.93), (18.1, 24.43) and (27.61, 34.17), then reach
        // (20.39, 43.32) before drawOvalBit.
        pathBuilder.moveTo(23.06f, 8.15f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.29f, 0.57f)
        pathBuilder.relativeLineTo(-5.66f, 6.77f)
        // The radius-1 arcs with isPositiveArc = false, here and further on, round off the joints
        // between straight runs.
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.12f, 1.4f)
        pathBuilder.relativeLineTo(1.54f, 1.29f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.4f, -0.13f)
        pathBuilder.relativeLineTo(4.73f, -5.64f)
        pathBuilder.relativeLineTo(3.72f, 1.52f)
        pathBuilder.relativeLineTo(-8.52f, 10.5f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.48f, 6.17f)
        pathBuilder.relativeLineTo(8.03f, 3.57f)
        pathBuilder.relativeLineTo(-7.26f, 7.73f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.04f, 1.42f)
        IconPathDrawer.drawOvalBit(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.41f, -0.05f)
        pathBuilder.relativeLineTo(9.2f, -9.78f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.65f, -3.2f)
        pathBuilder.relativeLineTo(-6.33f, -2.81f)
        pathBuilder.relativeLineTo(7.71f, -9.64f)
        pathBuilder.relativeLineTo(3.12f, 5.74f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.23f, 1f)
        pathBuilder.relativeLineTo(7.96f, -1.93f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.73f, -1.2f)
        pathBuilder.relativeLineTo(-0.46f, -1.95f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.21f, -0.73f)
        pathBuilder.relativeLineTo(-6.47f, 1.56f)
        pathBuilder.relativeLineTo(-4.52f, -8.35f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1f, -0.9f)
        pathBuilder.relativeLineTo(-10.5f, -4.3f)
        pathBuilder.close()
        // In the second subpath the points go from (14.9, 31.88) to (17.95, 34.26) and (18.08,
        // 34.31). A long diagonal then runs down to (7.18, 47.51), followed by (4.23, 46.36)
        // before drawTinyCurve3.
        pathBuilder.moveTo(14.899999999999999f, 31.88f)
        pathBuilder.relativeCubicTo(0.77f, 1f, 1.8f, 1.82f, 3.05f, 2.38f)
        pathBuilder.relativeLineTo(0.13f, 0.05f)
        pathBuilder.relativeLineTo(-10.9f, 13.2f)
        // Unlike the small arcs of the first subpath, this one has isPositiveArc = true, so it
        // sweeps the other way.
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.4f, 0.13f)
        pathBuilder.relativeLineTo(-1.55f, -1.28f)
        IconPathDrawer.drawTinyCurve3(pathBuilder)
        pathBuilder.relativeLineTo(10.8f, -13.08f)
        pathBuilder.close()
        // From here on, only the start points (18, 6), (11, 16) and (13, 26) are set inline; the
        // rest of each subpath comes from helpers.
        pathBuilder.moveTo(18f, 6f)
        IconPathDrawer.drawIcon05(pathBuilder)
        IconPathDrawer.drawSmallHook3(pathBuilder)
        IconPathDrawer.drawArcCloseLoop(pathBuilder)
        pathBuilder.moveTo(11f, 16f)
        IconPathDrawer.drawTinyCurve4(pathBuilder)
        IconPathDrawer.drawUnitLine(pathBuilder)
        IconPathDrawer.drawShape012(pathBuilder)
        pathBuilder.moveTo(13f, 26f)
        IconPathDrawer.drawZigzagSmall(pathBuilder)
        IconPathDrawer.drawBar(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
