package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ToolsIcon4 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4632)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4632)
    }

    init {
        MethodCollector.i(4622)
        pathBuilder.apply {
            moveTo(8f, 39f)
            IconPathParts.appendPedestal(this)
            IconPathParts.drawGlyph574(this)
            IconPathParts.appendArcTwentyNine(this)
            IconPathParts.drawBulbCurve2(this)
            IconPathParts.drawIcon482(this)
            close()

            // close() returned the pen to (8, 39), so the second contour starts at (38.79, 13.98).
            relativeMoveTo(30.79f, -25.02f)
            IconPathParts.drawFlourish(this)
            relativeLineTo(-8.7f, 13.44f)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.43f, 0.27f)
            relativeLineTo(-8.1f, -5.89f)
            relativeLineTo(-6.52f, 10.88f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.68f, 0.17f)
            relativeLineTo(-0.86f, -0.52f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.17f, -0.68f)
            // The return legs nearly reverse the outgoing ones, which keeps the band's width
            // roughly even. (7.08, -11.81) pairs with (-6.52, 10.88), (8.12, 5.9) with (-8.1,
            // -5.89), and (8.13, -12.55) with (-8.7, 13.44).
            relativeLineTo(7.08f, -11.81f)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.45f, -0.3f)
            relativeLineTo(8.12f, 5.9f)
            relativeLineTo(8.13f, -12.55f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.69f, -0.15f)
            relativeLineTo(0.84f, 0.54f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4622)
    }
}
