/*
 * Builds one filled icon shape with two contours in the constructor, mixing inline path commands
 * with IconPathDrawer helper calls. Each helper continues from the pen position left by the
 * command before it, so the order of calls is part of the geometry. drawContent calls drawScaled
 * with 48 before filling the path with paint. The MethodCollector.i and .o calls in each block
 * carry matching numbers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon11: PathDrawable() {
    init {
        MethodCollector.i(2389)
        // As the first command, this relative move is taken from the origin, so the pen starts at
        // (22.87, 2.3). That point and the later lineTo(25.13, 2.3) sit 1.13 on either side of x =
        // 24.
        pathBuilder.relativeMoveTo(22.87f, 2.3f)
        pathBuilder.relativeLineTo(-9.15f, 9.15f)
        pathBuilder.relativeCubicTo(-0.4f, 0.4f, -0.6f, 0.6f, -0.67f, 0.83f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0f, 0.61f)
        pathBuilder.relativeCubicTo(0.07f, 0.23f, 0.27f, 0.43f, 0.67f, 0.83f)
        pathBuilder.relativeLineTo(0.56f, 0.56f)
        // The absolute lineTo and verticalTo values that follow must meet wherever the helpers
        // leave the pen. Reordering or dropping a helper bends the outline.
        IconPathDrawer.drawArrowHeadEdge(pathBuilder)
        pathBuilder.lineTo(22f, 8.83f)
        pathBuilder.verticalTo(29.4f)
        IconPathDrawer.drawWaveCurve(pathBuilder)
        pathBuilder.verticalTo(8.83f)
        pathBuilder.relativeLineTo(5.45f, 5.45f)
        IconPathDrawer.drawShareIcon(pathBuilder)
        pathBuilder.lineTo(25.13f, 2.3f)
        IconPathDrawer.drawArrowTip(pathBuilder)
        pathBuilder.relativeCubicTo(-0.23f, 0.08f, -0.43f, 0.28f, -0.82f, 0.67f)
        pathBuilder.close()
        // The second contour starts from an absolute point. The absolute cubicTo targets (9, 28)
        // and (33, 22) and the arcTo target (5, 35.08) pin it in place whatever the helpers do in
        // between.
        pathBuilder.moveTo(14.92f, 18f)
        pathBuilder.relativeCubicTo(0.32f, 0f, 0.58f, 0.26f, 0.58f, 0.58f)
        IconPathDrawer.notchedEdge(pathBuilder)
        IconPathDrawer.drawSmileIcon(pathBuilder)
        IconPathDrawer.drawTrayLeftEdge(pathBuilder)
        pathBuilder.cubicTo(9f, 25.6f, 9f, 26.57f, 9f, 28f)
        IconPathDrawer.drawTrayBottomLeft(pathBuilder)
        IconPathDrawer.drawTrayBottom(pathBuilder)
        IconPathDrawer.drawTrayBottomRight(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -1.43f, 0f, -2.39f, -0.06f, -3.12f)
        pathBuilder.relativeArcTo(3.29f, 3.29f, 0f, false, false, -0.27f, -1.24f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -1.3f, -1.31f)
        pathBuilder.relativeCubicTo(-0.21f, -0.1f, -0.54f, -0.21f, -1.25f, -0.27f)
        pathBuilder.cubicTo(35.4f, 22f, 34.43f, 22f, 33f, 22f)
        IconPathDrawer.drawKnotDot(pathBuilder)
        IconPathDrawer.drawNotchTwo(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.32f, 0.26f, -0.58f, 0.58f, -0.58f)
        // This corner is mirrored about its diagonal. x advances 3.37 and then 2.73 while y moves
        // only 0.07 and 0.7. The radius-7 arc then moves (3.06, 3.05). After that the roles swap,
        // with steps of (0.69, 2.73) and (0.07, 3.37).
        pathBuilder.relativeCubicTo(1.33f, 0f, 2.45f, 0f, 3.37f, 0.07f)
        pathBuilder.relativeCubicTo(0.95f, 0.08f, 1.86f, 0.25f, 2.73f, 0.7f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, true, 3.06f, 3.05f)
        pathBuilder.relativeCubicTo(0.44f, 0.87f, 0.6f, 1.78f, 0.69f, 2.73f)
        pathBuilder.relativeCubicTo(0.07f, 0.92f, 0.07f, 2.04f, 0.07f, 3.37f)
        // The +7.16 here and the -7.16 after the arcTo give the two vertical sides equal length.
        // Change both together.
        pathBuilder.relativeVerticalTo(7.16f)
        IconPathDrawer.drawBaseCorner(pathBuilder)
        pathBuilder.arcTo(44.6f, 44.6f, 0f, false, true, 5f, 35.08f)
        pathBuilder.relativeVerticalTo(-7.16f)
        IconPathDrawer.drawBaseLeftEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0.92f, -0.07f, 2.04f, -0.07f, 3.37f, -0.07f)
        pathBuilder.close()
        // With WINDING, overlap between the two contours stays filled unless they run in opposite
        // directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2389)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2498)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2498)
    }
}
