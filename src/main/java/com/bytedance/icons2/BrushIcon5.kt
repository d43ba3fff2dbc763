/*
 * Paints a filled body with the inherited paint, then a capsule and two sparkle subpaths over it
 * with a second paint. Kotlin runs init and property initializers in declaration order, so
 * pathBuilder is filled first, then overlayPaint is created, then path is built and overlayPaint
 * is added to the inherited paints. drawContent calls drawScaled with 48 and draws the body before
 * the overlay, so the overlay covers the body wherever they meet.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BrushIcon5 : PathDrawable() {

    init {
        pathBuilder.moveTo(12f, 19f)
        pathBuilder.relativeVerticalTo(-2f)
        // The chord of 22 equals twice the radius of 11, so this is an exact half circle from (12,
        // 17) to (34, 17).
        pathBuilder.relativeArcTo(11f, 11f, 0f, false, false, 22f, 0f)
        pathBuilder.relativeVerticalTo(2f)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, true, -13f, 14.87f)
        pathBuilder.relativeVerticalTo(9.13f)
        pathBuilder.relativeHorizontalTo(-6f)
        pathBuilder.verticalTo(33.87f)
        pathBuilder.arcTo(15f, 15f, 0f, false, true, 9f, 24f)
        pathBuilder.horizontalTo(12f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * This is a default Paint, and nothing in this class sets its colour or style. It must be
     * declared above path, because path's also block reads it.
     */
    private val overlayPaint = Paint()

    /**
     * The first subpath is two radius-8 half circles, each over a 16-wide chord, joined by 4-unit
     * sides, giving a capsule 16 units wide.
     */
    private val path = PathBuilder().apply {
        moveTo(16f, 14f)
        relativeArcTo(8f, 8f, 0f, true, true, 16f, 0f)
        relativeVerticalTo(4f)
        relativeArcTo(8f, 8f, 0f, true, true, -16f, 0f)
        close()

        relativeMoveTo(8.34f, 0.33f)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, 0.33f, 0.33f)
        relativeLineTo(0.78f, 1.96f)
        relativeCubicTo(0.2f, 0.5f, 0.9f, 0.5f, 1.1f, 0f)
        relativeLineTo(0.78f, -1.96f)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, 0.33f, -0.33f)
        relativeLineTo(1.96f, -0.78f)
        relativeCubicTo(0.5f, -0.2f, 0.5f, -0.9f, 0f, -1.1f)
        relativeLineTo(-1.96f, -0.78f)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, -0.33f, -0.33f)
        relativeLineTo(-0.78f, -1.96f)
        relativeCubicTo(-0.2f, -0.5f, -0.9f, -0.5f, -1.1f, 0f)
        relativeLineTo(-0.78f, 1.96f)
        relativeArcTo(0.6f, 0.6f, 0f, false, true, -0.33f, 0.33f)
        relativeLineTo(-1.96f, 0.78f)
        relativeCubicTo(-0.5f, 0.2f, -0.5f, 0.9f, 0f, 1.1f)
        relativeLineTo(1.96f, 0.78f)
        close()

        relativeMoveTo(-4f, 6.62f)
        relativeLineTo(0.68f, 1.72f)
        relativeCubicTo(0.17f, 0.44f, 0.8f, 0.44f, 0.96f, 0f)
        relativeLineTo(0.68f, -1.72f)
        relativeArcTo(0.52f, 0.52f, 0f, false, true, 0.3f, -0.29f)
        relativeLineTo(1.71f, -0.68f)
        relativeArcTo(0.52f, 0.52f, 0f, false, false, 0f, -0.96f)
        relativeLineTo(-1.72f, -0.68f)
        relativeArcTo(0.52f, 0.52f, 0f, false, true, -0.29f, -0.3f)
        relativeLineTo(-0.68f, -1.71f)
        relativeArcTo(0.52f, 0.52f, 0f, false, false, -0.96f, 0f)
        relativeLineTo(-0.68f, 1.72f)
        relativeArcTo(0.52f, 0.52f, 0f, false, true, -0.3f, 0.29f)
        relativeLineTo(-1.71f, 0.68f)
        relativeArcTo(0.52f, 0.52f, 0f, false, false, 0f, 0.96f)
        relativeLineTo(1.72f, 0.68f)
        relativeCubicTo(0.13f, 0.05f, 0.24f, 0.16f, 0.29f, 0.3f)
        close()
        setFillType(Path.FillType.WINDING)
    }.also {
        // This runs once, at construction, and adds the overlay paint to the inherited paints
        // list, so whatever the base class does with that list also covers this paint.
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
