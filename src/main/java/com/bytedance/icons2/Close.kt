/*
 * Builds a main outline in the inherited pathBuilder and a separate overlay outline. drawContent
 * paints the main outline with the inherited paint, then paints the overlay with overlayPaint, so
 * the overlay covers the main shape wherever they meet.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Close : PathDrawable() {
    private val overlayPaint: Paint

    private val path: PathBuilder;

    init {
        pathBuilder.moveTo(31.7f, 20.62f)
        IconPathDrawer.drawPath85(pathBuilder)
        IconPathDrawer.drawSlantStroke(pathBuilder)
        IconPathDrawer.drawIcon79(pathBuilder)
        // Offsets of equal size, here and at -2.67/-2.67 and 8/-8 below, trace 45-degree edges.
        pathBuilder.relativeLineTo(-5.17f, 5.17f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.relativeLineTo(-2.67f, -2.67f)
        IconPathDrawer.drawGlyph367(pathBuilder)
        IconPathDrawer.drawGlyph475(pathBuilder)
        IconPathDrawer.drawTraceDial(pathBuilder)
        pathBuilder.relativeLineTo(8f, -8f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        overlayPaint = Paint()

        // The overlay's entire outline comes from one helper call; this file sets only its fill
        // type.
        path = PathBuilder()
        IconPathDrawer.drawIcon082(path)
        path.setFillType(Path.FillType.WINDING)

        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
