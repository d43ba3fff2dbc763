/*
 * Builds two paths in the constructor and draws them with two paints. The first is an outline made
 * in the inherited pathBuilder, mostly by shared helpers called in a fixed order on one builder,
 * each of which receives the builder as the previous call left it. The second is a detail path in
 * its own PathBuilder, mixing helpers with explicit segments. detailPaint joins the inherited
 * paints list, and drawContent draws the outline and then the detail.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class CalendarIcon8 : PathDrawable() {
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(4548)
        pathBuilder.moveTo(14.5f, 6.0f)
        SharedPathParts.INSTANCE.calendarOutlineTop(pathBuilder)
        SharedPathParts.INSTANCE.calendarOutlineRight(pathBuilder)
        SharedPathParts.INSTANCE.calendarOutlineBottom(pathBuilder)
        SharedPathParts.INSTANCE.calendarOutlineLeft(pathBuilder)
        SharedPathParts.INSTANCE.calendarOutlineInner(pathBuilder)
        SharedPathParts.INSTANCE.calendarOutlineEnd(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // detailPaint and detailPath have no initializers, so Kotlin requires both to be assigned
        // here in init before the object is used.
        detailPaint = Paint()
        detailPath = PathBuilder()
        detailPath.moveTo(13.0f, 12.0f)
        SharedPathParts.INSTANCE.calendarDetailStart(detailPath)
        detailPath.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.56f, 0.83f)
        // The two straight segments each run 10.94 across, rising 7.5 and then falling 7.5. They
        // meet at a peak midway and finish level with where they started, 21.88 to the right.
        detailPath.relativeLineTo(10.94f, -7.5f)
        detailPath.relativeLineTo(10.94f, 7.5f)
        // The absolute end 34,41 anchors this part of the detail, whatever point the three
        // relative steps before it reach.
        detailPath.arcTo(1.0f, 1.0f, 0.0f, false, false, 34.0f, 41.0f)
        SharedPathParts.INSTANCE.calendarDetailCorner(detailPath)
        SharedPathParts.INSTANCE.calendarDetailRightSide(detailPath)
        SharedPathParts.INSTANCE.calendarDetailTopRight(detailPath)
        SharedPathParts.INSTANCE.calendarDetailTopLeft(detailPath)
        SharedPathParts.INSTANCE.calendarDetailLeftSide(detailPath)
        detailPath.relativeHorizontalTo(23.1f)
        detailPath.relativeLineTo(-9.93f, -6.8f)
        // This radius-1 arc spans 1.14 with no height change. It joins the line sloping 9.93
        // across by 6.8 up to the straight segment that heads to the absolute point 11,39.1.
        detailPath.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.14f, 0.0f)
        detailPath.lineTo(11.0f, 39.1f)
        SharedPathParts.INSTANCE.calendarDetailEnd(detailPath)
        detailPath.setFillType(Path.FillType.WINDING)
        // Adding detailPaint to the inherited paints list places it next to the base paint in that
        // shared list.
        paints.add(detailPaint)
        MethodCollector.o(4548)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4655)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The detail is drawn second, so it paints over the outline wherever the two overlap.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(4655)
    }
}
