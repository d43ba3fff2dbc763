/*
 * Fills four closed subpaths in the inherited pathBuilder: two full circles built from paired arcs
 * and two curved shapes beneath them, under winding fill; drawContent scales by 48 and draws them
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationIcon7 : PathDrawable() {
    init {
        // Both arcs have radius 7.05 and a 14.1 chord, exactly the diameter, so the two half
        // circles form a full circle centred near (18.3, 16.07) that ends back at (18.31, 23.12).
        pathBuilder.moveTo(18.31f, 23.12f)
        pathBuilder.relativeArcTo(7.05f, 7.05f, 0f, isMoreThanHalf = true, arcDirectionCW = false, -0.02f, -14.1f)
        pathBuilder.relativeArcTo(7.05f, 7.05f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 0.02f, 14.1f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(12.32f, 14.11f)

        // Part 2
        pathBuilder.relativeCubicTo(0f, -6.82f, -5.51f, -12.35f, -12.32f, -12.35f)
        pathBuilder.cubicTo(11.51f, 24.88f, 6f, 30.41f, 6f, 37.23f)
        pathBuilder.relativeCubicTo(0f, 0.98f, 0.79f, 1.77f, 1.76f, 1.77f)
        pathBuilder.relativeHorizontalTo(21.1f)

        pathBuilder.relativeCubicTo(0.98f, 0f, 1.77f, -0.8f, 1.77f, -1.77f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(2.37f, 0f)
        pathBuilder.relativeCubicTo(0f, -2.95f, -0.87f, -5.7f, -2.38f, -8f)
        pathBuilder.relativeCubicTo(0.37f, -0.44f, 1.06f, -0.68f, 2.26f, -0.68f)

        pathBuilder.relativeCubicTo(5.04f, 0f, 9.12f, 4.1f, 9.12f, 9.14f)
        pathBuilder.relativeCubicTo(0f, 0.72f, -0.58f, 1.31f, -1.3f, 1.31f)
        IconPathDrawer.drawGlyph33(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.77f)
        pathBuilder.close()

        // Radius 5.22 with a 10.44 chord is again exactly a diameter, so these two arcs also close
        // a full circle.
        pathBuilder.relativeMoveTo(5.1f, -15.21f)
        pathBuilder.relativeArcTo(5.22f, 5.22f, 0f, isMoreThanHalf = true, arcDirectionCW = true, -10.44f, 0.01f)
        pathBuilder.relativeArcTo(5.22f, 5.22f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 10.43f, -0.01f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
