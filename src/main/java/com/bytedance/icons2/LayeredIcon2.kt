/*
 * Stacks four white shapes: an opaque bracket, an opaque even-odd binder, then two streaks at 0.4
 * and 0.7 opacity. Each layer pairs a path with a paint, all built in init. drawContent paints
 * them in declaration order, so the translucent streaks blend over the opaque layers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredIcon2 : PathDrawable() {
    private val pathPaint = Paint()
    private val dimPaint = Paint()
    private val softPaint = Paint()

    private val path: PathBuilder
    private val dimPath: PathBuilder
    private val softPath: PathBuilder

    init {
        MethodCollector.i(3316)
        // 1. Bracket Shape (White)
        IconPathDrawer.drawTallBracket(pathBuilder)
        
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -1 // White

        // 2. Binder Shape (White)
        path = PathBuilder().apply {
            IconPathDrawer.drawBinderShape(this)
        }
        
        path.setFillType(Path.FillType.EVEN_ODD)
        pathPaint.style = Paint.Style.FILL
        pathPaint.color = -1
        paints.add(pathPaint)

        // 3. Small Shape 1 (40% alpha)
        dimPath = PathBuilder().apply {
            // The builder is empty, so this relative move starts at the origin. In both streaks
            // the three line steps sum to (-5.85, -17.71), and the streaks start 6.3 apart in x.
            // Before finishStreak, this one reaches (23.10, 15.19) and the other (29.40, 15.19).
            relativeMoveTo(28.95f, 32.9f)
            relativeLineTo(-1.21f, -3.72f)
            relativeLineTo(-3.66f, -11.23f)
            relativeLineTo(-0.98f, -2.76f)
            IconPathDrawer.finishStreak(this)
        }
        
        dimPath.setFillType(Path.FillType.WINDING)
        dimPaint.style = Paint.Style.FILL
        dimPaint.color = -1
        // Set after color, since assigning the color would otherwise override this alpha.
        dimPaint.alpha = 102 // 0.4 of 255 = 102
        paints.add(dimPaint)

        // 4. Small Shape 2 (70% alpha)
        softPath = PathBuilder().apply {
            relativeMoveTo(35.25f, 32.9f)
            relativeLineTo(-1.21f, -3.72f)
            relativeLineTo(-3.65f, -11.23f)
            relativeLineTo(-0.99f, -2.76f)
            IconPathDrawer.finishStreak(this)
        }
        
        softPath.setFillType(Path.FillType.WINDING)
        softPaint.style = Paint.Style.FILL
        softPaint.color = -1
        softPaint.alpha = 178 // 0.7 of 255 = 178
        paints.add(softPaint)
        MethodCollector.o(3316)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3435)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        canvas.drawPath(dimPath.getPath(), dimPaint)
        canvas.drawPath(softPath.getPath(), softPaint)
        MethodCollector.o(3435)
    }
}
