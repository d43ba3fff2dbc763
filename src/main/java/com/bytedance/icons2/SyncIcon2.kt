/*
 * Builds two filled paths. The main builder holds a small contour with four rounded corners
 * written inline. The second builder is made only of IconPathSegments calls and drawn with its own
 * Paint. secondaryPaint is assigned in init and added to paints(). drawContent fills the main path
 * with fillPaint() before painting the second one with secondaryPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SyncIcon2 : PathDrawable() {
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder

    init {
        MethodCollector.i(4432)
        pathBuilder().moveTo(29.62f, 16.27f)
        // The 0.5-radius corners use offsets (-0.19, -0.68), (-0.69, 0.18), (0.19, 0.68) and
        // (0.69, -0.18), each a quarter turn of the one before. The sweep flag is false, so every
        // corner bends the opposite way to a sweep-true arc.
        pathBuilder().relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.19f, -0.68f)
        IconPathSegments.drawTiltedEdge(pathBuilder())
        pathBuilder().relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.69f, 0.18f)
        IconPathSegments.drawSlantDrop(pathBuilder())
        pathBuilder().relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.19f, 0.68f)
        IconPathSegments.drawSoftTab(pathBuilder())
        pathBuilder().relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.69f, -0.18f)
        IconPathSegments.appendSlantLong(pathBuilder())
        pathBuilder().close()
        pathBuilder().setFillType(Path.FillType.WINDING)

        secondaryPaint = Paint()
        secondaryPath = PathBuilder()
        IconPathSegments.drawBadgeOutline(secondaryPath)
        IconPathSegments.drawBadgeSide(secondaryPath)
        IconPathSegments.drawRoundedBadge(secondaryPath)
        IconPathSegments.drawBlockCap(secondaryPath)
        // Closes the contour built by the four helpers above. The calls after it keep appending to
        // the same secondary builder.
        secondaryPath.close()
        IconPathSegments.drawSlantedBar(secondaryPath)
        IconPathSegments.traceInnerOutline(secondaryPath)
        IconPathSegments.drawInnerCorner(secondaryPath)
        IconPathSegments.drawInnerSide(secondaryPath)
        IconPathSegments.drawInnerClosingEdge(secondaryPath)
        secondaryPath.setFillType(Path.FillType.WINDING)
        paints().add(secondaryPaint)
        MethodCollector.o(4432)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4477)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        canvas.drawPath(secondaryPath.toPath(), secondaryPaint)
        MethodCollector.o(4477)
    }
}
