/*
 * Draws a 48-unit icon in two layers. The base pathBuilder is filled through the same
 * drawComplexOutline4 helper that CheckmarkIcon2 uses, so editing that helper changes both icons.
 * A second path, drawn with paint92 and added to the inherited paints, traces a cross with rounded
 * tips in the lower right of the grid. drawContent fills the base first and draws the cross over
 * it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingDotsIcon : PathDrawable() {

    init {
        // The lambda parameter path hides the private property path below, so only pathBuilder is
        // written here.
        pathBuilder.also { path ->
            with(IconPathDrawer) { path.drawComplexOutline4() }
            path.fillType = Path.FillType.WINDING
        }
    }

    private val paint92: Paint
    private val path: PathBuilder

    init {
        paint92 = Paint()
        path = PathBuilder().apply {
            // From (45.85, 33.61) the first steps reach the cross's centre notch at (42.23,
            // 38.56). Each tip is two 90-degree arcs of radius 0.94 (chord 1.33 ≈ 2·0.94·sin 45°).
            // The 3.61/3.62 diagonal steps must stay paired so the arms meet.
            moveTo(45.85f, 33.61f)
            relativeCubicTo(0.36f, 0.37f, 0.36f, 0.97f, 0.00f, 1.34f)

            relativeLineTo(-3.62f, 3.61f)
            relativeLineTo(3.62f, 3.62f)
            relativeCubicTo(0.36f, 0.36f, 0.36f, 0.96f, 0.00f, 1.33f)
            with(IconPathDrawer) { drawGlyph063() }
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, -1.33f, 0.0f)
            relativeLineTo(-3.62f, -3.62f)
            relativeLineTo(-3.61f, 3.62f)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, -1.34f, 0.0f)
            relativeLineTo(-1.33f, -1.34f)

            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, 0.0f, -1.33f)
            relativeLineTo(3.61f, -3.62f)
            relativeLineTo(-3.61f, -3.61f)

            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, 0.0f, -1.34f)
            relativeLineTo(1.33f, -1.33f)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, 1.34f, 0.0f)
            relativeLineTo(3.61f, 3.61f)
            relativeLineTo(3.62f, -3.61f)
            relativeArcTo(0.94f, 0.94f, 0.0f, false, true, 1.33f, 0.0f)
            relativeLineTo(1.34f, 1.33f)
            close()

            fillType = Path.FillType.WINDING
        }

        paints.add(paint92)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint92)
    }
}
