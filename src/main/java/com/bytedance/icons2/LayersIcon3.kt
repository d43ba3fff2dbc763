/*
 * Draws two independently built paths. The inherited pathBuilder is filled with the inherited
 * paint, and a private second PathBuilder is filled with its own Paint afterwards, so it lands on
 * top. Both are built in the constructor, the second from inside the first builder's apply block.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayersIcon3 : PathDrawable() {
    /**
     * Declared before init so it is already set when init runs, because Kotlin runs property
     * initializers and init blocks top to bottom.
     */
    private val paint199Path = Paint()
    private val path = PathBuilder()
    init {
        pathBuilder.apply {
            // 主路径
            moveTo(39f, 13f)
            drawPath68(pathBuilder)
            drawKinkShape(pathBuilder)
            drawIconPath273(pathBuilder)
            drawShape485(pathBuilder)
            drawShape173(pathBuilder)
            drawTopNotch(pathBuilder)
            drawArchGlyph(pathBuilder)

            drawCircleOutline3(pathBuilder)
            drawNegativeStroke(pathBuilder)

            drawLeftMarkMid(pathBuilder)
            drawBowl3(pathBuilder)
            drawWideHorizontal2(pathBuilder)
            appendArcCloseFinal(pathBuilder)
            relativeMoveTo(1f, 10f)
            drawLeftMarkMid(pathBuilder)
            drawShape405(pathBuilder)
            drawWideHorizontal2(pathBuilder)
            close()

            setFillType(Path.FillType.WINDING)

            // The qualified this reaches the class field, because a bare path here would resolve
            // to pathBuilder's own path property.
            this@LayersIcon3.path.apply{
                moveTo(11f, 13f)
                drawShape074(this)
                drawStepNotch(this)
                drawLineNeg4(this)
                drawIconPath5(this)
                drawGlyph596(this)
                drawSegment38(this)
                drawGlyph675(this)
                setFillType(Path.FillType.WINDING)
            }
            // Registers the second paint in the inherited paints collection; nothing else here
            // configures it beyond a default Paint().
            paints.add(paint199Path)


        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint199Path)
    }
}
