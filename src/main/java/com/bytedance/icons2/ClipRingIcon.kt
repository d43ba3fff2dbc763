/*
 * Builds four paths in the constructor. On each draw it clips the canvas to the first path, then
 * fills the other three in order. They are a four-fold symmetric ring, a shape assembled mostly
 * from shared helpers, and a piece starting at (37, 31). Each filled path has its own paint
 * registered in paints, and later layers cover earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClipRingIcon: PathDrawable() {

    private val clipPaint: Paint = Paint()
    /**
     * This path is never drawn; it only limits the area the other paths can paint.
     */
    private val clipPath: PathBuilder = PathBuilder()
    private val ringPaint: Paint = Paint()
    private val ringPath: PathBuilder = PathBuilder()
    private val sparklePaint: Paint = Paint()
    private val sparklePath: PathBuilder = PathBuilder()
    private val highlightPaint: Paint = Paint()
    private val highlightPath: PathBuilder = PathBuilder()

    init {

        IconPathDrawer.drawPath10(clipPath)

        clipPath.setFillType(Path.FillType.WINDING)

        IconPathDrawer.traceIconPath62(ringPath)
        // The sixteen curves form four groups of four, each group being the previous one turned 90
        // degrees. For example, (2.77, 2.8) becomes (-2.8, 2.77), then (-2.78, -2.82), then (2.82,
        // -2.78). Their offsets sum to (0, 0), so they end exactly where the helper left the pen.
        ringPath.relativeCubicTo(0.9f, -0.3f, 1.73f, 1.08f, 2.77f, 2.8f)
        ringPath.relativeCubicTo(1.16f, 1.9f, 2.57f, 4.24f, 4.62f, 5.29f)
        ringPath.relativeCubicTo(2.05f, 1.04f, 4.77f, 0.81f, 6.98f, 0.63f)
        ringPath.relativeCubicTo(2.02f, -0.17f, 3.62f, -0.3f, 3.9f, 0.6f)
        ringPath.relativeCubicTo(0.3f, 0.9f, -1.07f, 1.72f, -2.8f, 2.77f)
        ringPath.relativeCubicTo(-1.9f, 1.15f, -4.23f, 2.57f, -5.27f, 4.62f)
        ringPath.relativeCubicTo(-1.05f, 2.05f, -0.82f, 4.77f, -0.64f, 6.99f)
        ringPath.relativeCubicTo(0.17f, 2.01f, 0.3f, 3.6f, -0.6f, 3.9f)
        ringPath.relativeCubicTo(-0.9f, 0.3f, -1.73f, -1.08f, -2.78f, -2.82f)
        ringPath.relativeCubicTo(-1.15f, -1.9f, -2.56f, -4.22f, -4.61f, -5.26f)

        ringPath.relativeCubicTo(-2.05f, -1.05f, -4.77f, -0.82f, -6.99f, -0.64f)
        ringPath.relativeCubicTo(-2.01f, 0.17f, -3.61f, 0.3f, -3.9f, -0.6f)
        ringPath.relativeCubicTo(-0.3f, -0.9f, 1.08f, -1.73f, 2.82f, -2.78f)
        ringPath.relativeCubicTo(1.9f, -1.15f, 4.22f, -2.57f, 5.27f, -4.61f)
        ringPath.relativeCubicTo(1.04f, -2.05f, 0.82f, -4.77f, 0.63f, -6.98f)
        ringPath.relativeCubicTo(-0.17f, -2.02f, -0.3f, -3.62f, 0.6f, -3.91f)
        ringPath.close()

        ringPath.setFillType(Path.FillType.WINDING)

        paints.add(ringPaint)

        IconPathDrawer.drawIconPath81(sparklePath)
        IconPathDrawer.drawLineLong13(sparklePath)
        IconPathDrawer.drawLineNeg6(sparklePath)
        IconPathDrawer.drawShape684(sparklePath)
        IconPathDrawer.drawLineNeg3(sparklePath)
        IconPathDrawer.drawGlyph424(sparklePath)
        IconPathDrawer.drawGlyph626(sparklePath)
        IconPathDrawer.gearTooth(sparklePath)
        sparklePath.apply {
            // These curves continue from wherever the helper calls above left the pen, and
            // drawShape674 appends more after them.
            relativeCubicTo(2.03f, 1.03f, 3.21f, 3f, 4.3f, 4.84f)
            relativeCubicTo(1.6f, 2.69f, 3.04f, 5.09f, 6.72f, 3.9f)
            relativeCubicTo(3.68f, -1.2f, 3.42f, -3.99f, 3.14f, -7.1f)
            relativeCubicTo(-0.2f, -2.13f, -0.4f, -4.42f, 0.64f, -6.45f)
            relativeCubicTo(1.04f, -2.04f, 3f, -3.21f, 4.85f, -4.31f)
            relativeCubicTo(2.68f, -1.6f, 5.08f, -3.04f, 3.89f, -6.71f)
        }

        IconPathDrawer.drawShape674(sparklePath)

        sparklePath.setFillType(Path.FillType.WINDING)

        paints.add(sparklePaint)
        highlightPath.moveTo(37f, 31f)
        IconPathDrawer.drawPathStep50(highlightPath)
        highlightPath.setFillType(Path.FillType.WINDING)

        paints.add(highlightPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip has to come first. Every drawPath after it is confined to the clip path's area,
        // while a path drawn before it would not be.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(sparklePath.path, sparklePaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
    }
}
