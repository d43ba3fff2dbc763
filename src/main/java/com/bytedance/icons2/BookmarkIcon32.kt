/*
 * Draws a 48-unit icon as two filled paths, each with its own paint. Init blocks and property
 * initializers run in declaration order, so the MethodCollector bracket opened in the first init
 * also covers building paint290 and the ring path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class BookmarkIcon32 : PathDrawable() {
    init {
        MethodCollector.i(3710)
        IconPathDrawer.drawBoxNotch(pathBuilder); IconPathDrawer.drawBackStroke(pathBuilder); IconPathDrawer.drawArcBridge2(pathBuilder)
        IconPathDrawer.drawSpikeLine(pathBuilder); IconPathDrawer.drawSegment30(pathBuilder); IconPathDrawer.drawBoltSpike(pathBuilder)
        IconPathDrawer.drawIcon702(pathBuilder); pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * Must stay declared above pathBuilder72, whose also block adds it to paints.
     */
    private val paint290 = Paint()
    private val pathBuilder72 = PathBuilder().apply {
        // The points (8.44,8.44) and (39.56,39.56) are 44 apart, a diameter, so two radius-22 arcs
        // close a full circle about (24,24). The radius-18 circle that follows starts at
        // (36.73,11.27) and turns the other way, which leaves a ring.
        moveTo(8.44f, 8.44f); relativeArcTo(22f, 22f, 0f, true, true, 31.12f, 31.12f)
        arcTo(22f, 22f, 0f, false, true, 8.44f, 8.44f); close()
        relativeMoveTo(28.29f, 2.83f); relativeArcTo(18f, 18f, 0f, true, false, -25.46f, 25.46f)
        relativeArcTo(18f, 18f, 0f, false, false, 25.46f, -25.46f); close()
        setFillType(Path.FillType.WINDING)
    }.also { paints.add(paint290) }

    init {
        MethodCollector.o(3710)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3736)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder72.path, paint290)
        MethodCollector.o(3736)
    }
}
