/*
 * Builds a five-layer vector icon once, when the object is constructed, and draws it on every
 * drawContent call. The init block fills one clip path and five layer paths through PathBuilder.
 * It mixes inline relative commands with shared IconPathDrawer helpers, which carry on from
 * wherever the pen was left. Each layer gets its own fill Paint, which is also added to the
 * inherited paints list. drawContent calls drawScaled with 48, clips to the clip path and paints
 * the layers in a fixed order, so the white layers 1 to 4 sit on top of layer 0. Nothing is
 * rebuilt after init, so every draw reuses the same paths and paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path.FillType
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Each layer is a path-and-paint pair fixed at construction. Adding a layer means adding both
 * fields, building them in init and adding a drawPath call at the right point in drawContent.
 */
class LayeredPathIcon5 : PathDrawable() {
    /**
     * Used only as a clip, never filled. Its WINDING rule decides which overlapping regions count
     * as inside the clip.
     */
    private val clipPath: PathBuilder
    private val layer0Path: PathBuilder
    private val layer0Paint: Paint
    private val layer1Path: PathBuilder
    private val layer1Paint: Paint
    private val layer2Path: PathBuilder
    private val layer2Paint: Paint
    private val layer3Path: PathBuilder
    private val layer3Paint: Paint
    private val layer4Path: PathBuilder
    private val layer4Paint: Paint
    // Belongs to the clip path; it is created but never drawn with.
    private val placeholderPaint: Paint

    /**
     * Each Paint is created before its PathBuilder because the apply block that builds the path
     * also sets up and registers that paint.
     */
    init {
        // Paired with the o call at the end of init, which uses the same id. Any early exit added
        // between them would leave the pair unbalanced.
        MethodCollector.i(3407)
        this.placeholderPaint = Paint()
        this.clipPath = PathBuilder().apply {
            // The clip outline comes wholly from this helper, so the visible area of all five
            // layers depends on it.
            IconPathDrawer.drawClipShape(this)
            setFillType(FillType.WINDING)
        }
        this.layer0Paint = Paint()
        this.layer0Path = PathBuilder().apply {
            IconPathDrawer.drawRingWithBar(this)
            // EVEN_ODD is used here but nowhere else in this file. It turns regions covered an
            // even number of times into holes, whatever direction the subpaths run, so shapes
            // nested inside the helper's outline cut through layer 0.
            setFillType(FillType.EVEN_ODD)
            layer0Paint.style = Style.FILL
            // A packed ARGB int. This is the only layer colour in the file that is not white, so
            // layer 0 is the backdrop for layers 1 to 4.
            layer0Paint.color = -16011777
            // Each layer paint is added to the inherited paints list as well as being passed
            // straight to drawPath in drawContent.
            paints.add(layer0Paint)
        }
        this.layer1Paint = Paint()
        this.layer1Path = PathBuilder().apply {
            // Each relative cubic adds to the previous end point, rounding a corner from (16.7,
            // 17.64) through (16.77, 17.03) and (17.03, 16.77) to (17.64, 16.71). drawLeafShape2
            // picks up from there.
            moveTo(16.7f, 17.64f)
            relativeCubicTo(0f, -0.32f, 0f, -0.49f, 0.07f, -0.61f)
            relativeCubicTo(0.06f, -0.11f, 0.15f, -0.2f, 0.26f, -0.26f)
            relativeCubicTo(0.12f, -0.06f, 0.29f, -0.06f, 0.61f, -0.06f)
            // Layer 3 runs the same three corner cubics from (28.96, 17.64), ending at (29.89,
            // 16.71), 12.25 to the right, before calling this same helper.
            IconPathDrawer.drawLeafShape2(this)
            setFillType(FillType.WINDING)
            layer1Paint.style = Style.FILL
            // -1 as an ARGB int is opaque white. Layers 1 to 4 all use it.
            layer1Paint.color = -1
            paints.add(layer1Paint)
        }
        this.layer2Paint = Paint()
        this.layer2Path = PathBuilder().apply {
            // Layer 3 starts the same helper sequence at (12.9, 27.04), 12.25 units lower than
            // here.
            moveTo(12.9f, 14.79f)
            IconPathDrawer.drawBracketStart(this)
            // This move is relative to wherever drawBracketStart leaves the pen. Layer 3 uses the
            // absolute moveTo(16.11, 33.0) at the same step, so changing the helper shifts this
            // subpath but not layer 3's.
            relativeMoveTo(3.22f, 5.97f)
            IconPathDrawer.drawWavyOutline(this)
            // These cubics go right 0.44, round a 0.63 corner, run down the right edge by 1.76 and
            // then 1.75, round the lower corner and head left 1.75 before drawBracketEnd takes
            // over.
            relativeCubicTo(0.33f, 0.02f, 0.43f, 0.05f, 0.44f, 0.06f)
            relativeCubicTo(0.29f, 0.12f, 0.51f, 0.34f, 0.63f, 0.63f)
            relativeCubicTo(0f, 0f, 0.04f, 0.1f, 0.06f, 0.44f)
            relativeCubicTo(0.03f, 0.39f, 0.03f, 0.9f, 0.03f, 1.76f)
            relativeCubicTo(0f, 0.84f, 0f, 1.36f, -0.03f, 1.75f)
            relativeArcTo(1.83f, 1.83f, 0f, false, true, -0.06f, 0.44f)
            relativeCubicTo(-0.12f, 0.29f, -0.34f, 0.52f, -0.63f, 0.63f)
            relativeCubicTo(0f, 0f, -0.1f, 0.04f, -0.44f, 0.06f)
            relativeCubicTo(-0.39f, 0.03f, -0.9f, 0.03f, -1.75f, 0.03f)
            IconPathDrawer.drawBracketEnd(this, true)
            // Each small rounded square here alternates inline corner cubics with IconPathDrawer
            // edge helpers. The corners here and the straight edges in the helpers must meet end
            // to end.
            moveTo(16.77f, 29.28f)
            relativeCubicTo(-0.06f, 0.12f, -0.06f, 0.29f, -0.06f, 0.61f)
            IconPathDrawer.drawDownStroke(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.49f, 0.06f, 0.61f)
            relativeCubicTo(0.06f, 0.11f, 0.15f, 0.2f, 0.26f, 0.26f)
            relativeCubicTo(0.12f, 0.06f, 0.29f, 0.06f, 0.61f, 0.06f)
            IconPathDrawer.drawRightStroke(this)
            relativeCubicTo(0.32f, 0f, 0.49f, 0f, 0.61f, -0.06f)
            relativeCubicTo(0.11f, -0.06f, 0.2f, -0.15f, 0.26f, -0.26f)
            relativeCubicTo(0.06f, -0.12f, 0.06f, -0.28f, 0.06f, -0.61f)
            IconPathDrawer.drawUpStroke(this)
            relativeCubicTo(0f, -0.32f, 0f, -0.49f, -0.06f, -0.61f)
            IconPathDrawer.drawCornerArc(this)
            relativeCubicTo(-0.12f, -0.06f, -0.29f, -0.06f, -0.61f, -0.06f)
            IconPathDrawer.drawLeftStroke(this)
            relativeCubicTo(-0.32f, 0f, -0.49f, 0f, -0.61f, 0.06f)
            IconPathDrawer.drawMiniArc(this)
            // Under WINDING, overlapping subpaths of this layer fill solid unless they run in
            // opposite directions.
            setFillType(FillType.WINDING)
            layer2Paint.style = Style.FILL
            layer2Paint.color = -1
            paints.add(layer2Paint)
        }
        this.layer3Paint = Paint()
        this.layer3Path = PathBuilder().apply {
            moveTo(12.9f, 27.04f)
            IconPathDrawer.drawBracketStart(this)
            moveTo(16.11f, 33.0f)
            IconPathDrawer.drawWavyOutline(this)
            // Layer 2 uses a cubic for this first step, but here it is an arc of radius 1.83. Both
            // end 0.44 right and 0.06 down, so the outlines still line up.
            relativeArcTo(1.83f, 1.83f, 0f, false, true, 0.44f, 0.06f)
            relativeCubicTo(0.29f, 0.12f, 0.51f, 0.34f, 0.63f, 0.63f)
            relativeCubicTo(0f, 0f, 0.04f, 0.1f, 0.06f, 0.44f)
            relativeCubicTo(0.03f, 0.39f, 0.03f, 0.9f, 0.03f, 1.76f)
            relativeCubicTo(0f, 0.84f, 0f, 1.36f, -0.03f, 1.75f)
            relativeCubicTo(-0.02f, 0.33f, -0.05f, 0.43f, -0.06f, 0.44f)
            relativeCubicTo(-0.12f, 0.29f, -0.34f, 0.52f, -0.63f, 0.63f)
            relativeCubicTo(0f, 0f, -0.1f, 0.04f, -0.44f, 0.06f)
            relativeCubicTo(-0.39f, 0.03f, -0.9f, 0.03f, -1.75f, 0.03f)
            IconPathDrawer.drawBracketEnd(this, true)
            moveTo(28.96f, 17.64f)
            relativeCubicTo(0f, -0.32f, 0f, -0.49f, 0.06f, -0.61f)
            relativeCubicTo(0.06f, -0.11f, 0.15f, -0.2f, 0.26f, -0.26f)
            relativeCubicTo(0.12f, -0.06f, 0.29f, -0.06f, 0.61f, -0.06f)
            IconPathDrawer.drawLeafShape2(this)
            setFillType(FillType.WINDING)
            layer3Paint.style = Style.FILL
            layer3Paint.color = -1
            paints.add(layer3Paint)
        }
        this.layer4Paint = Paint()
        this.layer4Path = PathBuilder().apply {
            // Outer rounded square with 3.5-radius corners. From (24.88, 17.88) it climbs to y
            // 12.63, runs right to x 35.38 and goes down to y 23.13, turning clockwise on screen.
            moveTo(24.88f, 17.88f)
            relativeCubicTo(0f, -1.64f, 0f, -2.45f, 0.26f, -3.1f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, 1.9f, -1.89f)
            relativeCubicTo(0.64f, -0.26f, 1.45f, -0.26f, 3.09f, -0.26f)
            relativeCubicTo(1.63f, 0f, 2.44f, 0f, 3.08f, 0.26f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, 1.9f, 1.9f)
            relativeCubicTo(0.27f, 0.64f, 0.27f, 1.45f, 0.27f, 3.09f)
            relativeCubicTo(0f, 1.63f, 0f, 2.44f, -0.27f, 3.09f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, -1.9f, 1.89f)
            relativeCubicTo(-0.64f, 0.27f, -1.45f, 0.27f, -3.09f, 0.27f)
            relativeCubicTo(-1.63f, 0f, -2.44f, 0f, -3.08f, -0.27f)
            relativeArcTo(3.5f, 3.5f, 0f, false, true, -1.9f, -1.9f)
            relativeCubicTo(-0.27f, -0.64f, -0.27f, -1.45f, -0.27f, -3.08f)
            close()
            // After close() the pen is back at the subpath start, so this move lands at (30.13,
            // 20.79). The inner outline from there runs right, up, left and down, turning the
            // opposite way to the outer one, so under WINDING it cuts a hole and layer 4 shows as
            // a frame.
            relativeMoveTo(5.25f, 2.91f)
            relativeCubicTo(0.84f, 0f, 1.36f, 0f, 1.75f, -0.03f)
            relativeCubicTo(0.33f, -0.02f, 0.43f, -0.05f, 0.44f, -0.06f)
            relativeCubicTo(0.29f, -0.11f, 0.51f, -0.34f, 0.63f, -0.63f)
            relativeCubicTo(0f, 0f, 0.04f, -0.1f, 0.06f, -0.44f)
            relativeCubicTo(0.03f, -0.39f, 0.03f, -0.9f, 0.03f, -1.75f)
            relativeSmoothCubicTo(0f, -1.37f, -0.03f, -1.76f, true)
            relativeArcTo(1.83f, 1.83f, 0f, false, false, -0.06f, -0.44f)
            relativeArcTo(1.17f, 1.17f, 0f, false, false, -0.63f, -0.63f)
            relativeSmoothCubicTo(-0.1f, -0.04f, -0.44f, -0.06f, false)
            relativeCubicTo(-0.39f, -0.03f, -0.9f, -0.03f, -1.75f, -0.03f)
            relativeSmoothCubicTo(-1.37f, 0f, -1.76f, 0.03f, true)
            relativeCubicTo(-0.33f, 0.02f, -0.43f, 0.05f, -0.44f, 0.06f)
            relativeCubicTo(-0.29f, 0.12f, -0.51f, 0.34f, -0.63f, 0.63f)
            relativeCubicTo(0f, 0f, -0.04f, 0.1f, -0.06f, 0.44f)
            relativeCubicTo(-0.03f, 0.39f, -0.03f, 0.9f, -0.03f, 1.76f)
            relativeCubicTo(0f, 0.84f, 0f, 1.36f, 0.03f, 1.75f)
            relativeArcTo(1.83f, 1.83f, 0f, false, false, 0.06f, 0.44f)
            relativeCubicTo(0.12f, 0.29f, 0.34f, 0.52f, 0.63f, 0.63f)
            relativeCubicTo(0f, 0f, 0.1f, 0.04f, 0.44f, 0.06f)
            relativeCubicTo(0.39f, 0.03f, 0.9f, 0.03f, 1.75f, 0.03f)
            close()
            // Five small rounded squares follow, starting near x 25, 28 and 31 and y 25, 29 and
            // 32. Each starts with an absolute moveTo, so a helper that leaves the pen somewhere
            // else does not shift the next square.
            moveTo(25.23f, 25.49f)
            relativeCubicTo(-0.06f, 0.12f, -0.06f, 0.28f, -0.06f, 0.61f)
            IconPathDrawer.drawShortTick2(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.5f, 0.06f, 0.62f)
            relativeCubicTo(0.06f, 0.1f, 0.15f, 0.2f, 0.26f, 0.25f)
            relativeCubicTo(0.12f, 0.07f, 0.28f, 0.07f, 0.61f, 0.07f)
            IconPathDrawer.drawDotRightStroke(this)
            relativeCubicTo(0.33f, 0f, 0.5f, 0f, 0.62f, -0.07f)
            relativeCubicTo(0.1f, -0.05f, 0.2f, -0.14f, 0.25f, -0.25f)
            relativeCubicTo(0.07f, -0.13f, 0.07f, -0.3f, 0.07f, -0.62f)
            IconPathDrawer.drawDotUpStroke(this)
            relativeCubicTo(0f, -0.33f, 0f, -0.49f, -0.07f, -0.61f)
            relativeArcTo(0.58f, 0.58f, 0f, false, false, -0.25f, -0.26f)
            relativeCubicTo(-0.13f, -0.06f, -0.3f, -0.06f, -0.62f, -0.06f)
            IconPathDrawer.drawDotLeftStroke(this)
            relativeCubicTo(-0.33f, 0f, -0.49f, 0f, -0.61f, 0.06f)
            IconPathDrawer.drawMiniArc(this)
            moveTo(28.38f, 29.3f)
            relativeCubicTo(0f, -0.32f, 0f, -0.48f, 0.06f, -0.6f)
            relativeCubicTo(0.05f, -0.12f, 0.14f, -0.2f, 0.25f, -0.26f)
            relativeCubicTo(0.13f, -0.06f, 0.3f, -0.06f, 0.62f, -0.06f)
            IconPathDrawer.drawDotRightStroke(this)
            relativeCubicTo(0.33f, 0f, 0.49f, 0f, 0.61f, 0.06f)
            relativeCubicTo(0.11f, 0.06f, 0.2f, 0.14f, 0.26f, 0.25f)
            relativeCubicTo(0.06f, 0.13f, 0.06f, 0.3f, 0.06f, 0.62f)
            IconPathDrawer.drawShortTick2(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.5f, -0.06f, 0.62f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, -0.26f, 0.25f)
            relativeCubicTo(-0.12f, 0.06f, -0.28f, 0.06f, -0.61f, 0.06f)
            IconPathDrawer.drawShortLine(this)
            relativeCubicTo(-0.33f, 0f, -0.5f, 0f, -0.62f, -0.06f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, -0.25f, -0.25f)
            relativeCubicTo(-0.07f, -0.13f, -0.07f, -0.3f, -0.07f, -0.62f)
            // Squares end in different ways: some with close(), some with finishDot, and the first
            // with drawMiniArc just before the next moveTo.
            IconPathDrawer.finishDot(this)
            moveTo(31.65f, 31.9f)
            relativeCubicTo(-0.07f, 0.13f, -0.07f, 0.3f, -0.07f, 0.62f)
            IconPathDrawer.drawShortTick2(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.49f, 0.07f, 0.61f)
            relativeCubicTo(0.05f, 0.11f, 0.14f, 0.2f, 0.25f, 0.26f)
            relativeCubicTo(0.13f, 0.06f, 0.29f, 0.06f, 0.62f, 0.06f)
            IconPathDrawer.drawDotRightStroke(this)
            relativeCubicTo(0.33f, 0f, 0.49f, 0f, 0.61f, -0.06f)
            relativeCubicTo(0.11f, -0.06f, 0.2f, -0.15f, 0.26f, -0.26f)
            relativeCubicTo(0.06f, -0.12f, 0.06f, -0.28f, 0.06f, -0.61f)
            IconPathDrawer.drawShortRise(this)
            relativeCubicTo(0f, -0.33f, 0f, -0.5f, -0.06f, -0.62f)
            relativeArcTo(0.58f, 0.58f, 0f, false, false, -0.26f, -0.25f)
            relativeCubicTo(-0.12f, -0.07f, -0.28f, -0.07f, -0.61f, -0.07f)
            IconPathDrawer.drawShortLine(this)
            relativeCubicTo(-0.33f, 0f, -0.5f, 0f, -0.62f, 0.07f)
            relativeArcTo(0.58f, 0.58f, 0f, false, false, -0.25f, 0.25f)
            close()
            moveTo(25.17f, 32.52f)
            relativeCubicTo(0f, -0.33f, 0f, -0.5f, 0.06f, -0.62f)
            relativeCubicTo(0.06f, -0.1f, 0.15f, -0.2f, 0.26f, -0.25f)
            relativeCubicTo(0.12f, -0.07f, 0.28f, -0.07f, 0.61f, -0.07f)
            IconPathDrawer.drawDotRightStroke(this)
            relativeCubicTo(0.33f, 0f, 0.5f, 0f, 0.62f, 0.07f)
            relativeCubicTo(0.1f, 0.05f, 0.2f, 0.14f, 0.25f, 0.25f)
            relativeCubicTo(0.07f, 0.13f, 0.07f, 0.3f, 0.07f, 0.62f)
            IconPathDrawer.drawShortTick2(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.49f, -0.07f, 0.61f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, -0.25f, 0.26f)
            relativeCubicTo(-0.13f, 0.06f, -0.3f, 0.06f, -0.62f, 0.06f)
            IconPathDrawer.drawDotLeftStroke(this)
            relativeCubicTo(-0.33f, 0f, -0.49f, 0f, -0.61f, -0.06f)
            IconPathDrawer.drawDotUpEdge(this)
            IconPathDrawer.finishDot(this)
            moveTo(31.65f, 25.49f)
            relativeCubicTo(-0.07f, 0.12f, -0.07f, 0.28f, -0.07f, 0.61f)
            IconPathDrawer.drawShortTick2(this)
            relativeCubicTo(0f, 0.33f, 0f, 0.5f, 0.07f, 0.62f)
            relativeCubicTo(0.05f, 0.1f, 0.14f, 0.2f, 0.25f, 0.25f)
            relativeCubicTo(0.13f, 0.07f, 0.29f, 0.07f, 0.62f, 0.07f)
            IconPathDrawer.drawDotRightStroke(this)
            relativeCubicTo(0.33f, 0f, 0.49f, 0f, 0.61f, -0.07f)
            relativeCubicTo(0.11f, -0.05f, 0.2f, -0.14f, 0.26f, -0.25f)
            relativeCubicTo(0.06f, -0.13f, 0.06f, -0.3f, 0.06f, -0.62f)
            IconPathDrawer.drawDotUpStroke(this)
            relativeCubicTo(0f, -0.33f, 0f, -0.49f, -0.06f, -0.61f)
            IconPathDrawer.drawCornerArc(this)
            relativeCubicTo(-0.12f, -0.06f, -0.28f, -0.06f, -0.61f, -0.06f)
            IconPathDrawer.drawShortLine(this)
            relativeCubicTo(-0.33f, 0f, -0.5f, 0f, -0.62f, 0.06f)
            relativeArcTo(0.58f, 0.58f, 0f, false, false, -0.25f, 0.26f)
            close()
            setFillType(FillType.WINDING)
            layer4Paint.style = Style.FILL
            layer4Paint.color = -1
            paints.add(layer4Paint)
        }
        MethodCollector.o(3407)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3481)
        // drawScaled is called first with 48, the size of the box that every explicit coordinate
        // above fits in.
        drawScaled(canvas, 48.0f)
        // The clip is set before any drawPath so that all five layers are cut to the clip outline.
        // No save or restore happens here, so the clip stays on the canvas after return unless
        // something outside restores it.
        canvas.clipPath(this.clipPath.path)
        // Order matters: each drawPath paints over the earlier ones, so the white layers must come
        // after layer 0 to show on it.
        canvas.drawPath(this.layer0Path.path, this.layer0Paint)
        canvas.drawPath(this.layer1Path.path, this.layer1Paint)
        canvas.drawPath(this.layer2Path.path, this.layer2Paint)
        canvas.drawPath(this.layer3Path.path, this.layer3Paint)
        canvas.drawPath(this.layer4Path.path, this.layer4Paint)
        MethodCollector.o(3481)
    }
}
