/*
 * Draws two layers built once at construction: a ring on top in the inherited builder, and an
 * arch-shaped band below it in a second builder with its own Paint. The ring uses even-odd fill so
 * its inner contour becomes a hole. The band is a single closed contour tracing both its outer and
 * inner edges, so winding fill is enough. drawContent draws the ring first, then the band with the
 * extra paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedWindingIcon : PathDrawable() {
    private val paint180: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(1859)
        pathBuilder.apply {
            // The ring starts at (34, 14); the shared calls supply both its outer edge and its
            // inner contour.
            moveTo(34f, 14f)
            SharedPathSegments.instance.appendHeadOuterArcs(this)
            SharedPathSegments.instance.appendHeadInnerRing(this)
            fillType = Path.FillType.EVEN_ODD
        }

        paint180 = Paint()
        path = PathBuilder()
        path.apply {
            moveTo(19.68f, 27f)
            addCubic(-2.48f, 0f, -4.12f, 0f, -5.53f, 0.37f)
            addArc(11f, 11f, 0f, false, false, -7.78f, 7.78f)
            curveTo(6f, 36.55f, 6f, 38.2f, 6f, 40.68f)
            SharedPathSegments.instance.appendBodyBottomLeft(this)
            SharedPathSegments.instance.appendBodyBottomEdge(this)
            SharedPathSegments.instance.appendBodyInnerLeftRise(this)
            addCubic(0f, -2.92f, 0.02f, -3.99f, 0.24f, -4.81f)
            addArc(7f, 7f, 0f, false, true, 4.95f, -4.95f)
            // The inner top edge is at y=31, 4 units below the outer top edge at y=27, which sets
            // how thick the band is.
            curveTo(16f, 31.02f, 17.09f, 31f, 20f, 31f)
            SharedPathSegments.instance.appendBodyInnerTopEdge(this)
            addCubic(2.92f, 0f, 3.99f, 0.02f, 4.81f, 0.24f)
            addArc(7f, 7f, 0f, false, true, 4.95f, 4.95f)
            addCubic(0.22f, 0.82f, 0.24f, 1.9f, 0.24f, 4.81f)
            SharedPathSegments.instance.appendBodyInnerRightDrop(this)
            SharedPathSegments.instance.appendBodyBottomRight(this)
            relativeVerticalTo(-1.32f)
            addCubic(0f, -2.48f, 0f, -4.12f, -0.37f, -5.53f)
            addArc(11f, 11f, 0f, false, false, -7.78f, -7.78f)
            curveTo(32.45f, 27f, 30.8f, 27f, 28.32f, 27f)
            SharedPathSegments.instance.appendBodyTopEdge(this)
            close()
            fillType = Path.FillType.WINDING
        }
        // The extra paint is created without any settings and added to the inherited paints list.
        paints.add(paint180)
        MethodCollector.o(1859)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1967)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The band is drawn after the ring, with its own paint.
        canvas.drawPath(path.path, paint180)
        MethodCollector.o(1967)
    }
}
