/*
 * Builds a drawable from two filled paths set up in init. The inherited pathBuilder is filled
 * entirely by PathSegments.drawBlobOutline, the same helper LinkIcon12 uses for its first path.
 * pathBuilder10 traces a second outline almost wholly in relative lines and arcs and calls
 * drawIcon43 twice. drawContent applies drawScaled with 48, then paints the inherited path with
 * the inherited paint and the second path with paint44.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HeartIcon3: PathDrawable() {

    private val paint44: Paint = Paint()
    private val pathBuilder10 = PathBuilder()

    init {
        with(pathBuilder) {
            PathSegments.drawBlobOutline(this)
            fillType = Path.FillType.WINDING
        }
        // Second path, drawn with its own paint
        with(pathBuilder10) {
            // The first command on a fresh builder is a relative move, so where the outline begins
            // depends on the builder's starting point. Every later relative step chains from it.
            relativeMoveTo(16.9f, 12.94f)
            relativeLineTo(8.8f, 15.22f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.86f, -0.5f)
            relativeLineTo(-2.29f, -3.96f)
            PathSegments.drawIcon43(this)
            relativeLineTo(2.78f, 4.82f)
            relativeArcTo(0.5f, 0.5f, 0f, true, false, 0.87f, -0.5f)
            // This absolute lineTo to (30.1, 23.8) resets the chain. The drawIcon43 call after it
            // therefore starts from a fixed point, unlike the first call, which starts wherever
            // the earlier relative steps end.
            lineTo(30.1f, 23.8f)
            PathSegments.drawIcon43(this)
            relativeLineTo(1.78f, 3.09f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.87f, -0.5f)
            relativeLineTo(-0.52f, -0.9f)
            relativeArcTo(0.95f, 0.95f, 0f, false, true, 0.77f, -1.42f)
            relativeCubicTo(1.8f, -0.1f, 3.5f, 0.8f, 4.4f, 2.37f)
            relativeLineTo(3.28f, 5.68f)
            // Radius-10 arcs round the two ends of this stretch. The 2.73-unit line between them
            // keeps them apart.
            relativeArcTo(10f, 10f, 0f, false, true, -3.66f, 13.66f)
            relativeLineTo(-2.73f, 1.58f)
            relativeArcTo(10f, 10f, 0f, false, true, -9.43f, 0.3f)
            relativeLineTo(-16.24f, -8.87f)
            relativeArcTo(2.37f, 2.37f, 0f, false, true, 1.66f, -4.42f)
            relativeLineTo(8.1f, 3.05f)
            relativeArcTo(2f, 2f, 0f, false, true, 1.03f, 0.88f)
            relativeLineTo(0.77f, 1.32f)
            relativeArcTo(0.75f, 0.75f, 0f, true, false, 1.3f, -0.75f)
            relativeLineTo(-1.53f, -2.66f)
            relativeLineTo(-0.02f, -0.01f)
            relativeLineTo(-10.82f, -18.76f)
            // A large arc of radius 2.5 that moves (4.33, -2.5) before close joins the outline
            // back to its first point.
            relativeArcTo(2.5f, 2.5f, 0f, true, true, 4.33f, -2.5f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint44)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(pathBuilder10.getPath(), paint44)
    }
}
