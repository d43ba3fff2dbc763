package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon36 : PathDrawable() {
    private val linePath: PathBuilder
    private val linePaint = Paint()

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4629)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linePath.path, linePaint)
        MethodCollector.o(4629)
    }

    init {
        MethodCollector.i(4519)
        pathBuilder.apply {
            // On an empty path a relative move counts from (0, 0), so the contour starts at
            // (14.45, 19.18). The line below takes it to (9.15, 24.48).
            relativeMoveTo(14.45f, 19.18f)
            relativeLineTo(-5.3f, 5.3f)
            arcTo(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = false, 23.3f, 38.64f)
            IconPathParts.drawGlyphPart31(this)
            IconPathParts.drawDiagonalShortLine(this)
            IconPathParts.appendArcJoin(this)
            relativeLineTo(-5.31f, 5.3f)
            arcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, 10.56f, 25.9f)
            IconPathParts.drawGlyphPart31(this)
            IconPathParts.drawShape146(this)
            IconPathParts.appendArcJoin(this)
            close()

            moveTo(33.55f, 28.37f)
            IconPathParts.drawSlashIcon(this)
            IconPathParts.drawIconPath603(this)
            IconPathParts.drawIconShape71(this)
            relativeArcTo(8f, 8f, 0f, isMoreThanHalf = false, isPositiveArc = false, -11.32f, -11.32f)
            IconPathParts.drawGlyph07(this)
            IconPathParts.drawDoubleSlant2(this)
            relativeLineTo(5.3f, -5.31f)
            // The offset (14.15, 14.14) is about 20.004 long, just over the diameter of 20. SVG
            // arc rules then scale the radius up, so this arc is a half circle whichever large-arc
            // flag is set.
            relativeArcTo(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = true, 14.15f, 14.14f)
            IconPathParts.drawCrossedLines(this)

            fillType = Path.FillType.WINDING
        }

        linePath = PathBuilder().apply {
            moveTo(17.99f, 28.37f)
            IconPathParts.appendStrokeTail(this)
            IconPathParts.drawDiagonalTo07(this)
            IconPathParts.drawWaveIcon(this)
            IconPathParts.drawDiagonalCross4(this)
            IconPathParts.drawCornerTick2(this)
            IconPathParts.appendTailCorner(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(linePaint)
        MethodCollector.o(4519)
    }
}
