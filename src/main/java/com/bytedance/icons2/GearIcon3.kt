/*
 * Builds two filled paths in init and draws them in drawContent after calling drawScaled with 72.
 * The inherited pathBuilder, filled with the inherited paint, holds an oval ring in the middle and
 * two side figures built partly from IconPathDrawer calls. The private path, filled with paint57
 * (which init adds to paints), holds an octagonal outline around them. Because path is drawn
 * second, it paints over pathBuilder where the two overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon3 : PathDrawable() {
    private val path = PathBuilder()
    private val paint57 = Paint()

    init {
        // This is the outer oval, centred on 36.25, 36, about 14.6 wide and 21.1 tall. It is drawn
        // bottom, left, top, right.
        pathBuilder.moveTo(36.25f, 46.56f)
        pathBuilder.relativeCubicTo(-4.1f, 0f, -7.3f, -4.64f, -7.3f, -10.56f)
        pathBuilder.relativeCubicTo(0f, -5.92f, 3.2f, -10.56f, 7.3f, -10.56f)
        pathBuilder.relativeSmoothCubicTo(7.32f, 4.64f, 7.32f, 10.56f, true)
        pathBuilder.relativeCubicTo(0f, 5.92f, -3.22f, 10.56f, -7.32f, 10.56f)
        pathBuilder.close()
        // From the oval's start at 36.25, 46.56, this moves up to 28.49 and draws a smaller oval
        // top, left, bottom, right. The opposite direction makes it a hole under WINDING.
        pathBuilder.relativeMoveTo(0f, -18.07f)
        pathBuilder.relativeCubicTo(-2.27f, 0f, -4.26f, 3.5f, -4.26f, 7.51f)
        pathBuilder.relativeCubicTo(0f, 4f, 1.99f, 7.52f, 4.26f, 7.52f)
        pathBuilder.relativeCubicTo(2.28f, 0f, 4.27f, -3.52f, 4.27f, -7.52f)
        pathBuilder.relativeCubicTo(0f, -4f, -2f, -7.51f, -4.27f, -7.51f)
        pathBuilder.close()
        // The left side figure opens with a leftward run of 7.52. The right-hand figure below
        // starts the same way, with a run of 7.53 from 56.13 to 48.6, and both then call
        // drawBubbleTail.
        pathBuilder.moveTo(21.86f, 38.54f)
        pathBuilder.relativeHorizontalTo(-7.52f)
        IconPathDrawer.drawBubbleTail(pathBuilder)
        pathBuilder.relativeArcTo(1.52f, 1.52f, 0f, true, true, 3.04f, 0.15f)
        pathBuilder.relativeLineTo(-0.42f, 8.45f)
        pathBuilder.relativeHorizontalTo(5.91f)
        IconPathDrawer.drawIconPath664(pathBuilder)
        pathBuilder.relativeVerticalTo(18.08f)
        IconPathDrawer.drawArrowHead(pathBuilder)
        pathBuilder.moveTo(56.13f, 38.54f)
        pathBuilder.horizontalTo(48.6f)
        IconPathDrawer.drawBubbleTail(pathBuilder)
        pathBuilder.relativeCubicTo(0.05f, -0.85f, 0.77f, -1.5f, 1.6f, -1.44f)
        pathBuilder.relativeCubicTo(0.84f, 0.04f, 1.49f, 0.75f, 1.44f, 1.6f)
        pathBuilder.relativeLineTo(-0.42f, 8.44f)
        IconPathDrawer.drawShape473(pathBuilder)
        IconPathDrawer.drawIconPath664(pathBuilder)
        pathBuilder.relativeVerticalTo(9.93f)
        pathBuilder.relativeArcTo(1.56f, 1.56f, 0f, false, true, 0f, 0.25f)
        IconPathDrawer.drawGlyphQo(pathBuilder)
        IconPathDrawer.drawArrowHead(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING

        // This is the outer octagon: sides of 27.7 joined by small rounded corners, spanning about
        // 1.03 to 70.97 on both axes. The bottom edge is traced first, going left.
        path.moveTo(49.85f, 70.97f)
        path.relativeHorizontalTo(-27.7f)
        path.relativeCubicTo(-0.4f, 0f, -0.8f, -0.16f, -1.08f, -0.45f)
        path.relativeLineTo(-19.6f, -19.6f)
        path.relativeArcTo(1.52f, 1.52f, 0f, false, true, -0.44f, -1.07f)
        path.relativeVerticalTo(-27.7f)
        path.relativeCubicTo(0f, -0.4f, 0.16f, -0.8f, 0.45f, -1.08f)
        path.relativeLineTo(19.6f, -19.6f)
        path.relativeCubicTo(0.28f, -0.28f, 0.67f, -0.44f, 1.07f, -0.44f)
        path.relativeHorizontalTo(27.7f)
        path.relativeCubicTo(0.4f, 0f, 0.8f, 0.16f, 1.08f, 0.45f)
        path.relativeLineTo(19.59f, 19.59f)
        path.relativeCubicTo(0.28f, 0.28f, 0.45f, 0.67f, 0.45f, 1.07f)
        path.relativeVerticalTo(27.71f)
        path.relativeCubicTo(0f, 0.4f, -0.17f, 0.8f, -0.45f, 1.08f)
        path.relativeLineTo(-19.6f, 19.59f)
        path.relativeArcTo(1.5f, 1.5f, 0f, false, true, -1.07f, 0.45f)
        path.close()
        // From 49.85, 70.97 this moves to 22.78, 67.93 and traces the inner octagon in the
        // opposite direction, bottom edge going right. Only a band about 3 wide between the two
        // octagons is filled.
        path.relativeMoveTo(-27.07f, -3.04f)
        path.relativeHorizontalTo(26.44f)
        path.relativeLineTo(18.7f, -18.7f)
        path.verticalTo(22.77f)
        path.relativeLineTo(-18.7f, -18.7f)
        path.horizontalTo(22.78f)
        path.relativeLineTo(-18.7f, 18.7f)
        IconPathDrawer.drawLongStem2(path)
        path.relativeLineTo(18.7f, 18.7f)
        path.close()

        path.fillType = Path.FillType.WINDING

        paints.add(paint57)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 72f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint57)
    }

}
