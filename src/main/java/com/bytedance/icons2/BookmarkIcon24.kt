/*
 * Draws two filled layers. The inherited pathBuilder holds a main outline painted with the
 * inherited paint, and a separate builder holds a second outline painted over it with
 * overlayPaint. Both paths are built once in init and are only rendered in drawContent, main layer
 * first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class BookmarkIcon24 : PathDrawable() {
    /**
     * Geometry of the second layer. It is drawn after the main path, so it covers the main path
     * wherever the two overlap.
     */
    private val path: PathBuilder
    /**
     * Created with the no-argument constructor and, within this class, only added to paints and
     * used for the second layer.
     */
    private val overlayPaint: Paint

    init {
        pathBuilder.apply {
            moveTo(27.0f, 29.0f)
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -1.5f, 2.3f)
            IconPathDrawer.drawIconPath753(this)
            IconPathDrawer.drawStemSegment(this)
            IconPathDrawer.drawShape614(this)
            // This large-arc, positive-sweep arc of radius 2.5 ends at (27, 29), which is where
            // the subpath started. close() therefore adds only a zero-length segment.
            arcTo(2.5f, 2.5f, 0f, true, true, 27.0f, 29.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        overlayPaint = Paint()

        path = PathBuilder().apply {
            moveTo(18.0f, 15.4f)
            IconPathDrawer.drawCapShape(this)
            IconPathDrawer.drawIconShape09(this)
            IconPathDrawer.appendLargeArcRight(this)
            IconPathDrawer.drawTinyTick(this)
            IconPathDrawer.drawRoundHandle(this)
            relativeVerticalTo(5.1f)
            IconPathDrawer.drawLowerEdge(this)
            IconPathDrawer.drawBookmarkIcon(this)
            IconPathDrawer.drawSideEdge(this)
            IconPathDrawer.drawIconPath462(this)
            IconPathDrawer.drawGlyph18(this)
            IconPathDrawer.drawShape192(this)
            close()

            // Starts a second subpath of the overlay, offset 17.5 right and 7.1 down from the
            // point close() leaves current. relativeHorizontalTo(-22) then runs a 22-unit edge
            // leftward.
            relativeMoveTo(17.5f, 7.1f)
            IconPathDrawer.roundedCornerPair(this)
            relativeHorizontalTo(-22.0f)
            IconPathDrawer.drawShape172(this)
            IconPathDrawer.drawSideEdge(this)
            IconPathDrawer.drawGlyph303(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
