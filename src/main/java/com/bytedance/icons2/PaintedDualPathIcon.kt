/*
 * Draws a figure from two separately filled paths. The inherited pathBuilder holds two small
 * closed ovals drawn with the inherited paint. The private path holds an outer outline and further
 * contours, built partly through IconPathDrawer helpers, and is drawn afterwards with paint244, so
 * it sits on top. drawContent calls drawScaled with 48 before both draws.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedDualPathIcon : PathDrawable() {
    private val path = PathBuilder()
    private val paint244 = Paint()
    init {
        // Four relative cubics trace an oval about 5.84 wide and 7.8 tall, centred on (18.16,
        // 20.14). The second oval is centred on (29.84, 20.14), and 18.16 + 29.84 = 48, so the
        // pair is mirrored about x = 24.
        pathBuilder.moveTo(21.08f, 20.14f)
        pathBuilder.relativeCubicTo(0f,2.14f,-1.3f,3.89f,-2.92f,3.89f)
        pathBuilder.relativeCubicTo(-1.61f,0f,-2.92f,-1.75f,-2.92f,-3.9f)
        pathBuilder.relativeCubicTo(0f,-2.14f,1.31f,-3.89f,2.92f,-3.89f)
        pathBuilder.relativeCubicTo(1.61f,0f,2.92f,1.75f,2.92f,3.9f)
        pathBuilder.close()
        pathBuilder.moveTo(29.84f, 24.03f)
        pathBuilder.relativeCubicTo(1.61f,0f,2.92f,-1.75f,2.92f,-3.9f)
        pathBuilder.relativeCubicTo(0f,-2.14f,-1.31f,-3.89f,-2.92f,-3.89f)
        pathBuilder.relativeCubicTo(-1.61f,0f,-2.92f,1.75f,-2.92f,3.9f)
        pathBuilder.relativeCubicTo(0f,2.14f,1.3f,3.89f,2.92f,3.89f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // The outer outline spans x 6 to 42 and y 7 to 43. The corner curve starting here and the
        // arc ending at (6, 34.73) each cover 8.27 units (14.27 − 6 and 43 − 34.73).
        path.moveTo(6f, 15.27f)
        path.cubicTo(6f, 10.7f, 9.7f, 7f, 14.27f, 7f)
        IconPathDrawer.appendLineNineteen46(path)
        path.cubicTo(38.3f, 7f, 42f, 10.7f, 42f, 15.27f)
        path.relativeVerticalTo(11.68f)
        path.relativeCubicTo(0f, 0.4f, -0.16f, 0.76f, -0.43f, 1.03f)
        // A diagonal of 14.6 in each direction runs from about (41.57, 27.98) to (26.97, 42.58),
        // in place of a square lower-right corner.
        path.relativeLineTo(-14.6f, 14.6f)
        path.relativeCubicTo(-0.26f, 0.26f, -0.62f, 0.42f, -1.02f, 0.42f)
        IconPathDrawer.drawIconPath307(path)
        path.arcTo(
            8.27f,
            8.27f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            6f,
            34.73f
        )
        path.verticalTo(15.27f)
        path.close()
        path.relativeMoveTo(21.4f, 22.75f)
        path.relativeLineTo(9.62f, -9.61f)
        IconPathDrawer.traceWedge(path)
        IconPathDrawer.drawIconPart65(path)
        path.relativeVerticalTo(4.26f)
        path.close()
        path.moveTo(14.28f, 9.92f)
        IconPathDrawer.drawIconPart65(path)
        IconPathDrawer.drawCurveNineteen(path)
        // This inner contour's corner curves span 5.35 units, which is the outer 8.27 less the
        // 2.92 between y = 7 and this contour's start at y = 9.92.
        path.relativeCubicTo(0f, 2.96f, 2.4f, 5.35f, 5.35f, 5.35f)
        path.relativeHorizontalTo(10.22f)
        path.relativeVerticalTo(-5.36f)
        path.relativeLineTo(-0.49f, 0.01f)
        path.relativeCubicTo(
            -3.87f,
            0f,
            -7.37f,
            -1.6f,
            -9.71f,
            -4.2f
        )
        path.relativeArcTo(
            1.95f,
            1.95f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            2.88f,
            -2.6f
        )
        path.relativeArcTo(
            9.18f,
            9.18f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            7.87f,
            2.85f
        )
        path.relativeCubicTo(1.2f, -3.1f, 4.2f, -5.3f, 7.72f, -5.3f)
        path.relativeHorizontalTo(6.32f)
        path.verticalTo(15.28f)
        path.relativeCubicTo(0f, -2.96f, -2.4f, -5.35f, -5.35f, -5.35f)
        IconPathDrawer.drawIconPath307(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint244)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint244)
    }


}
