/*
 * Builds one filled path, mostly from IconPathDrawer helpers with arcs and lines between them, and
 * draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PowerIcon4 : PathDrawable() {
    init {
        MethodCollector.i(4352)
        IconPathDrawer.drawIcon18(pathBuilder)
        // The horizontal offset 36 equals twice the radius 18, so this arc is exactly a half
        // circle.
        pathBuilder.relativeArcTo(18f, 18f, 0f, false, true, 36f, 0f)
        IconPathDrawer.drawAngledTick(pathBuilder)
        IconPathDrawer.drawPathPart36(pathBuilder)
        pathBuilder.relativeMoveTo(12.63f, 15f)
        pathBuilder.relativeHorizontalTo(10.75f)
        IconPathDrawer.drawIconPath286(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.28f, -0.02f, -0.55f, -0.04f, -0.83f)
        // The chord is about 10.73 against a diameter of 10.76, so this arc is just short of a
        // half circle.
        pathBuilder.relativeArcTo(5.38f, 5.38f, 0f, false, false, -10.71f, 0.6f)
        IconPathDrawer.drawTopBar4(pathBuilder)
        pathBuilder.relativeMoveTo(6.06f, -21.97f)
        // Absolute endpoint (9, 24.6) among mostly relative commands; the relative segments after
        // it are all placed from this point.
        pathBuilder.arcTo(10.19f, 10.19f, 0f, false, false, 9f, 24.6f)
        IconPathDrawer.drawGlyph574(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.63f)
        // verticalTo is absolute: it sets y to 24.38 whatever the helper and the horizontal step
        // left behind.
        pathBuilder.verticalTo(24.38f)
        pathBuilder.relativeArcTo(8.37f, 8.37f, 0f, false, true, 9.06f, -8.35f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.64f, 7.45f)
        pathBuilder.relativeCubicTo(0.03f, 0.3f, 0.05f, 0.6f, 0.05f, 0.9f)
        // drawGlyph574 is called a second time with the same builder, so a change to it shows up
        // in both places in this outline.
        IconPathDrawer.drawGlyph574(pathBuilder)
        IconPathDrawer.drawGlyph39(pathBuilder)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, false, -26.27f, -9.9f)
        pathBuilder.relativeArcTo(13.19f, 13.19f, 0f, false, true, 19.6f, 10.38f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4352)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4461)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4461)
    }
}
