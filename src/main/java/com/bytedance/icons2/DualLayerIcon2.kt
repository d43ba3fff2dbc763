/*
 * Draws two filled paths in order. The inherited pathBuilder holds a small three-sided contour and
 * a curved contour and is drawn with the inherited paint. The second builder holds two letter
 * contours and is drawn on top with paint249. Both use WINDING, and both mix direct commands with
 * IconPathDrawer helpers on the same builder, so reordering calls changes the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualLayerIcon2 : PathDrawable() {

    private val paint249: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4252)
        pathBuilder.moveTo(18.46f, 24.02f)
        IconPathDrawer.drawSweepW(pathBuilder)
        pathBuilder.relativeLineTo(1.77f, -6.36f)
        pathBuilder.relativeLineTo(1.73f, 6.36f)
        pathBuilder.close()
        pathBuilder.moveTo(30.86f, 28.55f)
        IconPathDrawer.drawNegativeStep(pathBuilder)
        pathBuilder.relativeVerticalTo(-9.61f)
        IconPathDrawer.appendMidNeck(pathBuilder)
        // These curves move y by 4.82 + 4.8 = 9.62, which matches the −9.61 of relativeVerticalTo
        // above to within rounding. x changes by +4.62 and then −4.62, so close meets the start.
        pathBuilder.relativeCubicTo(3.06f, 0f, 4.62f, 1.76f, 4.62f, 4.82f)
        pathBuilder.relativeCubicTo(0f, 3.05f, -1.54f, 4.8f, -4.62f, 4.8f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint249 = Paint()
        path = PathBuilder()
        IconPathDrawer.drawShape675(path)
        path.moveTo(13.9f, 16f)
        IconPathDrawer.drawLineFs(path)
        // The right leg reaches the baseline at y 31.5. The left leg's relativeLineTo(4.53,
        // -15.51) brings it up to y 15.99, within 0.01 of the start at y 16.
        path.lineTo(24.1f, 31.5f)
        path.relativeHorizontalTo(-3.57f)
        path.relativeLineTo(-1.3f, -4.7f)
        IconPathDrawer.drawRightBar(path)
        path.relativeLineTo(-1.3f, 4.7f)
        path.horizontalTo(9.36f)
        path.relativeLineTo(4.53f, -15.51f)
        path.close()
        path.relativeMoveTo(11.93f, 0f)
        IconPathDrawer.drawShape283(path)
        // The bowl's curves drop 7.77 + 7.74 = 15.51, the same height as the letter beside it, and
        // verticalTo(15.99) returns to the top edge.
        path.relativeCubicTo(5f, 0f, 8.07f, 2.88f, 8.07f, 7.77f)
        path.relativeCubicTo(0f, 4.88f, -3.1f, 7.74f, -8.1f, 7.74f)
        path.relativeHorizontalTo(-5.23f)
        path.verticalTo(15.99f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint249)
        MethodCollector.o(4252)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4253)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint249)
        MethodCollector.o(4253)
    }
}
