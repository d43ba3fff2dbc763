/*
 * Builds a two-layer vector glyph once in init and draws it on demand. The inherited builder and
 * paint hold the first outline, while pathBuilder7 and paint41, owned by this class, hold the
 * second. Both outlines mix absolute moves, relative curves, arcs and shared PathSegments helpers,
 * and each is closed and filled with the nonzero winding rule. drawContent calls drawScaled with
 * 48, then paints the inherited layer first and the second on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckCircleIcon: PathDrawable() {

    /**
     * Created with default settings. Nothing in this class changes it, and init hands it to the
     * inherited paints list.
     */
    private val paint41: Paint = Paint()
    private val pathBuilder7 = PathBuilder()

    init {
        with(pathBuilder) {
            moveTo(33f, 33.95f)
            // Offsets are added to the current point, so this curve ends at (32, 35.0). The two
            // helpers then continue from there.
            relativeCubicTo(-0.55f, 0.06f, -1f, 0.5f, -1f, 1.05f)
            PathSegments.drawGlyph55(this)
            PathSegments.drawWedge2(this)
            // Where this arc starts depends on where drawWedge2 leaves the pen. A change to either
            // helper therefore reshapes the arc.
            arcTo(14f, 14f, 0f, true, false, 18.04f, 23f)
            relativeCubicTo(-0.04f, 0.55f, 0.4f, 1f, 0.96f, 1f)
            PathSegments.drawGlyph23(this)
            relativeCubicTo(0.55f, 0f, 1f, -0.45f, 1.05f, -1f)
            arcTo(10f, 10f, 0f, true, true, 33f, 33.95f)
            close()

            fillType = Path.FillType.WINDING
        }
        // Second path, drawn with its own paint
        with(pathBuilder7) {
            moveTo(15.0f, 14.05f)
            relativeCubicTo(0.55f, -0.06f, 1.0f, -0.5f, 1.0f, -1.05f)
            PathSegments.drawDownStroke(this)
            relativeCubicTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -0.96f)
            arcTo(14.0f, 14.0f, 0.0f, true, false, 29.96f, 25.0f)
            relativeArcTo(0.95f, 0.95f, 0.0f, false, false, -0.96f, -1.0f)
            PathSegments.drawEdgeSegment(this)
            relativeCubicTo(-0.55f, 0.0f, -1.0f, 0.45f, -1.05f, 1.0f)
            arcTo(10.0f, 10.0f, 0.0f, true, true, 15.0f, 14.05f)
            close()

            fillType = Path.FillType.WINDING
        }

        // Only the second paint is added here. The inherited paint used for the first layer is not
        // added by this class.
        paints.add(paint41)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(pathBuilder7.getPath(), paint41)
    }
}
