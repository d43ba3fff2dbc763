/*
 * Builds an outer outline and an inner contour in one path once in the constructor. drawContent
 * fills the path with the base paint after drawScaled(canvas, 48f). The outer outline's two flanks
 * use nearly the same relative offsets with the y signs flipped and in reverse order. The inner
 * contour repeats them with 0.5-radius corners, so the sides stay matched only if edits are
 * mirrored. drawIconPath302 and drawHorizontalRule are each appended once in each contour, so
 * changing either fragment changes both contours.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GlobeIcon5 : PathDrawable() {
    init {
        MethodCollector.i(4381)
        pathBuilder.apply {
            IconPathDrawer.drawStartAt24x4(this)
            IconPathDrawer.drawCurveTwo(this)
            IconPathDrawer.drawIconPartSide(this)
            arcTo(12f, 12f, 0f, false, true, 36f, 20.5f)
            IconPathDrawer.drawIconPath302(this)
            // This is the start of one flank: (0.25, 0.43), (1.61, 0.92), (1.74, 2.66), (0.14,
            // 1.26). The other flank later runs (0.14, -1.26), (1.74, -2.66), (1.6, -0.92), (0.26,
            // -0.43).
            relativeCubicTo(0f, 0.18f, 0.1f, 0.34f, 0.25f, 0.43f)
            relativeLineTo(1.61f, 0.92f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, 1.74f, 2.66f)
            relativeLineTo(0.14f, 1.26f)
            arcTo(3.5f, 3.5f, 0f, false, true, 36.27f, 36f)
            IconPathDrawer.drawTopLine(this)
            // The 9-unit chord equals twice the 4.5 radius, so this arc spans a full half circle
            // and ends 9 units left at the same height.
            relativeArcTo(4.5f, 4.5f, 0f, true, true, -9f, 0f)
            relativeHorizontalTo(-7.77f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, -3.47f, -3.89f)
            relativeLineTo(0.14f, -1.26f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, 1.74f, -2.66f)
            relativeLineTo(1.6f, -0.92f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.26f, -0.43f)
            IconPathDrawer.drawHorizontalRule(this)
            arcTo(12f, 12f, 0f, false, true, 22.5f, 8.6f)
            IconPathDrawer.drawShapeRidge(this)
            IconPathDrawer.drawTriangleTip(this)

            // The inner contour starts at an absolute point, so it does not depend on where the
            // outer outline ended.
            moveTo(22.5f, 36f)
            IconPathDrawer.drawGlyph272(this)
            IconPathDrawer.drawTrimStub(this)
            IconPathDrawer.appendMoveTwentyFour(this)
            relativeArcTo(9f, 9f, 0f, false, false, -9f, 9f)
            IconPathDrawer.drawIconPath302(this)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, -1.76f, 3.04f)
            relativeLineTo(-1.61f, 0.92f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.25f, 0.38f)
            relativeLineTo(-0.14f, 1.26f)
            relativeCubicTo(-0.04f, 0.3f, 0.2f, 0.56f, 0.5f, 0.56f)
            // The inner base is 24.53 units wide, framed by 0.5-radius corners rather than the
            // outer 3.5 ones.
            relativeHorizontalTo(24.53f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.5f, -0.56f)
            relativeLineTo(-0.15f, -1.26f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.25f, -0.38f)
            relativeLineTo(-1.6f, -0.92f)
            arcTo(3.5f, 3.5f, 0f, false, true, 33f, 26.84f)
            IconPathDrawer.drawHorizontalRule(this)
            IconPathDrawer.drawPathPart32(this)

            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4381)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4490)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4490)
    }
}
