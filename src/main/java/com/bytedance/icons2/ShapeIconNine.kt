/*
 * Fills a small inner triangle through the inherited pathBuilder, then draws an outline shape over
 * it through a private overlay path with overlayPaint. overlayPaint and the overlay path are set
 * up before the init blocks that extend pathBuilder and add overlayPaint to the inherited paints
 * list, because declaration order decides which runs first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShapeIconNine : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder().apply {
        IconPathDrawer.Segments.drawOutlineStart(this@apply)
        relativeMoveTo(15.74f, 4.35f)
        IconPathDrawer.Segments.drawApexLeft(this@apply)
        IconPathDrawer.Segments.drawApexTop(this@apply)
        IconPathDrawer.Segments.drawSoftCorner2(this@apply)
        relativeLineTo(7.4f, 22.63f)
        IconPathDrawer.Segments.drawSmallHalfArc(this@apply)
        // Along the base, the run goes left 3.05, rises 5.51 over 1.64, crosses 9.28 and drops 5.5
        // over 1.64, which cuts a notch between two mirrored slopes.
        relativeHorizontalTo(-3.05f)
        relativeArcTo(1f, 1f, 0f, false, true, -0.96f, -0.71f)
        relativeLineTo(-1.64f, -5.51f)
        relativeHorizontalTo(-9.28f)
        relativeLineTo(-1.64f, 5.5f)
        IconPathDrawer.Segments.drawSmallArcTail(this@apply)
        relativeHorizontalTo(-3.08f)
        IconPathDrawer.Segments.drawBaseArc(this@apply)
        relativeLineTo(7.41f, -22.63f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        pathBuilder.moveTo(20.37f, 26.38f)
        IconPathDrawer.Segments.drawStemStart(pathBuilder)
        pathBuilder.lineTo(24.1f, 14.55f)
        IconPathDrawer.Segments.drawSlopeDownFifth(pathBuilder)
        // This lands back on (20.37, 26.38) only if the helper before it ends at (23.9, 14.55); if
        // it does not, close() adds the edge that joins them.
        pathBuilder.relativeLineTo(-3.53f, 11.83f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    init {
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
