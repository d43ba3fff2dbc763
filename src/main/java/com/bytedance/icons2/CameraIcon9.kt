/*
 * Builds a three-layer icon whose paths and paints are all set up once in init and only replayed
 * by drawContent. A clip outline limits everything drawn, then an opaque white base and one filled
 * outline made of three closed contours are painted in that order, the later layer covering the
 * earlier. The two painted layers' Paints are appended to the inherited paints list in the order
 * they are drawn; the clip's Paint is not. Three of the four outlines come mainly from shared
 * IconPathDrawer helpers, so editing a helper changes every icon that calls it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon9 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(4228)
        // Clip path
        clipPaint = Paint()

        clipPath = PathBuilder()
        IconPathDrawer.drawPath10(clipPath)
        // WINDING makes every area covered by any subpath of the clip outline count as inside the
        // clip.
        clipPath.setFillType(Path.FillType.WINDING)


        // Fill path
        fillPaint = Paint()

        fillPath = PathBuilder()
        IconPathDrawer.drawSquareLoop4(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        fillPaint.style = Paint.Style.FILL
        // Base color
        fillPaint.color = -1
        // The paints list is filled in the same order drawContent paints the layers: base first,
        // then strokePath, then detailPath.
        paints.add(fillPaint)

        strokePaint = Paint()

        strokePath = PathBuilder()
        // This outline has two subpaths, each opened by an absolute moveTo and then built by
        // helpers called one after another on the same builder, so their order and the two start
        // points fix the shape; traceIconPath51, traceUrn and drawShapeRaf are called in both
        // subpaths.
        strokePath.moveTo(43.0f, 2.0f)
        IconPathDrawer.drawGlyph044(strokePath)
        IconPathDrawer.drawSharpTurn(strokePath)
        IconPathDrawer.traceIconPath51(strokePath)
        IconPathDrawer.drawSquareMark(strokePath)
        IconPathDrawer.traceUrn(strokePath)
        IconPathDrawer.drawDiagonalSlash(strokePath)
        IconPathDrawer.drawShapeRaf(strokePath)
        IconPathDrawer.drawIconPath44(strokePath)
        strokePath.moveTo(5.0f, 0.0f)
        IconPathDrawer.drawDiagonalArc5(strokePath)
        IconPathDrawer.traceIconPath51(strokePath)
        IconPathDrawer.drawIcon282(strokePath)
        IconPathDrawer.traceUrn(strokePath)
        IconPathDrawer.drawShape814(strokePath)
        IconPathDrawer.drawShapeRaf(strokePath)
        IconPathDrawer.drawDiagonalCorner4(strokePath)
        IconPathDrawer.drawShape710(strokePath)
        // With EVEN_ODD, areas where the two subpaths overlap switch between filled and empty, so
        // an overlap becomes a hole instead of being filled twice.
        strokePath.setFillType(Path.FillType.EVEN_ODD)
        // Despite its name, this layer is filled, not outlined.
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = -15329245
        // Setting color also replaces alpha with the color's top byte, so alpha has to be set
        // after color or it would be lost; 51 of 255 gives about 20% opacity.
        strokePaint.alpha = 51
        paints.add(strokePaint)


        detailPaint = Paint()
        detailPath = PathBuilder()
        // The detail outline is written inline as one contour. Treating each relative call's last
        // pair as an offset from the current point, the trace runs 42.56,14.33 to 40.52,15.13
        // after the first cubic, to 38.88,17.78 after the arc, and to 30.27,37.35 after the
        // straight run of -8.61,19.57.
        detailPath.moveTo(42.56f, 14.33f)
        detailPath.relativeCubicTo(-0.75f, 0.05f, -1.47f, 0.33f, -2.04f, 0.8f)
        detailPath.relativeArcTo(7.6f, 7.6f, 0.0f, false, false, -1.64f, 2.65f)
        detailPath.relativeLineTo(-8.61f, 19.57f)
        detailPath.relativeCubicTo(-0.06f, 0.18f, -0.22f, 0.27f, -0.48f, 0.27f)
        detailPath.relativeArcTo(0.53f, 0.53f, 0.0f, false, true, -0.47f, -0.27f)
        detailPath.relativeLineTo(-4.83f, -10.2f)
        detailPath.relativeLineTo(-5.55f, 10.2f)
        detailPath.relativeArcTo(0.53f, 0.53f, 0.0f, false, true, -0.48f, 0.27f)
        detailPath.relativeArcTo(0.48f, 0.48f, 0.0f, false, true, -0.49f, -0.28f)
        // This is the only absolute call after moveTo, so it sets the point to 9.52,17.77 no
        // matter how the rounded offsets before it add up; later relative calls all start from
        // here.
        detailPath.lineTo(9.52f, 17.77f)
        detailPath.relativeArcTo(6.84f, 6.84f, 0.0f, false, false, -1.67f, -2.52f)
        detailPath.relativeArcTo(4.55f, 4.55f, 0.0f, false, false, -2.45f, -0.9f)
        detailPath.relativeArcTo(0.33f, 0.33f, 0.0f, false, true, -0.25f, -0.14f)
        detailPath.relativeArcTo(0.51f, 0.51f, 0.0f, false, true, -0.12f, -0.33f)
        detailPath.relativeCubicTo(0.0f, -0.32f, 0.09f, -0.48f, 0.26f, -0.48f)
        detailPath.relativeCubicTo(0.76f, 0.0f, 1.55f, 0.04f, 2.37f, 0.1f)
        detailPath.relativeArcTo(27.35f, 27.35f, 0.0f, false, false, 4.59f, 0.0f)
        detailPath.relativeCubicTo(0.93f, -0.06f, 1.8f, -0.1f, 2.6f, -0.1f)
        detailPath.relativeCubicTo(0.17f, 0.0f, 0.26f, 0.16f, 0.26f, 0.48f)
        detailPath.relativeCubicTo(0.0f, 0.32f, -0.05f, 0.48f, -0.16f, 0.48f)
        detailPath.relativeArcTo(3.3f, 3.3f, 0.0f, false, false, -1.78f, 0.58f)
        detailPath.relativeArcTo(1.56f, 1.56f, 0.0f, false, false, -0.67f, 1.32f)
        detailPath.relativeCubicTo(0.02f, 0.36f, 0.1f, 0.7f, 0.26f, 1.03f)
        detailPath.relativeLineTo(7.03f, 15.87f)
        detailPath.relativeLineTo(3.97f, -7.57f)
        detailPath.relativeLineTo(-3.7f, -7.82f)
        detailPath.relativeCubicTo(-0.4f, -0.98f, -0.96f, -1.89f, -1.65f, -2.7f)
        detailPath.relativeArcTo(3.26f, 3.26f, 0.0f, false, false, -1.94f, -0.74f)
        detailPath.relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.22f, -0.14f)
        detailPath.relativeArcTo(0.54f, 0.54f, 0.0f, false, true, -0.11f, -0.34f)
        detailPath.relativeCubicTo(0.0f, -0.31f, 0.08f, -0.47f, 0.23f, -0.47f)
        detailPath.relativeCubicTo(0.7f, 0.0f, 1.39f, 0.03f, 2.08f, 0.1f)
        detailPath.relativeCubicTo(0.64f, 0.07f, 1.29f, 0.1f, 1.94f, 0.1f)
        detailPath.relativeCubicTo(0.67f, 0.0f, 1.39f, -0.04f, 2.14f, -0.1f)
        detailPath.relativeCubicTo(0.75f, -0.07f, 1.52f, -0.1f, 2.3f, -0.1f)
        detailPath.relativeCubicTo(0.18f, 0.0f, 0.26f, 0.16f, 0.26f, 0.47f)
        detailPath.relativeCubicTo(0.0f, 0.32f, -0.05f, 0.48f, -0.16f, 0.48f)
        detailPath.relativeCubicTo(-1.51f, 0.1f, -2.27f, 0.54f, -2.27f, 1.32f)
        detailPath.relativeCubicTo(0.07f, 0.56f, 0.25f, 1.1f, 0.53f, 1.58f)
        detailPath.relativeLineTo(2.45f, 5.02f)
        detailPath.relativeLineTo(2.43f, -4.59f)
        detailPath.relativeCubicTo(0.3f, -0.5f, 0.47f, -1.05f, 0.51f, -1.63f)
        detailPath.relativeCubicTo(0.0f, -1.04f, -0.75f, -1.6f, -2.26f, -1.67f)
        detailPath.relativeCubicTo(-0.13f, 0.0f, -0.2f, -0.16f, -0.2f, -0.48f)
        detailPath.relativeCubicTo(0.0f, -0.11f, 0.03f, -0.23f, 0.1f, -0.32f)
        detailPath.relativeCubicTo(0.07f, -0.1f, 0.13f, -0.16f, 0.2f, -0.16f)
        detailPath.relativeCubicTo(0.54f, 0.0f, 1.2f, 0.04f, 2.0f, 0.1f)
        detailPath.relativeCubicTo(0.8f, 0.07f, 1.42f, 0.1f, 1.86f, 0.1f)
        detailPath.relativeCubicTo(0.35f, 0.0f, 0.86f, -0.03f, 1.54f, -0.08f)
        detailPath.relativeCubicTo(0.85f, -0.08f, 1.57f, -0.12f, 2.14f, -0.12f)
        detailPath.relativeCubicTo(0.13f, 0.0f, 0.2f, 0.13f, 0.2f, 0.4f)
        detailPath.relativeCubicTo(0.0f, 0.37f, -0.12f, 0.55f, -0.37f, 0.55f)
        detailPath.relativeCubicTo(-0.76f, 0.05f, -1.5f, 0.3f, -2.12f, 0.73f)
        detailPath.relativeArcTo(9.37f, 9.37f, 0.0f, false, false, -2.0f, 2.72f)
        detailPath.relativeLineTo(-3.25f, 6.05f)
        detailPath.relativeLineTo(4.4f, 9.03f)
        detailPath.relativeLineTo(6.47f, -15.21f)
        detailPath.relativeCubicTo(0.2f, -0.49f, 0.32f, -1.0f, 0.34f, -1.53f)
        detailPath.relativeCubicTo(0.0f, -1.12f, -0.76f, -1.71f, -2.27f, -1.78f)
        detailPath.relativeCubicTo(-0.13f, 0.0f, -0.2f, -0.16f, -0.2f, -0.47f)
        detailPath.relativeCubicTo(0.0f, -0.32f, 0.1f, -0.48f, 0.3f, -0.48f)
        detailPath.relativeCubicTo(0.56f, 0.0f, 1.21f, 0.03f, 1.96f, 0.1f)
        detailPath.relativeArcTo(16.79f, 16.79f, 0.0f, false, false, 3.47f, 0.0f)
        detailPath.relativeCubicTo(0.62f, -0.07f, 1.23f, -0.12f, 1.85f, -0.13f)
        detailPath.relativeCubicTo(0.16f, 0.0f, 0.23f, 0.13f, 0.23f, 0.4f)
        detailPath.relativeCubicTo(0.0f, 0.14f, -0.04f, 0.28f, -0.12f, 0.39f)
        detailPath.relativeArcTo(0.35f, 0.35f, 0.0f, false, true, -0.3f, 0.16f)
        // close adds a straight segment from wherever the offsets end back to 42.56,14.33.
        detailPath.close()
        // With a single contour, EVEN_ODD only changes the result where the outline crosses
        // itself; any such area is left empty.
        detailPath.setFillType(Path.FillType.EVEN_ODD)
        detailPaint.style = Paint.Style.FILL
        detailPaint.color = -16776670
        paints.add(detailPaint)
        MethodCollector.o(4228)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4236)
        // drawScaled is given 48 before the clip and the draws, and the literal coordinates in
        // init, such as 43,2 and 42.56,14.33, lie between 0 and 48.
        drawScaled(canvas, 48f)
        // The clip is set before any draw and stays in effect for all three draws below; moving it
        // after a draw would leave that layer unclipped.
        canvas.clipPath(clipPath.path)
        // Order sets what covers what: the white base first, the 20%-opacity layer over it, and
        // the detail outline on top.
        canvas.drawPath(fillPath.path, fillPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(4236)
    }
}
