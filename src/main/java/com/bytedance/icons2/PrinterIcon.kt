package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PrinterIcon : PathDrawable() {
    private val linePath: PathBuilder
    private val linePaint = Paint()

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4726)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linePath.path, linePaint)
        MethodCollector.o(4726)
    }

    init {
        MethodCollector.i(4620)
        pathBuilder.apply {
            moveTo(35f, 17.38f)
            // Two half arcs across 5.76 = 2 × 2.88 make a circle of radius 2.88 centred at (32.12,
            // 17.38).
            relativeArcTo(2.88f, 2.88f, 0f, isMoreThanHalf = true, isPositiveArc = true, -5.76f, 0f)
            relativeArcTo(2.88f, 2.88f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.76f, 0f)
            close()

            fillType = Path.FillType.WINDING
        }

        linePath = PathBuilder().apply {
            moveTo(9.5f, 5f)
            IconPathParts.drawCornerLine30(this)
            IconPathParts.drawCorner(this)
            IconPathParts.drawIconPath63(this)
            IconPathParts.drawDiagonalArc(this)
            IconPathParts.drawCornerNotch(this)
            IconPathParts.drawIconShape29(this)
            close()
            // close() returned the pen to (9.5, 5), so this second contour starts at (38.35, 7).
            relativeMoveTo(28.85f, 2f)
            IconPathParts.appendRoundedCornerE(this)
            relativeVerticalTo(23.28f)
            relativeLineTo(-20.48f, -9.7f)
            relativeArcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.7f, 1.03f)
            lineTo(7.5f, 30.4f)
            IconPathParts.traceShaft(this)
            IconPathParts.drawIconPath63(this)
            close()
            // From the second contour's start, (38.35, 7), this opens the third at (40.35, 34.5).
            // Its final line (21.34, 10.1) runs nearly parallel to the (-20.48, -9.7) line above,
            // and its corner arc has radius 3 where that one has radius 5.
            relativeMoveTo(2f, 27.5f)
            IconPathParts.drawGlyph594(this)
            IconPathParts.drawIcon52(this)
            IconPathParts.drawIconShape29(this)
            IconPathParts.drawShape335(this)
            relativeVerticalTo(-5.75f)
            relativeLineTo(8.09f, -8.24f)
            relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.42f, -0.62f)
            relativeLineTo(21.34f, 10.1f)
            close()

            fillType = Path.FillType.WINDING
        }
        paints.add(linePaint)
        MethodCollector.o(4620)
    }
}
