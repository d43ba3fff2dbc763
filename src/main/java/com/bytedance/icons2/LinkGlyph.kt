/*
 * Builds two winding paths once. pathBuilder comes entirely from drawPath80, the helper GearGlyph
 * also uses. pathBuilder29 comes from other helpers plus a few inline curves. drawContent fills
 * pathBuilder with the inherited paint, then pathBuilder29 with fillPaint, which is added to the
 * paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkGlyph : PathDrawable() {
    private val fillPaint = Paint()
    private val pathBuilder29 = PathBuilder()

    init {
        MethodCollector.i(2411)
        IconPathDrawer.drawPath80(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        IconPathDrawer.drawRoundedBadge(pathBuilder29)
        IconPathDrawer.drawBoxBase(pathBuilder29)
        IconPathDrawer.drawPathPart56(pathBuilder29)
        pathBuilder29.relativeCubicTo(0.2f, 0.1f, 0.6f, 0.26f, 1.7f, 0.34f)
        // A 68-radius arc over a chord of about 4.92 bulges only about 0.045, so it is nearly a
        // straight segment.
        pathBuilder29.relativeArcTo(68.0f, 68.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.92f, 0.1f)
        IconPathDrawer.drawIconPath310(pathBuilder29)
        pathBuilder29.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
        MethodCollector.o(2411)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2478)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder29.path, fillPaint)
        MethodCollector.o(2478)
    }
}
