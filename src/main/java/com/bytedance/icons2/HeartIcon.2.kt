/*
 * Builds a two-layer icon from a clip outline and an outer ring made by shared IconPathDrawer
 * routines, plus an inner shape traced inline, and appends each paint to the inherited paints list
 * as its init block runs. drawContent calls drawScaled with 48.0f, clips to the outline, then
 * draws the ring and the inner shape on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HeartIcon : PathDrawable() {

    init {
        MethodCollector.i(3469)
    }

    // Outline used to clip every layer in drawContent.
    private val clipPaint: Paint = Paint()
    private val clipPathBuilder: PathBuilder = PathBuilder()

    private val outerPaint: Paint = Paint()
    private val outerPath: PathBuilder = PathBuilder()

    init {
        IconPathDrawer.drawClipShape(clipPathBuilder)
        clipPathBuilder.setFillType(Path.FillType.WINDING)

        IconPathDrawer.drawRingWithBar(outerPath)
        outerPath.setFillType(Path.FillType.EVEN_ODD)
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -119723
        paints.add(outerPaint)
    }

    private val innerPaint: Paint = Paint()
    private val innerPath: PathBuilder = PathBuilder()

    init {
        // The two cubics reach (24.13, 16.55) and (34.96, 16.22), and the arc then drops 11.12 to
        // (34.96, 27.34); the mirrored arc returns from (13.3, 27.34) to (13.3, 16.22). The two
        // sides sit 10.84 and 10.83 from x 24.13, and an 11.12 chord on radius 7.9 keeps each arc
        // under a half circle.
        innerPath.moveTo(13.29f, 16.22f)
        innerPath.relativeCubicTo(3.0f, -3.02f, 7.72f, -3.0f, 10.84f, 0.33f)
        innerPath.relativeCubicTo(3.11f, -3.33f, 7.83f, -3.35f, 10.83f, -0.33f)
        innerPath.relativeArcTo(7.9f, 7.9f, 0.0f, false, true, 0.0f, 11.12f)
        innerPath.lineTo(24.97f, 37.4f)
        IconPathDrawer.drawHeartTip(innerPath)
        innerPath.lineTo(13.3f, 27.34f)
        innerPath.relativeArcTo(7.9f, 7.9f, 0.0f, false, true, 0.0f, -11.12f)
        innerPath.close()
        innerPath.setFillType(Path.FillType.EVEN_ODD)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = -1
        paints.add(innerPaint)
        MethodCollector.o(3469)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3538)
        drawScaled(canvas, 48.0f)
        canvas.clipPath(clipPathBuilder.path)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
        MethodCollector.o(3538)
    }
}
