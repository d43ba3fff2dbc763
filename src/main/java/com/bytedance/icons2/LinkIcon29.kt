/*
 * Builds two filled paths once in the constructor and draws the inherited one first, then a detail
 * path over it with detailPaint. The main path is one long contour of lines and arcs plus a
 * separate circle.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LinkIcon29 : PathDrawable() {
    private val path = PathBuilder()
    private val detailPaint = Paint()

    init {
        pathBuilder.relativeMoveTo(20.6f, 7f)
        pathBuilder.lineToRelative(-3.52f, -3.52f)
        PathFragments.curveSmoothLeftUp(pathBuilder)
        pathBuilder.lineToRelative(1.7f, -1.7f)
        pathBuilder.arcToRelative(0.8f, 0.8f, 0f, false, true, 1.13f, 0f)
        pathBuilder.lineToRelative(8f, 8.01f)
        pathBuilder.arcToRelative(0.8f, 0.8f, 0f, false, true, 0f, 1.13f)
        pathBuilder.lineToRelative(-8f, 8.02f)
        pathBuilder.arcToRelative(0.8f, 0.8f, 0f, false, true, -1.13f, 0f)
        pathBuilder.lineToRelative(-1.7f, -1.7f)
        // curveSmoothLeftUp is appended a second time here, so editing it changes both places.
        PathFragments.curveSmoothLeftUp(pathBuilder)
        pathBuilder.lineTo(21.06f, 11f)
        PathFragments.arrowShaftSegment(pathBuilder)
        pathBuilder.arcToRelative(5.5f, 5.5f, 0f, false, false, 0f, 11f)
        PathFragments.linkLowerSegment(pathBuilder)
        PathFragments.linkLowerCurve(pathBuilder)
        PathFragments.linkLowerArcLead(pathBuilder)
        // The large-arc flag with a chord of only about 4.01 (0.28, -4) on radius 7.5 draws most
        // of a full circle.
        pathBuilder.arcToRelative(7.5f, 7.5f, 0f, true, true, 0.28f, -4f)
        pathBuilder.horizontalTo(36.5f)
        // The 11-unit chord equals the 5.5-radius diameter, so this is an exact half circle and
        // the sweep flag alone picks its side; the 9.5 arc below, over 19 units, is likewise a
        // half circle.
        pathBuilder.arcToRelative(5.5f, 5.5f, 0f, true, false, 0f, -11f)
        PathFragments.linkUpperCurve(pathBuilder)
        pathBuilder.arcToRelative(9.5f, 9.5f, 0f, true, true, 0f, -19f)
        pathBuilder.horizontalToRelative(9.1f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-7.4f, 31.5f)
        // Two half arcs over the 7-unit diameter, out and back, make a full circle of radius 3.5;
        // the detail path below builds its circle the same way.
        pathBuilder.arcToRelative(3.5f, 3.5f, 0f, true, false, -7f, 0f)
        pathBuilder.arcToRelative(3.5f, 3.5f, 0f, false, false, 7f, 0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        path.moveTo(38.5f, 16.7f)
        PathFragments.linkTabDown(path)
        PathFragments.linkTabLeft(path)
        path.arcToRelative(3.5f, 3.5f, 0f, true, true, 0f, -7f)
        path.arcToRelative(3.5f, 3.5f, 0f, false, true, 0f, 7f)
        path.close()
        path.fillType = Path.FillType.WINDING

        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, detailPaint)
    }
}
