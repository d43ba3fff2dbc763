/*
 * Builds two filled vector outlines once, in the constructor, and paints them on every draw. The
 * inherited pathBuilder is extended with shared PathFragments pieces and explicit segments. A
 * second PathBuilder traces its own closed outline and gets its own Paint. All coordinates sit on
 * a 48-unit grid, the size passed to drawScaled, and the second outline is drawn last, so it lands
 * on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon12 : PathDrawable() {
    /**
     * Default-constructed Paint for the second outline; init registers it in the inherited paints
     * list once that outline is finished.
     */
    private val paint120: Paint
    private val path: PathBuilder

    init {
        // The enter and exit markers share id 2383 and must stay paired if this block ever gains
        // an early exit.
        MethodCollector.i(2383)
        PathFragments.drawCornerBracket(pathBuilder)
        pathBuilder.relativeLineTo(18.2F, 7.85F)
        pathBuilder.relativeArcTo(4F, 4F, 0F, false, false, 3.21F, -0.02F)
        pathBuilder.relativeLineTo(14.89F, -6.6F)
        PathFragments.drawCloudEdge(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint120 = Paint()
        path = PathBuilder()
        // The outline starts at (7, 22.52) and its final lineTo comes back to the same point, so
        // close() adds no extra edge.
        path.moveTo(7F, 22.52F)
        PathFragments.drawSmallArc4(path)
        PathFragments.drawSlantArc3(path)
        path.relativeLineTo(12.15F, 4.45F)
        path.relativeArcTo(4F, 4F, 0F, false, false, 3.08F, -0.14F)
        path.relativeLineTo(8.9F, -4.2F)
        path.relativeArcTo(5F, 5F, 0F, false, false, 2.88F, -4.52F)
        PathFragments.drawRowTwentyFour(path)
        path.relativeLineTo(-11.66F, 5.16F)
        path.relativeArcTo(4F, 4F, 0F, false, true, -3.2F, 0.02F)
        path.lineTo(7F, 22.52F)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint120)
        MethodCollector.o(2383)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2497)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        // This call uses paint120 and not the inherited paint, so the two outlines can be styled
        // independently.
        canvas.drawPath(path.path, paint120)
        MethodCollector.o(2497)
    }
}
