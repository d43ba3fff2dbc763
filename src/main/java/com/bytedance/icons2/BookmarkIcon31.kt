/*
 * Draws a fixed vector icon on a 48-unit canvas from a clip shape and one filled shape. Each shape
 * is built once, at construction, in its own PathBuilder, mixing inline segments with shared
 * IconPathDrawer helpers. The filled shape's paint is added to the inherited paints collection as
 * soon as its path is built. Each drawContent call runs drawScaled with 48, installs the clip and
 * then fills the shape, so the clip limits the fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon31 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }
    private val outerPaint = Paint()
    /**
     * Kotlin runs property initialisers top to bottom. outerPaint is declared above, so it already
     * exists when the also block adds it to paints. Moving this property above outerPaint would
     * register an uninitialised value.
     */
    private val outerPath: PathBuilder = PathBuilder().apply {
        moveTo(2.25f, 22f)
        // Helper calls write into this same builder. Every relative segment after one starts from
        // wherever the helper left the current point, so reordering or editing a helper shifts
        // everything that follows.
        IconPathDrawer.drawLargeArc(this)
        horizontalTo(22.92f)
        relativeArcTo(7.47f, 7.47f, 0f, false, false, -1.07f, -1.04f)
        arcTo(10f, 10f, 0f, false, false, 15.56f, 27f)
        relativeCubicTo(-2.43f, 0f, -4.72f, 0.63f, -6.5f, 2.07f)
        relativeCubicTo(-0.35f, 0.29f, -0.67f, 0.6f, -0.97f, 0.93f)
        horizontalTo(3.77f)
        IconPathDrawer.drawGlyph023(this)
        relativeMoveTo(33.77f, -11.02f)
        relativeCubicTo(-0.33f, -0.33f, -1.0f, -0.3f, -1.41f, 0f)
        relativeLineTo(-0.88f, 0.62f)
        relativeCubicTo(-2.34f, 1.63f, -8.56f, 5.99f, -9.73f, 7.16f)
        IconPathDrawer.drawShapeRap(this)
        relativeArcTo(2.94f, 2.94f, 0f, false, false, 4.24f, 0f)
        relativeCubicTo(1.17f, -1.17f, 5.53f, -7.39f, 7.16f, -9.73f)
        relativeLineTo(0.62f, -0.88f)
        relativeCubicTo(0.3f, -0.4f, 0.33f, -1.08f, 0f, -1.41f)
        close()
        // Relative steps are offsets from the current point. From (9.5, 47), +12.53 across gives x
        // 22.03, -3.49 gives y 43.51, and -8.02 back gives x 14.01.
        moveTo(9.5f, 47f)
        relativeHorizontalTo(12.53f)
        relativeVerticalTo(-3.49f)
        relativeHorizontalTo(-8.02f)
        IconPathDrawer.drawFineDipRight(this)
        lineTo(18.65f, 40f)
        relativeCubicTo(1.8f, -1.32f, 2.98f, -2.78f, 2.98f, -5.17f)
        relativeCubicTo(0f, -2.94f, -2.37f, -4.83f, -6.07f, -4.83f)
        relativeCubicTo(-3.85f, 0f, -6.25f, 2f, -6.56f, 5.23f)
        relativeLineTo(3.9f, 0.66f)
        relativeCubicTo(0.17f, -1.74f, 0.95f, -2.66f, 2.4f, -2.66f)
        relativeCubicTo(1.32f, 0f, 1.96f, 0.85f, 1.96f, 1.91f)
        relativeCubicTo(0f, 1.01f, -0.54f, 2.03f, -1.93f, 3.07f)
        relativeLineTo(-5.84f, 4.38f)
        IconPathDrawer.drawGlyph234(this)
        close()
        moveTo(34.3f, 47f)
        IconPathDrawer.drawGlyph39(this)
        relativeLineTo(-4.02f, -6.65f)
        relativeLineTo(3.6f, -6.06f)
        IconPathDrawer.drawShape57(this)
        relativeLineTo(-1.75f, 3.92f)
        IconPathDrawer.drawNickSmall(this)
        relativeLineTo(-1.7f, -3.92f)
        IconPathDrawer.drawShape59(this)
        relativeLineTo(3.65f, 6.16f)
        relativeLineTo(-4.0f, 6.55f)
        IconPathDrawer.drawShape39(this)
        relativeLineTo(2.24f, -4.53f)
        IconPathDrawer.drawGlyphRI(this)
        lineTo(34.3f, 47f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(outerPaint) }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip comes after drawScaled and before drawPath, so it sees whatever drawScaled did
        // to the canvas and bounds the fill that follows.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
    }
}
