/*
 * Builds one path of four closed contours at construction and paints it with the inherited paint
 * after drawScaled(canvas, 48f). Inline commands alternate with IconPathDrawer calls that take the
 * same builder. Relative commands and helpers continue from the current point, so inserting or
 * removing a call shifts everything after it up to the next moveTo.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon17 : PathDrawable() {

    init {
        // This is a rounded bar between x 22 and 26, running from y 0 to 8. Its corner curves use
        // offsets of 1 across and 1.14 down.
        pathBuilder.moveTo(25f, 0f)
        pathBuilder.relativeCubicTo(0.55f, 0f, 1f, 0.51f, 1f, 1.14f)
        IconPathDrawer.drawRightEdge(pathBuilder)
        pathBuilder.cubicTo(26f, 7.49f, 25.55f, 8f, 25f, 8f)
        IconPathDrawer.traceEdge(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1f, -0.51f, -1f, -1.14f)
        pathBuilder.verticalTo(1.14f)
        pathBuilder.cubicTo(22f, 0.51f, 22.45f, 0f, 23f, 0f)
        IconPathDrawer.traceFlute(pathBuilder)
        IconPathDrawer.drawPart11(pathBuilder)
        pathBuilder.relativeCubicTo(-1.43f, 0f, -2.4f, 1.41f, -1.84f, 2.68f)
        pathBuilder.relativeLineTo(4.29f, 8.65f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.84f, 1.17f)
        IconPathDrawer.drawLongStroke3(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.84f, -1.17f)
        pathBuilder.relativeLineTo(4.28f, -8.65f)
        pathBuilder.relativeCubicTo(0.57f, -1.27f, -0.4f, -2.68f, -1.83f, -2.68f)
        IconPathDrawer.closeSegment(pathBuilder)
        // This mirrors the contour starting at (13.38, 2.97): (29.1, 6.53) lies 5.1 right of x =
        // 24, just as that contour's (18.9, 6.53) lies 5.1 left.
        pathBuilder.moveTo(34.9f, 4.48f)
        pathBuilder.relativeCubicTo(0.32f, -0.56f, 0.2f, -1.23f, -0.28f, -1.51f)
        IconPathDrawer.drawSegment24(pathBuilder)
        pathBuilder.relativeCubicTo(-0.47f, -0.28f, -1.12f, -0.05f, -1.45f, 0.5f)
        pathBuilder.lineTo(29.1f, 6.53f)
        pathBuilder.relativeCubicTo(-0.32f, 0.56f, -0.2f, 1.24f, 0.28f, 1.51f)
        IconPathDrawer.drawIconPath51(pathBuilder)
        pathBuilder.relativeCubicTo(0.47f, 0.28f, 1.12f, 0.05f, 1.45f, -0.5f)
        pathBuilder.relativeLineTo(2.33f, -4.05f)
        pathBuilder.close()
        // The eight relative offsets sum to zero. They pass (13.1, 4.47), (15.43, 8.52), (16.88,
        // 9.03), (18.62, 8.03), (18.9, 6.53), (16.57, 2.48) and (15.12, 1.97) before returning to
        // (13.38, 2.97).
        pathBuilder.moveTo(13.38f, 2.97f)
        pathBuilder.relativeCubicTo(-0.47f, 0.28f, -0.6f, 0.95f, -0.28f, 1.5f)
        pathBuilder.relativeLineTo(2.33f, 4.05f)
        pathBuilder.relativeCubicTo(0.33f, 0.56f, 0.98f, 0.79f, 1.45f, 0.51f)
        pathBuilder.relativeLineTo(1.74f, -1f)
        pathBuilder.relativeCubicTo(0.47f, -0.27f, 0.6f, -0.95f, 0.28f, -1.5f)
        pathBuilder.relativeLineTo(-2.33f, -4.05f)
        pathBuilder.relativeCubicTo(-0.33f, -0.56f, -0.98f, -0.79f, -1.45f, -0.51f)
        pathBuilder.relativeLineTo(-1.74f, 1f)
        pathBuilder.close()
        // This is a rounded box whose corner curves span 2 across and 1.9 down. verticalTo(29.9)
        // brings it back to the start height before close.
        pathBuilder.moveTo(14.5f, 29.9f)
        pathBuilder.relativeCubicTo(0f, -1.05f, 0.9f, -1.9f, 2f, -1.9f)
        IconPathDrawer.traceKnot(pathBuilder)
        pathBuilder.relativeCubicTo(1.1f, 0f, 2f, 0.85f, 2f, 1.9f)
        IconPathDrawer.drawCurve14Point2(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 1.05f, -0.9f, 1.9f, -2f, 1.9f)
        IconPathDrawer.drawRiseFifteen(pathBuilder)
        pathBuilder.relativeCubicTo(-1.1f, 0f, -2f, -0.85f, -2f, -1.9f)
        pathBuilder.verticalTo(29.9f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
