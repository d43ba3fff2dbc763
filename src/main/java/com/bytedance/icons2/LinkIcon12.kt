/*
 * Sets up a two-layer drawable whose geometry is fixed in init. The inherited builder receives the
 * shared PathSegments.drawBlobOutline shape. pathBuilder9 receives two closed subpaths: an outer
 * outline opened with an absolute move, and an inner one started by a relative move after the
 * first close. Under nonzero winding, the inner subpath leaves a hole only where it runs opposite
 * to the outer one. drawContent calls drawScaled with 48, then paints the two paths with paint and
 * paint43 in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon12: PathDrawable() {

    private val paint43: Paint = Paint()
    private val pathBuilder9 = PathBuilder()

    init {
        with(pathBuilder) {
            PathSegments.drawBlobOutline(this)
            fillType = Path.FillType.WINDING
        }
        // Second path, drawn with its own paint
        with(pathBuilder9) {
            moveTo(12.06f, 17.55f)
            // From (12.06, 17.55) the arc ends at (18.99, 13.55), and the next line reaches
            // (23.55, 21.45).
            relativeArcTo(4f, 4f, 0f, false, true, 6.93f, -4f)
            relativeLineTo(4.56f, 7.9f)
            relativeArcTo(4.01f, 4.01f, 0f, false, true, 5.77f, 0.17f)
            relativeArcTo(4f, 4f, 0f, false, true, 5.72f, -0.01f)
            // The offsets that follow drawSmudge assume the pen position it leaves. Changing that
            // helper shifts the rest of this outer subpath.
            PathSegments.drawSmudge(this)
            relativeArcTo(5.07f, 5.07f, 0f, false, true, 6.93f, 1.85f)
            relativeLineTo(2.71f, 4.7f)
            relativeArcTo(11.5f, 11.5f, 0f, false, true, -4.2f, 15.72f)
            relativeLineTo(-2.74f, 1.57f)
            relativeArcTo(11.5f, 11.5f, 0f, false, true, -10.84f, 0.35f)
            relativeLineTo(-14.21f, -7.03f)
            relativeArcTo(3.8f, 3.8f, 0f, false, true, 2.88f, -7.02f)
            relativeLineTo(5.72f, 1.9f)
            relativeLineTo(-1.02f, -1.77f)
            relativeLineTo(-8.26f, -14.3f)
            close()

            // Opens the inner subpath. The offset is measured from wherever the pen sits after the
            // previous close, so moving the outer subpath's start also moves this one.
            relativeMoveTo(10.85f, 12.78f)
            PathSegments.drawShape54(this)
            relativeLineTo(1.68f, 2.92f)
            // This is one of many small-radius arcs paired with short lines that make up the inner
            // outline. The arc flags decide which way each bend turns.
            relativeArcTo(2.5f, 2.5f, 0f, false, true, -2.95f, 3.62f)
            relativeLineTo(-6.96f, -2.31f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, -0.61f, 1.48f)
            relativeLineTo(14.2f, 7.03f)
            relativeArcTo(8.5f, 8.5f, 0f, false, false, 8.02f, -0.26f)
            relativeLineTo(2.73f, -1.57f)
            relativeArcTo(8.5f, 8.5f, 0f, false, false, 3.11f, -11.61f)
            relativeLineTo(-2.71f, -4.7f)
            relativeArcTo(2.07f, 2.07f, 0f, false, false, -2.77f, -0.8f)
            relativeLineTo(0.75f, 1.3f)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, -2.6f, 1.5f)
            relativeLineTo(-0.49f, -0.85f)
            PathSegments.drawTinyDipTwo(this)
            relativeLineTo(-1.26f, -2.16f)
            relativeArcTo(1f, 1f, 0f, false, false, -1.73f, 0.99f)
            relativeLineTo(0.25f, 0.44f)
            // drawShape54, drawShape34, drawTinyDipTwo and drawCornerNotch each recur in this
            // subpath, so one edit to a helper repeats at every call.
            PathSegments.drawShape54(this)
            relativeLineTo(0.5f, 0.86f)
            PathSegments.drawShape34(this)
            relativeLineTo(-0.75f, -1.3f)
            PathSegments.drawTinyDipTwo(this)
            relativeLineTo(-1.5f, -2.58f)
            PathSegments.drawCornerNotch(this)
            relativeLineTo(1.75f, 3.03f)
            PathSegments.drawShape34(this)
            relativeLineTo(-1.75f, -3.03f)
            PathSegments.drawTinyDipTwo(this)
            relativeLineTo(-6.5f, -11.24f)
            PathSegments.drawCornerNotch(this)
            // The long diagonal steps, -6.5, -11.24 and then 8.25, 14.28, bring the pen back
            // before close.
            relativeLineTo(8.25f, 14.28f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint43)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(pathBuilder9.getPath(), paint43)
    }
}
