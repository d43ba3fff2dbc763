/*
 * Builds a filled band with curved top and bottom edges from an outer and an inner contour, then
 * draws it with the inherited paint after drawScaled(canvas, 48f). The edges reuse the same curve
 * offsets, so they stay parallel, and the inner contour runs the opposite way so that WINDING
 * leaves it open.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SunIcon8 : PathDrawable() {
    init {
        MethodCollector.i(4356)
        pathBuilder.moveTo(24.87f, 9.03f)
        // The edge curves reuse two offset patterns, one spanning 7.7 across and one spanning 9.97
        // across, in the lower edge and in the inner contour too. Editing one copy without the
        // others breaks the parallel edges.
        pathBuilder.relativeCubicTo(-3.26f, -2.32f, -7.13f, -2.26f, -9.98f, -1.73f)
        pathBuilder.relativeArcTo(21.78f, 21.78f, 0f, false, false, -5.02f, 1.6f)
        IconPathDrawer.drawMinuteTwo(pathBuilder)
        IconPathDrawer.drawShape862(pathBuilder)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, false, 9f, 10.26f)
        IconPathDrawer.drawIconPath75(pathBuilder)
        IconPathDrawer.drawIconPath15(pathBuilder)
        // Absolute: the left side drops straight to y = 28.63 from wherever the helpers left the
        // current point.
        pathBuilder.verticalTo(28.63f)
        pathBuilder.relativeArcTo(18.42f, 18.42f, 0f, false, true, 3.44f, -1f)
        // Lower edge: the offsets (7.7, 1.24) then (9.97, 1.73) repeat the upper edge's shape.
        pathBuilder.relativeCubicTo(2.5f, -0.46f, 5.4f, -0.4f, 7.7f, 1.24f)
        pathBuilder.relativeCubicTo(3.25f, 2.32f, 7.12f, 2.26f, 9.97f, 1.73f)
        pathBuilder.relativeArcTo(21.78f, 21.78f, 0f, false, false, 5.02f, -1.6f)
        IconPathDrawer.drawWaveEdgeSegment(pathBuilder)
        IconPathDrawer.drawGlyph75(pathBuilder)
        pathBuilder.relativeCubicTo(0.52f, -0.26f, 0.84f, -0.78f, 0.84f, -1.35f)
        IconPathDrawer.drawIcon452(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -2.17f, -1.35f)
        pathBuilder.relativeArcTo(4.47f, 4.47f, 0f, false, true, -0.29f, 0.14f)
        pathBuilder.relativeLineTo(-0.89f, 0.36f)
        pathBuilder.relativeCubicTo(-0.77f, 0.28f, -1.85f, 0.63f, -3.09f, 0.85f)
        pathBuilder.relativeCubicTo(-2.5f, 0.47f, -5.4f, 0.4f, -7.7f, -1.23f)
        pathBuilder.close()
        // Inner contour. It runs right along its top edge and left along its bottom, opposite to
        // the outer contour, which runs left along the top; under WINDING this area is cut out.
        pathBuilder.relativeMoveTo(-9.43f, 1.22f)
        pathBuilder.relativeCubicTo(2.5f, -0.46f, 5.4f, -0.4f, 7.7f, 1.23f)
        pathBuilder.relativeCubicTo(3.25f, 2.32f, 7.12f, 2.26f, 9.97f, 1.73f)
        pathBuilder.relativeCubicTo(1.1f, -0.2f, 2.09f, -0.48f, 2.89f, -0.75f)
        IconPathDrawer.drawCurve14Point2(pathBuilder)
        pathBuilder.relativeArcTo(17.77f, 17.77f, 0f, false, true, -3.44f, 1f)
        // The return edge uses the top edge's offsets negated, and the straight 14.2 rise
        // afterwards closes the left side.
        pathBuilder.relativeCubicTo(-2.5f, 0.45f, -5.4f, 0.4f, -7.7f, -1.24f)
        pathBuilder.relativeCubicTo(-3.25f, -2.32f, -7.12f, -2.26f, -9.97f, -1.73f)
        pathBuilder.relativeCubicTo(-1.1f, 0.2f, -2.09f, 0.48f, -2.89f, 0.75f)
        pathBuilder.relativeVerticalTo(-14.2f)
        pathBuilder.relativeArcTo(17.74f, 17.74f, 0f, false, true, 3.44f, -1f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4356)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4466)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4466)
    }
}
