/*
 * Draws three separately built paths in one pass: the main pathBuilder filled by the inherited
 * paint, then an outline path and an inner path, each with its own Paint appended to the inherited
 * paints collection. Kotlin runs the init block and the property initializers in declaration
 * order, so the main path is complete before the extra paints and paths are created. drawContent
 * paints them in a fixed order, so later paths cover earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsGearIcon4 : PathDrawable() {

    init {
        IconPathParts.drawPathPart59(pathBuilder)
        IconPathParts.drawShape533(pathBuilder)
        IconPathParts.drawSegment43(pathBuilder)
        IconPathParts.drawGlyph126(pathBuilder)
        IconPathParts.drawIcon692(pathBuilder)
        IconPathParts.drawGlyph123(pathBuilder)
        pathBuilder.moveTo(30.12f, 9.22f)
        IconPathParts.drawLoopPair(pathBuilder)
        IconPathParts.drawGlyphStroke(pathBuilder)
        IconPathParts.drawHookedShape(pathBuilder)
        // Arcs of radius 7, 7.48, 11 and 7.91 finish this contour, and the absolute arcTo ends it
        // at 24,17 before close.
        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, true, false, 1.2f, 13.9f)
        pathBuilder.relativeArcTo(7.48f, 7.48f, 0.0f, false, false, -3.53f, 3.85f)
        pathBuilder.relativeArcTo(11.0f, 11.0f, 0.0f, true, true, 10.94f, -3.9f)
        pathBuilder.relativeArcTo(7.91f, 7.91f, 0.0f, false, false, -3.58f, -0.85f)
        pathBuilder.relativeCubicTo(-0.58f, 0.0f, -1.16f, 0.05f, -1.7f, 0.16f)
        pathBuilder.arcTo(7.0f, 7.0f, 0.0f, false, false, 24.0f, 17.0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * This paint is appended to paints before innerPaint, so it takes the earlier slot in that
     * collection.
     */
    private val outlinePaint = Paint().apply {
        paints += this
    }

    private val outlinePath = PathBuilder().apply {
        IconPathParts.drawOutlinePath(this)
        setFillType(Path.FillType.WINDING)
    }

    private val innerPaint = Paint().apply {
        paints += this
    }

    /**
     * The outer contour spans x 24 to 45 and y 33 to 43.5, narrowing to 34.5,36.3 on top and
     * 34.5,40.2 below.
     */
    private val innerPath = PathBuilder().apply {
        moveTo(29.03f, 43.5f)
        relativeCubicTo(-3.0f, 0.0f, -5.03f, -2.1f, -5.03f, -5.25f)
        relativeCubicTo(0.0f, -3.14f, 2.03f, -5.25f, 5.03f, -5.25f)
        relativeCubicTo(1.5f, 0.0f, 2.82f, 0.63f, 4.12f, 1.94f)
        relativeLineTo(1.35f, 1.36f)
        relativeLineTo(1.36f, -1.36f)
        relativeCubicTo(1.3f, -1.31f, 2.62f, -1.94f, 4.12f, -1.94f)
        relativeCubicTo(3.0f, 0.0f, 5.02f, 2.1f, 5.02f, 5.25f)
        relativeCubicTo(0.0f, 3.14f, -2.02f, 5.25f, -5.02f, 5.25f)
        relativeCubicTo(-1.5f, 0.0f, -2.83f, -0.64f, -4.12f, -1.95f)
        lineTo(34.5f, 40.2f)
        relativeLineTo(-1.35f, 1.35f)
        relativeCubicTo(-1.3f, 1.31f, -2.62f, 1.95f, -4.12f, 1.95f)
        close()
        // From the contour start 29.03,43.5, this moves to 29.03,35.8. The loop spans x 26.73 to
        // 32.57 around y=38.25.
        relativeMoveTo(0.0f, -7.7f)
        relativeCubicTo(-1.4f, 0.0f, -2.3f, 0.97f, -2.3f, 2.45f)
        relativeCubicTo(0.0f, 1.48f, 0.9f, 2.45f, 2.3f, 2.45f)
        relativeCubicTo(0.73f, 0.0f, 1.43f, -0.37f, 2.21f, -1.14f)
        relativeLineTo(1.33f, -1.31f)
        relativeLineTo(-1.33f, -1.31f)
        relativeCubicTo(-0.78f, -0.77f, -1.48f, -1.14f, -2.21f, -1.14f)
        close()
        // This lands at 37.76,36.94. The loop spans x 36.43 to 42.28, also inside the outer
        // contour, so EVEN_ODD leaves both loops unfilled.
        relativeMoveTo(8.73f, 1.14f)
        relativeLineTo(-1.33f, 1.31f)
        relativeLineTo(1.33f, 1.31f)
        relativeCubicTo(0.78f, 0.77f, 1.48f, 1.14f, 2.22f, 1.14f)
        relativeCubicTo(1.4f, 0.0f, 2.3f, -0.97f, 2.3f, -2.45f)
        relativeCubicTo(0.0f, -1.48f, -0.9f, -2.45f, -2.3f, -2.45f)
        relativeCubicTo(-0.74f, 0.0f, -1.44f, 0.37f, -2.22f, 1.14f)
        close()
        setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
