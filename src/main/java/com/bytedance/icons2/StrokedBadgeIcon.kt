/*
 * Builds two filled paths in the constructor and draws them in order. The inherited pathBuilder is
 * drawn with the inherited paint, then secondPath with secondPaint, which covers the first layer
 * where they overlap. The first layer holds a contour closed by an arc and a small triangle. The
 * second is assembled mostly from helpers, with relative moves placed from wherever the previous
 * helper stops.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StrokedBadgeIcon : PathDrawable() {
    private val secondPath: PathBuilder = PathBuilder()
    private val secondPaint: Paint = Paint()

    init {
        MethodCollector.i(2640)
        pathBuilder.moveTo(30.75f, 21.67f)
        // The arc's chord is a straight 4.34 vertical step, so it joins two points stacked
        // directly above each other.
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 0f, -4.34f)
        PathSegments.drawGlyphPart07(pathBuilder)
        PathSegments.drawSlantedBar4(pathBuilder)
        pathBuilder.close()
        // The triangle runs (22, 16.9) → (26.5, 19.5) → (22, 22.1). It is 4.5 units wide and 5.2
        // tall, with its apex pointing toward +x.
        pathBuilder.moveTo(22f, 16.9f)
        pathBuilder.relativeLineTo(4.5f, 2.6f)
        pathBuilder.relativeLineTo(-4.5f, 2.6f)
        PathSegments.drawSpurLine(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        PathSegments.drawGlyph026(secondPath)
        PathSegments.drawGlyph045(secondPath)
        PathSegments.appendRoundedCornerE(secondPath)
        PathSegments.drawMidLine(secondPath)
        PathSegments.drawIconPath386(secondPath)
        secondPath.relativeArcTo(6.5f, 6.5f, 0f, false, true, -6.48f, -7f)
        PathSegments.drawGlyph074(secondPath)
        PathSegments.drawMinorDrop(secondPath)
        // Both this move and the relativeVerticalTo(20.5) below depend on the pen left by the
        // preceding helpers.
        secondPath.relativeMoveTo(4f, 20.5f)
        PathSegments.drawSlashTail(secondPath)
        PathSegments.drawGlyphPart35(secondPath)
        PathSegments.drawLowArc(secondPath)
        secondPath.relativeVerticalTo(20.5f)
        secondPath.close()
        // The absolute restart at (37, 35) makes the final subpath independent of where the
        // earlier helpers end.
        secondPath.moveTo(37f, 35f)
        PathSegments.drawIconPath763(secondPath)
        PathSegments.drawGlyphPart35(secondPath)
        PathSegments.drawHalfCircleBottom2(secondPath)
        secondPath.setFillType(Path.FillType.WINDING)

        // secondPaint is added to the inherited paints collection, and drawContent draws
        // secondPath with this same instance.
        paints.add(secondPaint)
        MethodCollector.o(2640)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2759)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPath.path, secondPaint)
        MethodCollector.o(2759)
    }
}
