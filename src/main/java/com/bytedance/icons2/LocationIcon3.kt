/*
 * Builds a single-layer icon whose whole geometry goes into the inherited pathBuilder during
 * construction and is drawn with the inherited paint. It is one EVEN_ODD path made of several
 * closed contours, so where contours overlap, the overlap is left unfilled whatever their
 * direction. No extra Paint is registered, and the MethodCollector pair for 2868 opens and closes
 * inside the same init block.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LocationIcon3 : PathDrawable() {
    init {
        MethodCollector.i(2868)
        pathBuilder.moveTo(15.38f, 2.89f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.37f, 0.36f)
        pathBuilder.lineTo(19.2f, 7.5f)
        pathBuilder.drawIcon622()
        pathBuilder.drawCorner()
        pathBuilder.drawSegment49()
        pathBuilder.relativeArcTo(28.9f, 28.9f, 0.0f, false, true, -4.62f, 9.48f)
        pathBuilder.relativeArcTo(25.04f, 25.04f, 0.0f, false, false, 4.5f, 2.99f)
        pathBuilder.relativeCubicTo(0.43f, 0.22f, 0.66f, 0.72f, 0.52f, 1.2f)
        pathBuilder.relativeLineTo(-0.58f, 1.96f)
        pathBuilder.drawFourArcBulge()
        pathBuilder.lineTo(4.7f, 28.3f)
        pathBuilder.relativeCubicTo(-0.2f, -0.53f, 0.08f, -1.1f, 0.6f, -1.3f)
        pathBuilder.relativeArcTo(25.04f, 25.04f, 0.0f, false, false, 8.64f, -5.75f)
        pathBuilder.relativeArcTo(28.99f, 28.99f, 0.0f, false, true, -5.86f, -9.76f)
        pathBuilder.drawPath02()
        pathBuilder.drawIconPart272()
        pathBuilder.relativeHorizontalTo(9.58f)
        pathBuilder.relativeLineTo(-1.3f, -2.25f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.37f, -1.36f)
        pathBuilder.drawShape93()
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-3.0f, 8.61f)
        pathBuilder.drawBarSevenFive()
        pathBuilder.relativeArcTo(24.91f, 24.91f, 0.0f, false, true, -3.35f, 6.65f)
        pathBuilder.relativeArcTo(25.0f, 25.0f, 0.0f, false, true, -4.15f, -6.65f)
        pathBuilder.close()
        // The two long legs of this contour rise and fall 23.64 (offsets -7.4, -23.64 and -7.4,
        // 23.64), and the inner steps move 8.11 and 8.1, so the contour is nearly symmetric about
        // its peak.
        pathBuilder.relativeMoveTo(9.72f, 31.53f)
        pathBuilder.relativeCubicTo(-0.15f, 0.48f, 0.21f, 0.97f, 0.72f, 0.97f)
        pathBuilder.relativeHorizontalTo(2.73f)
        pathBuilder.relativeCubicTo(0.49f, 0.0f, 0.92f, -0.32f, 1.06f, -0.78f)
        pathBuilder.relativeLineTo(2.43f, -8.11f)
        pathBuilder.drawGlyph222()
        pathBuilder.relativeLineTo(2.43f, 8.1f)
        pathBuilder.relativeCubicTo(0.14f, 0.47f, 0.57f, 0.79f, 1.06f, 0.79f)
        pathBuilder.drawGlyph44()
        pathBuilder.relativeCubicTo(0.5f, 0.0f, 0.87f, -0.5f, 0.71f, -0.97f)
        pathBuilder.relativeLineTo(-7.4f, -23.64f)
        pathBuilder.relativeArcTo(1.1f, 1.1f, 0.0f, false, false, -1.05f, -0.77f)
        pathBuilder.drawDashStep()
        pathBuilder.relativeCubicTo(-0.48f, 0.0f, -0.9f, 0.31f, -1.05f, 0.77f)
        pathBuilder.relativeLineTo(-7.4f, 23.64f)
        pathBuilder.close()
        // This triangle runs from (36.7, 31.5) left 6.58 to (30.12, 31.5), up to its apex at
        // (33.42, 20.55), then down 10.95 to the start. Under EVEN_ODD it becomes a hole wherever
        // it overlaps the previous contour.
        pathBuilder.moveTo(36.7f, 31.5f)
        pathBuilder.relativeHorizontalTo(-6.58f)
        pathBuilder.relativeLineTo(3.3f, -10.95f)
        pathBuilder.relativeLineTo(3.28f, 10.95f)
        pathBuilder.close()
        // EVEN_ODD is what cuts the overlapping inner contours out, and it does so without
        // reversing any contour's direction.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        MethodCollector.o(2868)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2917)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        MethodCollector.o(2917)
    }
}
