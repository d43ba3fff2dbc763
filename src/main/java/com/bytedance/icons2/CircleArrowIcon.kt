/*
 * Builds one filled outline once, at construction, by running fixed path commands and shared
 * IconPathDrawer steps into the inherited pathBuilder. Each drawContent call then draws that
 * outline with the inherited paint, after drawScaled(canvas, 48.0f). Each IconPathDrawer call
 * continues from the builder's current point, so the order of the calls defines the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CircleArrowIcon : PathDrawable() {
    init {
        MethodCollector.i(3127)
        pathBuilder.apply {
            IconPathDrawer.drawPostLower(this)
            // Radius 20 with an end point 40 units to the right: the chord equals the diameter, so
            // this arc is a half circle.
            relativeArcTo(20.0f, 20.0f, 0.0f, true, true, 40.0f, 0.0f)
            IconPathDrawer.drawLineLong20(this)
            IconPathDrawer.drawGlyph024(this)
            IconPathDrawer.drawPathPart36(this)
            relativeMoveTo(14.5f, 16.0f)
            IconPathDrawer.traceSlab(this)
            verticalTo(24.75f)
            relativeArcTo(5.5f, 5.5f, 0.0f, true, false, -11.0f, -0.25f)
            IconPathDrawer.drawDiagonalThirtyNine(this)
            relativeMoveTo(4.83f, -23.98f)
            arcTo(10.75f, 10.75f, 0.0f, false, false, 8.0f, 24.75f)
            IconPathDrawer.drawGlyph594(this)
            IconPathDrawer.drawIconShape61(this)
            IconPathDrawer.drawIconPath146(this)
            relativeArcTo(9.5f, 9.5f, 0.0f, false, true, 8.83f, -9.48f)
            close()
            relativeMoveTo(10.12f, 8.47f)
            relativeCubicTo(0.03f, 0.33f, 0.05f, 0.67f, 0.05f, 1.01f)
            IconPathDrawer.drawGlyph594(this)
            IconPathDrawer.drawGlyph40(this)
            IconPathDrawer.drawRowTwentyThree(this)
            relativeArcTo(16.0f, 16.0f, 0.0f, false, false, -26.57f, -12.01f)
            relativeArcTo(14.75f, 14.75f, 0.0f, false, true, 20.02f, 12.5f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3127)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3199)
        // This runs before the path is drawn; the absolute coordinates above all lie between 0 and
        // 48.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3199)
    }
}
