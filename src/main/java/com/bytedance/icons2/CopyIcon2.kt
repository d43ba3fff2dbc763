package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CopyIcon2 : PathDrawable() {
    private val linePath: PathBuilder
    private val linePaint = Paint()

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4634)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linePath.path, linePaint)
        MethodCollector.o(4634)
    }

    init {
        MethodCollector.i(4523)
        pathBuilder.apply {
            IconPathParts.drawDoubleRing3(this)

            fillType = Path.FillType.WINDING
        }

        linePath = PathBuilder().apply {
            moveTo(25f, 33.5f)
            IconPathParts.appendLeadingLine(this)
            IconPathParts.drawSmallCornerA(this)
            IconPathParts.drawLineLong13(this)
            IconPathParts.drawIconShape632(this)
            // Closes the first linePath contour, so the moveTo below starts a separate one at (26,
            // 16).
            close()
            moveTo(26f, 16f)
            IconPathParts.drawHorizontalArcPair(this)

            fillType = Path.FillType.WINDING
        }
        paints.add(linePaint)
        MethodCollector.o(4523)
    }
}
