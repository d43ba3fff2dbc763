/*
 * Builds a clip shape, a background shape and a white glyph in the constructor, then draws the
 * background and glyph inside the clip. drawContent calls drawScaled, clips to clipPath and draws
 * ringPath before bodyPath, so the glyph sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayers2 : PathDrawable() {

    private val bodyPath = PathBuilder()
    private val bodyPaint: Paint

    private val ringPath = PathBuilder()
    private val ringPaint: Paint

    private val clipPath = PathBuilder()
    private val clipPaint: Paint

    init {
        MethodCollector.i(4166)
        clipPaint = Paint()

        PathSegments.drawPath10(clipPath)
        clipPath.fillType = Path.FillType.WINDING

        ringPaint = Paint()

        PathSegments.drawSquareLoop4(ringPath)
        ringPath.fillType = Path.FillType.WINDING

        ringPaint.style = Paint.Style.FILL
        ringPaint.color = -0x648e5
        paints.add(ringPaint)

        bodyPaint = Paint()

        PathSegments.drawGlyph093(bodyPath)
        // Even-odd filling leaves any region that the glyph's subpaths cover an even number of
        // times unfilled, unlike WINDING used for the other paths.
        bodyPath.fillType = Path.FillType.EVEN_ODD

        bodyPaint.style = Paint.Style.FILL
        bodyPaint.color = 0xFFFFFFFF.toInt()
        paints.add(bodyPaint)
        MethodCollector.o(4166)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4192)
        drawScaled(canvas, 48.0f)
        // Limits both later draws in this method to the inside of clipPath.
        canvas.clipPath(clipPath.path)

        canvas.drawPath(ringPath.path, ringPaint)

        canvas.drawPath(bodyPath.path, bodyPaint)
        MethodCollector.o(4192)
    }

}
