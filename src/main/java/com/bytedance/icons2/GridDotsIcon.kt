/*
 * Draws a white glyph in a 48-unit box from five filled paths: three faint layers at alpha 76,
 * then a solid ellipse and a solid frame on top. The faint paths are stitched together from
 * IconPathDrawer helpers whose segments continue from wherever the pen was left, so the order of
 * the calls and the moves between them decide where each piece lands. init builds every path once,
 * and drawContent draws them back to front, starting with the inherited path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridDotsIcon : PathDrawable() {
    private val dotPath = PathBuilder()
    private val dotPaint = Paint()
    private val ringPath = PathBuilder()
    private val ringPaint = Paint()
    private val bodyPath = PathBuilder()
    private val bodyPaint = Paint()
    private val notchPath = PathBuilder()
    private val notchPaint = Paint()

    init {
        // The inherited path and paint form the bottom layer; 76 of 255 is about 30 percent
        // opacity, and alpha must follow color because setting color resets it.
        paint.run {
            with(pathBuilder) {
                moveTo(9f, 11f)
                IconPathDrawer.drawShapeRau(this)
                IconPathDrawer.drawSpoolLine(this)
                IconPathDrawer.drawShape493(this)
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            color = -1
            alpha = 76
        }
        dotPaint.run {
            with(dotPath) {
                moveTo(15f, 15f)
                IconPathDrawer.drawTriplePeak(this)
                IconPathDrawer.drawShapeRu(this)
                IconPathDrawer.drawIconPath45(this)
                IconPathDrawer.drawCrossBar3(this)
                IconPathDrawer.drawZigzag3(this)
                IconPathDrawer.drawGlyph094(this)
                IconPathDrawer.drawSquareWaveA(this)
                // Starts a fresh subpath 12 right and 12 down from wherever the helpers above
                // ended, so changing any of those helpers moves everything after this call.
                relativeMoveTo(12f, 12f)
                IconPathDrawer.drawGlyphAtF(this)
                IconPathDrawer.drawLineCloseSix(this)
                relativeMoveTo(-12f, -6f)
                IconPathDrawer.drawShape765(this)
                // With EVEN_ODD, pieces of this path that lie on top of one another cancel and
                // leave holes.
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -1
            alpha = 76
        }
        paints.add(dotPaint)
        ringPaint.run {
            with(ringPath) {
                // Separate subpaths begin at (37, 9), (33, 33), (15, 33) and (21, 33); the
                // absolute moveTo calls keep each one independent of where the previous helper
                // stopped.
                moveTo(37f, 9f)
                IconPathDrawer.drawIconPart23(this)
                IconPathDrawer.traceZigzag(this)
                IconPathDrawer.drawSquareLeft(this)
                close()
                moveTo(33f, 33f)
                IconPathDrawer.traceZigzag(this)
                IconPathDrawer.appendSquareFour(this)
                IconPathDrawer.drawLineNeg4(this)
                IconPathDrawer.drawPath32(this)
                moveTo(15f, 33f)
                IconPathDrawer.drawGlyph094(this)
                IconPathDrawer.drawBlob(this)
                IconPathDrawer.drawOffsetLine(this)
                moveTo(21f, 33f)
                IconPathDrawer.drawShape765(this)
                IconPathDrawer.drawSlantedBox(this)
                IconPathDrawer.drawIconPath45(this)
                IconPathDrawer.drawFooterBar(this)
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            color = -1
            alpha = 76
        }
        paints.add(ringPaint)
        bodyPaint.run {
            with(bodyPath) {
                moveTo(30.46f, 21f)
                // Four curves around (24, 21) pass through (30.46, 21), (24, 27.92), (17.54, 21)
                // and (24, 14.08), giving an ellipse 12.92 wide and 13.84 tall.
                relativeCubicTo(0f, 3.82f, -2.9f, 6.92f, -6.46f, 6.92f)
                relativeCubicTo(-3.57f, 0f, -6.46f, -3.1f, -6.46f, -6.92f)
                relativeSmoothCubicTo(2.9f, -6.92f, 6.46f, -6.92f, true)
                relativeCubicTo(3.57f, 0f, 6.46f, 3.1f, 6.46f, 6.92f)
                close()
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            // No alpha is set, so this ellipse and the frame below are fully opaque.
            color = -1
        }
        paints.add(bodyPaint)
        notchPaint.run {
            with(notchPath) {
                moveTo(34.08f, 4f)
                // The outer contour starts at y 4 and meets the left edge at x 4; each straight
                // side runs 20.16 units, from 13.92 to 34.08, and the corners come from a helper
                // plus a radius-44.6 arc.
                horizontalTo(13.92f)
                IconPathDrawer.drawIconShape31(this)
                arcTo(44.6f, 44.6f, 0f, false, false, 4f, 13.92f)
                relativeVerticalTo(20.16f)
                IconPathDrawer.drawIconPath014(this)
                relativeHorizontalTo(20.16f)
                IconPathDrawer.drawIconPath454(this)
                verticalTo(13.92f)
                IconPathDrawer.drawGlyph784(this)
                arcTo(44.6f, 44.6f, 0f, false, false, 34.08f, 4f)
                close()
                // This second contour traces an inner edge about 4 units inside the outer one;
                // under EVEN_ODD it is cut out, so the result is a frame, not a filled square.
                moveTo(9.64f, 8.33f)
                relativeCubicTo(0.2f, -0.1f, 0.53f, -0.21f, 1.24f, -0.27f)
                cubicTo(11.6f, 8f, 12.57f, 8f, 14f, 8f)
                IconPathDrawer.drawTwoLeaves(this)
                IconPathDrawer.drawIconPath572(this)
                IconPathDrawer.drawLineLong20(this)
                IconPathDrawer.drawCurveHookC(this)
                relativeCubicTo(-0.21f, 0.1f, -0.54f, 0.21f, -1.25f, 0.27f)
                relativeCubicTo(-0.33f, 0.03f, -0.7f, 0.04f, -1.13f, 0.05f)
                relativeLineTo(0.01f, -1f)
                // Between the two 0.01 steps the inner edge swings up through (24, 32) instead of
                // running straight, so the solid part of the frame bulges up into the opening
                // there.
                cubicTo(36f, 35.16f, 29.33f, 32f, 24f, 32f)
                relativeSmoothCubicTo(-12f, 3.17f, -12f, 6.98f, true)
                relativeLineTo(0.01f, 1f)
                relativeCubicTo(-0.43f, 0f, -0.8f, -0.01f, -1.13f, -0.04f)
                relativeArcTo(3.29f, 3.29f, 0f, false, true, -1.24f, -0.27f)
                relativeArcTo(3f, 3f, 0f, false, true, -1.31f, -1.3f)
                IconPathDrawer.drawDiagonalCross4(this)
                cubicTo(8f, 36.4f, 8f, 35.43f, 8f, 34f)
                IconPathDrawer.drawGlyph456(this)
                IconPathDrawer.drawGlyphSA(this)
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -1
        }
        paints.add(notchPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The opaque body and frame are drawn last so that they cover the translucent layers
        // wherever they overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(dotPath.path, dotPaint)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(notchPath.path, notchPaint)
    }
}
