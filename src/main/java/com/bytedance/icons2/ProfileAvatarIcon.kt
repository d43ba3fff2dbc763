/*
 * Paints a layered icon in a 48-unit square: a clip outline, then five filled shapes stacked back
 * to front. The init block builds every PathBuilder and Paint once, mixing inline move, line, arc
 * and cubic commands with IconPathDrawer helpers that are passed the same builder, and adds each
 * filled layer's paint to the inherited paints list. drawContent clips to the frame outline and
 * draws the five layers in a fixed order, so later layers hide earlier ones where they overlap.
 * Two colours are reused: the stroke and eye layers share one, the body and rim layers share
 * another.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileAvatarIcon: PathDrawable() {

    private val framePaint: Paint
    /**
     * Only ever passed to clipPath, never filled; it is built by the same helper as the clip
     * outline in LayeredLogoIcon.
     */
    private val framePath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder
    private val eyePaint: Paint
    private val eyePath: PathBuilder
    private val bodyPaint: Paint
    private val bodyPath: PathBuilder
    private val rimPaint: Paint
    private val rimPath: PathBuilder
    private val highlightPaint: Paint
    private val highlightPath: PathBuilder

    init {
        MethodCollector.i(3349)
        framePaint = Paint()
        framePath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            this.setFillType(Path.FillType.WINDING)
        }

        strokePaint = Paint()
        strokePath = PathBuilder().apply {
            // Single contour whose three arcs have radii of 9.5 to 9.55; close() joins the last
            // arc's end back to 18.23,20.12.
            moveTo(18.23f, 20.12f)
            IconPathDrawer.drawLineTinyA(this)
            relativeArcTo(9.55f, 9.55f, 0f, false, false, -6.75f, 17.28f)
            relativeArcTo(9.5f, 9.5f, 0f, false, true, -2.53f, -6.5f)
            relativeArcTo(9.5f, 9.5f, 0f, false, true, 9.28f, -9.52f)
            close()
            this.setFillType(Path.FillType.WINDING)
        }
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = -14289682
        paints.add(strokePaint)

        eyePaint = Paint()
        eyePath = PathBuilder().apply {
            // The first of two contours runs from 18.45,34.02 up a near-vertical line of about
            // 20.8 units and later back down by the same amount, with helper segments and arcs
            // between.
            moveTo(18.45f, 34.02f)
            relativeCubicTo(2.34f, 0f, 4.28f, -1.9f, 4.37f, -4.22f)
            relativeLineTo(0.02f, -20.77f)
            this.relativeHorizontalTo(3.76f)
            IconPathDrawer.drawStemCap(this)
            relativeArcTo(7.4f, 7.4f, 0f, false, true, -0.13f, -1.31f)
            IconPathDrawer.drawShape252(this)
            relativeLineTo(-0.01f, 20.8f)
            relativeArcTo(4.36f, 4.36f, 0f, false, true, -6.37f, 3.7f)
            relativeArcTo(4.38f, 4.38f, 0f, false, false, 3.53f, 1.83f)
            close()
            // moveTo after close starts a separate small contour; under WINDING it adds to the
            // fill instead of cutting a hole unless it overlaps an opposite-wound contour.
            moveTo(33.69f, 16.12f)
            verticalTo(14.9f)
            relativeCubicTo(-1.45f, 0f, -2.8f, -0.43f, -3.93f, -1.17f)
            relativeArcTo(7.27f, 7.27f, 0f, false, false, 3.93f, 2.4f)
            close()
            this.setFillType(Path.FillType.WINDING)
        }
        eyePaint.style = Paint.Style.FILL
        eyePaint.color = -14289682
        paints.add(eyePaint)

        bodyPaint = Paint()
        bodyPath = PathBuilder().apply {
            // The first contour is a thin sliver between an arc ending at 28,9 and an arc back to
            // about 29.77,13.73, its start; the second, from 16.94,23.92, opens with a curve
            // reaching 4.39 left and 4.4 down.
            moveTo(29.76f, 13.73f)
            arcTo(7.2f, 7.2f, 0f, false, true, 28.0f, 9.0f)
            relativeHorizontalTo(-1.41f)
            relativeArcTo(7.26f, 7.26f, 0f, false, false, 3.18f, 4.73f)
            close()
            moveTo(16.94f, 23.92f)
            relativeCubicTo(-2.4f, 0f, -4.39f, 2.0f, -4.39f, 4.4f)
            relativeCubicTo(0f, 1.67f, 0.98f, 3.13f, 2.37f, 3.86f)
            relativeArcTo(4.35f, 4.35f, 0f, false, true, 4.82f, -6.71f)
            IconPathDrawer.drawShape222(this)
            relativeCubicTo(-0.42f, -0.05f, -0.85f, -0.09f, -1.29f, -0.09f)
            IconPathDrawer.drawGlyph092(this)
            relativeLineTo(-0.01f, 4.02f)
            relativeCubicTo(-0.4f, -0.13f, -0.8f, -0.18f, -1.25f, -0.18f)
            close()
            this.setFillType(Path.FillType.WINDING)
        }
        bodyPaint.style = Paint.Style.FILL
        bodyPaint.color = -119723
        paints.add(bodyPaint)

        rimPaint = Paint()
        rimPath = PathBuilder().apply {
            // The 10.6-unit vertical run and the following arcs of radius 9.5 and 9.55 bend the
            // outline down and back up; verticalTo(19.09) sets an absolute y while keeping the
            // current x.
            moveTo(33.69f, 16.06f)
            IconPathDrawer.drawNickTiny(this)
            IconPathDrawer.drawGlyph596(this)
            relativeCubicTo(-2.69f, 0f, -5.18f, -0.88f, -7.22f, -2.34f)
            relativeVerticalTo(10.6f)
            relativeArcTo(9.5f, 9.5f, 0f, false, true, -14.97f, 7.82f)
            relativeArcTo(9.5f, 9.5f, 0f, false, false, 6.97f, 3.05f)
            relativeArcTo(9.55f, 9.55f, 0f, false, false, 9.54f, -9.55f)
            verticalTo(19.09f)
            // The same ringSegment helper also appears in highlightPath after verticalTo(17.77),
            // so changes to it reshape both layers.
            IconPathDrawer.ringSegment(this)
            IconPathDrawer.drawLowDip(this)
            relativeCubicTo(-0.5f, 0f, -1.0f, -0.06f, -1.5f, -0.16f)
            close()
            this.setFillType(Path.FillType.WINDING)
        }
        rimPaint.style = Paint.Style.FILL
        rimPaint.color = -119723
        paints.add(rimPaint)

        highlightPaint = Paint()
        highlightPath = PathBuilder().apply {
            // The first contour follows the rim's pattern: a vertical run to y 17.77, ringSegment,
            // then arcs of radius about 4.4 and 9.55 before close() returns to 26.48,28.32.
            moveTo(26.48f, 28.32f)
            verticalTo(17.77f)
            IconPathDrawer.ringSegment(this)
            relativeVerticalTo(-4.03f)
            relativeArcTo(7.18f, 7.18f, 0f, false, true, -3.92f, -2.33f)
            arcTo(7.23f, 7.23f, 0f, false, true, 26.6f, 9.0f)
            IconPathDrawer.drawBackSweep(this)
            IconPathDrawer.drawIconPath3(this)
            relativeArcTo(4.36f, 4.36f, 0f, false, true, -7.88f, 2.38f)
            relativeArcTo(4.37f, 4.37f, 0f, false, true, 3.3f, -8.03f)
            relativeVerticalTo(-4.07f)
            relativeArcTo(9.55f, 9.55f, 0f, false, false, -6.75f, 16.05f)
            relativeArcTo(9.55f, 9.55f, 0f, false, false, 15.0f, -7.82f)
            close()
            // The remaining contours are small closed shapes between roughly x 28 and 44 and y 33
            // and 38, each opened by moveTo or relativeMoveTo and sealed with close().
            moveTo(30.45f, 36.8f)
            relativeCubicTo(-0.55f, 0f, -0.87f, -0.47f, -0.87f, -1.22f)
            relativeCubicTo(0f, -0.73f, 0.33f, -1.22f, 0.87f, -1.22f)
            relativeCubicTo(0.53f, 0f, 0.84f, 0.47f, 0.84f, 1.22f)
            relativeSmoothCubicTo(-0.3f, 1.22f, -0.84f, 1.22f, true)
            close()
            relativeMoveTo(-1.86f, 0.69f)
            IconPathDrawer.drawGlyph215(this)
            IconPathDrawer.drawDipStroke(this)
            IconPathDrawer.drawGlyphStem(this)
            relativeCubicTo(0.18f, 0.4f, 0.6f, 0.7f, 1.15f, 0.7f)
            relativeCubicTo(0.95f, 0f, 1.59f, -0.77f, 1.59f, -2.0f)
            relativeCubicTo(0f, -1.22f, -0.64f, -1.99f, -1.57f, -1.99f)
            relativeCubicTo(-0.54f, 0f, -0.94f, 0.32f, -1.12f, 0.71f)
            IconPathDrawer.drawNickTiny(this)
            relativeVerticalTo(-2.04f)
            IconPathDrawer.drawLeftTick(this)
            relativeVerticalTo(5.24f)
            close()
            moveTo(34.83f, 37.57f)
            relativeCubicTo(0.86f, 0f, 1.41f, -0.28f, 1.7f, -0.75f)
            relativeLineTo(-0.76f, -0.48f)
            relativeArcTo(0.96f, 0.96f, 0f, false, true, -0.87f, 0.45f)
            relativeCubicTo(-0.6f, 0f, -0.94f, -0.41f, -0.97f, -0.97f)
            IconPathDrawer.drawIconPath496(this)
            relativeLineTo(0.02f, -0.39f)
            relativeCubicTo(0f, -1.13f, -0.67f, -1.85f, -1.8f, -1.85f)
            relativeCubicTo(-1.08f, 0f, -1.9f, 0.8f, -1.9f, 1.95f)
            relativeCubicTo(0f, 1.23f, 0.74f, 2.04f, 1.94f, 2.04f)
            close()
            // relativeMoveTo after close starts an inner contour; under WINDING it shows as a hole
            // only if it winds opposite to the contour around it, so reversing its segment order
            // can fill it in.
            relativeMoveTo(-0.9f, -2.4f)
            relativeCubicTo(0.05f, -0.62f, 0.38f, -0.9f, 0.85f, -0.9f)
            relativeCubicTo(0.5f, 0f, 0.8f, 0.3f, 0.81f, 0.9f)
            relativeHorizontalTo(-1.66f)
            close()
            moveTo(38.71f, 37.56f)
            relativeCubicTo(0.22f, 0f, 0.42f, -0.03f, 0.63f, -0.12f)
            relativeVerticalTo(-0.74f)
            relativeCubicTo(-0.13f, 0.04f, -0.23f, 0.05f, -0.33f, 0.05f)
            relativeCubicTo(-0.25f, 0f, -0.38f, -0.13f, -0.38f, -0.41f)
            IconPathDrawer.drawIconPath347(this)
            IconPathDrawer.drawGlyphRise(this)
            IconPathDrawer.drawDropStroke(this)
            this.relativeHorizontalTo(-0.71f)
            relativeVerticalTo(-1.2f)
            relativeLineTo(-1.06f, 0.46f)
            IconPathDrawer.drawIconPart56(this)
            IconPathDrawer.drawSlopeDownSixth(this)
            IconPathDrawer.drawIconPart58(this)
            this.relativeHorizontalTo(0.6f)
            IconPathDrawer.appendSlantLeft(this)
            relativeCubicTo(0f, 0.7f, 0.4f, 1.08f, 1.14f, 1.08f)
            close()
            moveTo(42.4f, 37.49f)
            IconPathDrawer.drawArrowStub(this)
            relativeLineTo(-0.26f, -0.72f)
            IconPathDrawer.drawGlyph564(this)
            relativeCubicTo(0f, -0.86f, -0.5f, -1.4f, -1.6f, -1.4f)
            relativeCubicTo(-0.79f, 0f, -1.44f, 0.35f, -1.64f, 1.03f)
            relativeLineTo(0.95f, 0.19f)
            relativeCubicTo(0.1f, -0.34f, 0.3f, -0.49f, 0.65f, -0.49f)
            relativeCubicTo(0.4f, 0f, 0.61f, 0.25f, 0.61f, 0.59f)
            IconPathDrawer.drawShape852(this)
            relativeLineTo(-0.9f, 0.12f)
            relativeCubicTo(-1.0f, 0.13f, -1.42f, 0.57f, -1.42f, 1.2f)
            relativeCubicTo(0f, 0.67f, 0.49f, 1.12f, 1.24f, 1.12f)
            relativeCubicTo(0.49f, 0f, 0.87f, -0.22f, 1.07f, -0.6f)
            IconPathDrawer.drawGlyphTail(this)
            relativeLineTo(0.18f, 0.52f)
            close()
            relativeMoveTo(-1.55f, -1.1f)
            relativeCubicTo(0f, -0.34f, 0.22f, -0.53f, 0.67f, -0.6f)
            relativeLineTo(0.65f, -0.08f)
            IconPathDrawer.drawPathStep52(this)
            relativeCubicTo(0f, 0.56f, -0.3f, 0.87f, -0.75f, 0.87f)
            relativeCubicTo(-0.37f, 0f, -0.57f, -0.2f, -0.57f, -0.49f)
            close()
            // Fill type belongs to the whole path, not to each contour, so one call after all
            // contours covers every shape above.
            this.setFillType(Path.FillType.WINDING)
        }
        highlightPaint.style = Paint.Style.FILL
        // -1 is opaque white; drawn last, this layer sits above every other fill.
        highlightPaint.color = -1
        paints.add(highlightPaint)
        MethodCollector.o(3349)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3431)
        // Called with 48 before any drawing, matching the 0 to 48 range the path coordinates fall
        // in.
        drawScaled(canvas, 48f)
        // Clip first, then fill strictly back to front; the highlight layer must stay last or any
        // layer drawn after it would cover its small shapes.
        canvas.apply {
            // Clip to frame path
            clipPath(framePath.path)

            // Draw stroke backdrop
            drawPath(strokePath.path, strokePaint)

            // Draw eye path
            drawPath(eyePath.path, eyePaint)

            // Draw body path
            drawPath(bodyPath.path, bodyPaint)

            // Draw rim path
            drawPath(rimPath.path, rimPaint)

            // Draw highlight path
            drawPath(highlightPath.path, highlightPaint)
        }
        MethodCollector.o(3431)
    }
}
