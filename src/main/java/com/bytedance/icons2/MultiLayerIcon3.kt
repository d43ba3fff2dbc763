/*
 * Draws four white layers: an opaque even-odd back shape, an opaque even-odd rounded frame, then
 * two translucent streaks. The paths mix absolute and relative segments with shared helper calls
 * and are built once in init. drawContent paints the layers back to front.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MultiLayerIcon3 : PathDrawable() {
    private val pathPaint = Paint()
    private val dimPaint = Paint()
    private val softPaint = Paint()

    private val path: PathBuilder
    private val dimPath: PathBuilder
    private val softPath: PathBuilder

    init {
        MethodCollector.i(3318)
        // 1. Back Shape (White)
        pathBuilder.moveTo(19.51f, 14.5f)
        IconPathDrawer.drawHookCurve(pathBuilder)
        // This relative move starts a second subpath measured from wherever drawHookCurve leaves
        // the pen, so changing that helper shifts this subpath too.
        pathBuilder.relativeMoveTo(-1.73f, 3.43f)
        pathBuilder.relativeLineTo(-2.7f, 8.31f)
        IconPathDrawer.drawForkTail(pathBuilder)
        
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -1 // White

        // 2. Rounded Frame (White)
        path = PathBuilder().apply {
            // Each relative segment between helper calls continues from the point the previous
            // helper ends on. A helper's endpoint therefore cannot change without moving every
            // later edge.
            IconPathDrawer.beginFrame(this)
            IconPathDrawer.continueFrame(this)
            IconPathDrawer.drawFrameTopLeft(this)
            IconPathDrawer.drawFrameTopEdge(this)
            relativeCubicTo(2.3f, 0f, 3.8f, 0f, 4.93f, 0.1f)
            relativeCubicTo(1.09f, 0.09f, 1.49f, 0.24f, 1.69f, 0.34f)
            // Each corner is a radius-4 arc covering about 1.74 by 1.75, with short cubics on
            // either side linking it to the straight edges.
            relativeArcTo(4f, 4f, 0f, false, true, 1.74f, 1.75f)
            relativeCubicTo(0.1f, 0.2f, 0.26f, 0.6f, 0.34f, 1.68f)
            relativeCubicTo(0.1f, 1.14f, 0.1f, 2.62f, 0.1f, 4.93f)
            IconPathDrawer.drawFrameBottomRight(this)
            relativeCubicTo(-0.2f, 0.1f, -0.6f, 0.26f, -1.7f, 0.35f)
            relativeCubicTo(-1.12f, 0.09f, -2.61f, 0.1f, -4.92f, 0.1f)
            IconPathDrawer.drawFrameBottomEdge(this)
            relativeCubicTo(-2.3f, 0f, -3.8f, -0.01f, -4.93f, -0.1f)
            relativeArcTo(4.56f, 4.56f, 0f, false, true, -1.69f, -0.34f)
            relativeArcTo(4f, 4f, 0f, false, true, -1.74f, -1.75f)
            relativeCubicTo(-0.1f, -0.2f, -0.26f, -0.6f, -0.34f, -1.69f)
            // This absolute cubic pins the left edge at x = 8, ending at (8, 31.2), so drift from
            // earlier relative steps stops here.
            cubicTo(8f, 35f, 8f, 33.51f, 8f, 31.2f)
            IconPathDrawer.drawFrameLeftEdge(this)
            relativeCubicTo(0f, -2.3f, 0f, -3.8f, 0.1f, -4.93f)
            relativeCubicTo(0.08f, -1.08f, 0.24f, -1.49f, 0.34f, -1.68f)
            relativeArcTo(4f, 4f, 0f, false, true, 1.74f, -1.75f)
            relativeCubicTo(0.2f, -0.1f, 0.6f, -0.25f, 1.7f, -0.34f)
            IconPathDrawer.closeFrame(this)
        }
        
        path.setFillType(Path.FillType.EVEN_ODD)
        pathPaint.style = Paint.Style.FILL
        pathPaint.color = -1
        paints.add(pathPaint)

        // 3. Small Shape 1 (40% alpha)
        dimPath = PathBuilder().apply {
            // The streak starts are swapped compared with LayeredIcon2, putting the dimmer streak
            // on the right at x 35.28 against 28.98. The same steps of (-5.85, -17.71) bring them
            // to (29.43, 15.17) and (23.13, 15.17) before finishStreak.
            relativeMoveTo(35.28f, 32.88f)
            relativeLineTo(-1.21f, -3.72f)
            relativeLineTo(-3.66f, -11.23f)
            relativeLineTo(-0.98f, -2.76f)
            IconPathDrawer.finishStreak(this)
        }
        
        dimPath.setFillType(Path.FillType.WINDING)
        dimPaint.style = Paint.Style.FILL
        dimPaint.color = -1
        // This must follow the color assignment, which would otherwise override the alpha.
        dimPaint.alpha = 102 // 0.4 of 255 = 102
        paints.add(dimPaint)

        // 4. Small Shape 2 (70% alpha)
        softPath = PathBuilder().apply {
            relativeMoveTo(28.98f, 32.88f)
            relativeLineTo(-1.21f, -3.72f)
            relativeLineTo(-3.66f, -11.23f)
            relativeLineTo(-0.98f, -2.76f)
            IconPathDrawer.finishStreak(this)
        }
        
        softPath.setFillType(Path.FillType.WINDING)
        softPaint.style = Paint.Style.FILL
        softPaint.color = -1
        softPaint.alpha = 178 // 0.7 of 255 = 178
        paints.add(softPaint)
        MethodCollector.o(3318)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3436)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        canvas.drawPath(dimPath.getPath(), dimPaint)
        canvas.drawPath(softPath.getPath(), softPaint)
        MethodCollector.o(3436)
    }
}
