/*
 * Builds a two-layer icon. The inherited pathBuilder receives a large outline and a second
 * subpath, which are filled with the inherited paint under EVEN_ODD. The class's own path receives
 * two closed subpaths, which are filled with fillPaint under WINDING. All geometry is fixed in
 * init, and drawContent draws the two layers in that order on every call, so the fillPaint shapes
 * paint over the first layer.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoToneIconThree : PathDrawable() {
    /**
     * Initialized before the init block runs because it is declared above it; that order must be
     * kept.
     */
    private val fillPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3552)
        pathBuilder.moveTo(3.0f, 16.8f)
        IconPathDrawer.drawTearShape(pathBuilder)
        pathBuilder.cubicTo(9.07f, 4.0f, 11.32f, 4.0f, 15.8f, 4.0f)
        IconPathDrawer.drawIcon72(pathBuilder)
        IconPathDrawer.drawTickIcon(pathBuilder)
        // From here, each relative step depends on the point left by drawTickIcon and the helpers
        // before it; changing any of those shifts every relative segment up to the next absolute
        // command.
        pathBuilder.relativeLineTo(-0.2f, 0.16f)
        pathBuilder.relativeLineTo(-8.78f, 7.26f)
        pathBuilder.relativeArcTo(10.96f, 10.96f, 0.0f, false, false, -8.39f, 3.1f)
        pathBuilder.relativeLineTo(-5.09f, -4.67f)
        pathBuilder.relativeCubicTo(-1.62f, -1.49f, -2.43f, -2.24f, -3.35f, -2.5f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, false, -2.44f, 0.09f)
        pathBuilder.relativeCubicTo(-0.9f, 0.32f, -1.65f, 1.12f, -3.17f, 2.71f)
        pathBuilder.relativeLineTo(-3.26f, 3.42f)
        pathBuilder.relativeArcTo(6.4f, 6.4f, 0.0f, false, false, -0.9f, 1.07f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -0.34f, 0.84f)
        pathBuilder.relativeCubicTo(-0.08f, 0.34f, -0.08f, 0.69f, -0.08f, 1.4f)
        IconPathDrawer.drawPathPart16(pathBuilder)
        IconPathDrawer.drawShape60(pathBuilder)
        pathBuilder.relativeHorizontalTo(8.43f)
        pathBuilder.relativeArcTo(5.98f, 5.98f, 0.0f, false, false, -1.53f, 4.0f)
        IconPathDrawer.drawCameraIcon(pathBuilder)
        IconPathDrawer.appendEdgeSegment(pathBuilder)
        // This command is absolute again: its control points and end point all sit at x = 3, the
        // same x as the moveTo that opened this outline, so the left edge lines up whatever the
        // relative steps before it produce.
        pathBuilder.cubicTo(3.0f, 37.93f, 3.0f, 35.68f, 3.0f, 31.2f)
        IconPathDrawer.drawShape422(pathBuilder)
        // Starts a separate subpath; under EVEN_ODD, any part of it that overlaps the outline
        // above is left unfilled.
        pathBuilder.relativeMoveTo(34.8f, -3.2f)
        IconPathDrawer.appendDoubleBow(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -49299
        // Traced: (47.6, 25.76) arcs to (45.34, 23.84), then runs to (38.64, 29.39) and (42.94,
        // 33.69). The last relative line lands at (47.59, 25.76), 0.01 from the start, and close()
        // joins that gap.
        path.moveTo(47.6f, 25.76f)
        path.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -2.26f, -1.92f)
        path.relativeLineTo(-6.7f, 5.55f)
        path.relativeCubicTo(1.8f, 1.0f, 3.3f, 2.49f, 4.3f, 4.3f)
        path.relativeLineTo(4.65f, -7.93f)
        path.close()
        path.moveTo(40.26f, 38.22f)
        path.arcTo(7.0f, 7.0f, 0.0f, false, false, 33.3f, 32.0f)
        IconPathDrawer.drawGlyph495(path)
        IconPathDrawer.drawNickMinute(path)
        IconPathDrawer.drawGlyph03(path)
        path.relativeCubicTo(0.0f, 0.02f, -0.01f, 0.56f, -0.2f, 1.27f)
        path.relativeCubicTo(-0.2f, 0.8f, -0.56f, 1.67f, -1.21f, 2.32f)
        path.arcTo(2.0f, 2.0f, 0.0f, false, false, 26.3f, 46.0f)
        IconPathDrawer.drawPathStep65(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -16595489
        paints.add(fillPaint)
        MethodCollector.o(3552)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3658)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), fillPaint)
        MethodCollector.o(3658)
    }
}
