/*
 * Builds two WINDING-filled paths in init, almost entirely from IconPathDrawer helpers. After
 * drawScaled(canvas, 48f), it draws the inherited pathBuilder with the inherited paint first, then
 * path with pathPaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChevronIcon : PathDrawable() {
    private val pathPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3099)
        pathBuilder.apply {
            IconPathDrawer.drawDoubleBracket(this)
            moveTo(19f, 29f)
            IconPathDrawer.drawStepZigzag(this)
            setFillType(Path.FillType.WINDING)
        }

        pathPaint = Paint()
        path = PathBuilder()
        path.apply {
            // This call is the second path's only content; CloudIcon6 and HexagonIcon fill their
            // second paths with the same call.
            IconPathDrawer.drawIconPath784(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pathPaint)
        MethodCollector.o(3099)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3118)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3118)
    }
}
