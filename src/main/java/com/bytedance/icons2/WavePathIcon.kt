/*
 * Builds one WINDING-filled path of two subpaths in the constructor, mixing relative builder
 * commands with IconPathDrawer helpers. The first subpath closes around two nearly half-circle
 * arcs, and the second starts at 8.25, 15.55. drawContent draws the path with getPaint() after
 * drawScaled with size 48. drawGlyph576 is called twice in the first subpath, so changing it moves
 * both spots.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

/**
 * Wave path icon
 */
class WavePathIcon : PathDrawable() {
    init {
        MethodCollector.i(2968)
        getPathBuilder().moveTo(35f, 12.07f)
        // From 35, 12.07 this arc ends at 35, 26.93. The 14.86 chord is just under the 15
        // diameter, so the arc is nearly a half circle, and the radius-12.5 arc further down spans
        // 24.92 of its 25 diameter in the same way.
        getPathBuilder().relativeArcTo(7.5f, 7.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, dx = 0f, dy = 14.86f)
        getPathBuilder().relativeCubicTo(-0.55f, 0.08f, -1f, 0.52f, -1f, 1.07f)
        IconPathDrawer.drawGlyph576(getPathBuilder())
        IconPathDrawer.drawWedge2(getPathBuilder())
        getPathBuilder().relativeArcTo(12.5f, 12.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, dx = 0f, dy = -24.92f)
        getPathBuilder().relativeArcTo(0.94f, 0.94f, 0f, isMoreThanHalf = false, isPositiveArc = false, dx = -1f, dy = 0.96f)
        IconPathDrawer.drawGlyph576(getPathBuilder())
        getPathBuilder().relativeCubicTo(0f, 0.55f, 0.45f, 1f, 1f, 1.07f)
        getPathBuilder().close()
        getPathBuilder().moveTo(8.25f, 15.55f)
        getPathBuilder().relativeLineTo(0.17f, -0.15f)
        getPathBuilder().relativeCubicTo(5.13f, -4.76f, 6.96f, -6.46f, 10.87f, -5.74f)
        getPathBuilder().relativeArcTo(6.48f, 6.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.55f, 3.44f)
        getPathBuilder().relativeCubicTo(0.39f, 0.7f, 0.92f, 2.12f, 1.02f, 2.4f)
        getPathBuilder().relativeHorizontalTo(9.64f)
        // Starting at 34.5, 15.5 after the 9.64 step, the 8-unit chord equals the diameter of this
        // radius-4 arc. So it is exactly a half circle, ending at 34.5, 23.5.
        getPathBuilder().relativeArcTo(4f, 4f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, 8f)
        getPathBuilder().relativeHorizontalTo(-6.53f)
        getPathBuilder().relativeCubicTo(-0.03f, 0.76f, -0.1f, 1.59f, -0.22f, 2.5f)
        getPathBuilder().relativeLineTo(-1.19f, 9.45f)
        IconPathDrawer.drawShape484(getPathBuilder())
        getPathBuilder().relativeArcTo(4.59f, 4.59f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.54f, 3.98f)
        IconPathDrawer.drawGlyph074(getPathBuilder())
        getPathBuilder().arcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2f, 34.8f)
        IconPathDrawer.drawHorizontalRuleLow(getPathBuilder())
        getPathBuilder().relativeCubicTo(0f, -0.1f, 0f, -0.19f, 0.02f, -0.28f)
        getPathBuilder().relativeCubicTo(0.32f, -2.43f, 2.36f, -4.6f, 4.97f, -4.56f)
        IconPathDrawer.drawThinMark(getPathBuilder())
        getPathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(2968)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3077)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        MethodCollector.o(3077)
    }
}
