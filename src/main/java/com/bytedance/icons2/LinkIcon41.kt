/*
 * Draws a badge in two layers. The inherited pathBuilder holds one small closed contour filled
 * with the inherited paint. The second builder holds a six-edged outline with letter contours,
 * filled with paint250 on top, and its EVEN_ODD fill type makes those letters holes. Everything is
 * built once in init, and drawContent replays the two paths in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon41 : PathDrawable() {

    private val paint250: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4260)
        pathBuilder.moveTo(18f, 23.57f)
        IconPathDrawer.drawIconPart592(pathBuilder)
        // The contour drops by 8.5 over −2.34, then climbs by 8.5 over −2.38, ending level with
        // the end of the helper's segment.
        pathBuilder.relativeLineTo(-2.34f, -8.5f)
        pathBuilder.relativeLineTo(-2.38f, 8.5f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint250 = Paint()
        path = PathBuilder()
        // Outer contour with six straight edges and rounded corners. The left edge runs 17.52 down
        // from y 15.24, and verticalTo(15.24) on the right side climbs back to that same height.
        path.moveTo(26.4f, 2.3f)
        path.relativeArcTo(4.81f, 4.81f, 0f, false, false, -4.82f, 0f)
        path.lineTo(6.39f, 11.07f)
        path.arcTo(4.81f, 4.81f, 0f, false, false, 4f, 15.24f)
        path.relativeVerticalTo(17.52f)
        path.relativeCubicTo(0f, 1.72f, 0.91f, 3.31f, 2.4f, 4.17f)
        path.relativeLineTo(15.19f, 8.77f)
        path.relativeCubicTo(1.49f, 0.86f, 3.32f, 0.86f, 4.81f, 0f)
        path.relativeLineTo(15.19f, -8.77f)
        path.relativeArcTo(4.81f, 4.81f, 0f, false, false, 2.4f, -4.17f)
        path.verticalTo(15.24f)
        path.relativeCubicTo(0f, -1.72f, -0.91f, -3.31f, -2.4f, -4.17f)
        path.lineTo(26.39f, 2.3f)
        path.close()
        path.moveTo(10.43f, 33.57f)
        // The stroke rises 20.74, from y 33.57 to 12.83. The bar drawn below uses the same span:
        // verticalTo(12.83) at the top and a 20.74 drop back to the bottom.
        path.relativeLineTo(6.1f, -20.74f)
        path.relativeHorizontalTo(7.64f)
        path.relativeLineTo(6.14f, 20.74f)
        IconPathDrawer.drawShape59(path)
        path.relativeLineTo(-1.76f, -6.3f)
        IconPathDrawer.drawPath82(path)
        path.relativeLineTo(-1.75f, 6.3f)
        IconPathDrawer.drawNegativeDash(path)
        path.relativeMoveTo(21.14f, 0f)
        path.verticalTo(12.83f)
        path.relativeHorizontalTo(4.39f)
        path.relativeVerticalTo(20.74f)
        path.relativeHorizontalTo(-4.4f)
        path.close()
        // EVEN_ODD cuts the letter strokes and the bar out of the six-edged outline, so only the
        // area between them is painted with paint250.
        path.setFillType(Path.FillType.EVEN_ODD)
        paints.add(paint250)
        MethodCollector.o(4260)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4371)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint250)
        MethodCollector.o(4371)
    }
}
