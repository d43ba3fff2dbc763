/*
 * Draws a layered badge inside a clip: a background circle, a rounded rectangle with a small
 * pointed tab below it, glyph shapes, and a translucent dark overlay. The constructor builds each
 * path once and appends each fill paint to paints in drawing order. Several contours get parts of
 * their outline from IconPathDrawer helpers, so the relative commands that follow those helpers
 * depend on where each helper leaves the pen. drawContent calls drawScaled with 48.0f, clips, and
 * then paints the five layers back to front.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedBadgeIcon2 : PathDrawable() {

    private val badgePaint: Paint
    private val badgePath: PathBuilder
    private val bodyPaint: Paint
    private val bodyPath: PathBuilder
    private val circlePaint: Paint
    private val circlePath: PathBuilder
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val leafPaint: Paint
    private val leafPath: PathBuilder
    private val shadowPaint: Paint
    private val shadowPath: PathBuilder

    init {
        MethodCollector.i(3395)
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            // Used only as a clip in drawContent. Its shape comes from
            // IconPathDrawer.drawClipBounds.
            IconPathDrawer.drawClipBounds(this)
            setFillType(Path.FillType.WINDING)
        }
        circlePaint = Paint()
        circlePath = PathBuilder().apply {
            IconPathDrawer.appendCircleStart(this)
            val circle = this
            // A chord of 48 equals twice the radius of 24, so each arc is exactly a half circle.
            // Going right by 48 and then back by -48 closes a full circle.
            circle.relativeArcTo(24.0f, 24.0f, 0.0f, true, false, 48.0f, 0.0f)
            circle.relativeArcTo(24.0f, 24.0f, 0.0f, false, false, -48.0f, 0.0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        circlePaint.apply {
            style = Paint.Style.FILL
            // Uses the same color int as bodyPaint, so the glyph shapes share the circle's color.
            color = -65794
        }
        paints.add(circlePaint)
        badgePaint = Paint()
        // A rectangle with 5.13-radius corners. Its y values close exactly: starting at 29.83, the
        // left edge reaches 15.76, the top-left arc rises 5.14, the top-right arc drops 5.14, and
        // the final 14.07 brings it back to 15.76 + 14.07 = 29.83.
        badgePath = PathBuilder().apply {
            moveTo(40.22f, 29.83f)
            relativeArcTo(5.13f, 5.13f, 0.0f, false, true, -5.12f, 5.14f)
            IconPathDrawer.appendMoveTwelveNine(this)
            relativeArcTo(5.13f, 5.13f, 0.0f, false, true, -5.12f, -5.14f)
            verticalTo(15.76f)
            relativeArcTo(5.13f, 5.13f, 0.0f, false, true, 5.12f, -5.14f)
            relativeHorizontalTo(22.2f)
            relativeArcTo(5.13f, 5.13f, 0.0f, false, true, 5.12f, 5.14f)
            relativeVerticalTo(14.07f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        badgePaint.apply {
            style = Paint.Style.FILL
            color = -16720030
        }
        paints.add(badgePaint)
        leafPaint = Paint()
        // A small tab that runs about 5.1 units down from near y 34.1. Its tip is two short arcs,
        // 1.51 across.
        leafPath = PathBuilder().apply {
            relativeMoveTo(28.0f, 34.1f)
            relativeLineTo(-3.3f, -0.21f)
            relativeVerticalTo(-0.09f)
            relativeLineTo(-0.7f, 0.04f)
            relativeLineTo(-0.7f, -0.04f)
            IconPathDrawer.appendLeafSegment(this)
            relativeLineTo(-3.3f, 0.2f)
            relativeLineTo(3.16f, 5.13f)
            relativeLineTo(0.08f, 0.12f)
            val leaf = this
            leaf.relativeArcTo(0.87f, 0.87f, 0.0f, false, false, 1.51f, 0.0f)
            leaf.relativeArcTo(0.6f, 0.6f, 0.0f, false, false, 0.1f, -0.13f)
            relativeLineTo(3.14f, -5.12f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        leafPaint.apply {
            style = Paint.Style.FILL
            // Uses the same color int as badgePaint, so the tab and the rectangle read as one
            // shape.
            color = -16720030
        }
        paints.add(leafPaint)
        bodyPaint = Paint()
        // Three glyph groups start at the absolute points x 14.88, 25.85 and 33.23. Each group
        // opens with drawTwinArcs and then starts an inner contour with relativeMoveTo, so every
        // inner contour is placed relative to where drawTwinArcs ends.
        bodyPath = PathBuilder().apply {
            moveTo(14.88f, 24.69f)
            IconPathDrawer.drawTwinArcs(this)
            relativeMoveTo(0.42f, -4.22f)
            relativeCubicTo(-0.61f, 0.05f, -1.2f, 0.32f, -1.63f, 0.76f)
            IconPathDrawer.appendGlyphStroke(this)
            relativeHorizontalTo(-1.91f)
            IconPathDrawer.appendGlyphCorner(this)
            IconPathDrawer.drawShortSegment(this)
            IconPathDrawer.drawDipStroke(this)
            // firstGlyph, secondGlyph and thirdGlyph all point to this same builder, so their
            // calls add to the same path as the plain calls around them.
            val firstGlyph = this
            firstGlyph.relativeSmoothCubicTo(0.46f, 0.82f, 1.61f, 0.82f, false)
            firstGlyph.relativeCubicTo(0.0f, 0.0f, 2.7f, -0.1f, 2.7f, -2.98f)
            firstGlyph.relativeCubicTo(0.0f, 0.0f, -0.1f, -2.92f, -2.7f, -2.92f)
            close()
            moveTo(18.62f, 18.0f)
            IconPathDrawer.appendGlyphCurve(this)
            relativeSmoothCubicTo(0.87f, -0.04f, 0.87f, 1.59f, false)
            relativeVerticalTo(4.72f)
            IconPathDrawer.drawTailSegment(this)
            relativeVerticalTo(-5.16f)
            relativeSmoothCubicTo(0.08f, -3.0f, -2.72f, -3.0f, false)
            close()
            moveTo(25.85f, 24.69f)
            IconPathDrawer.drawTwinArcs(this)
            relativeMoveTo(0.0f, -4.2f)
            val secondGlyph = this
            secondGlyph.relativeSmoothCubicTo(-3.16f, 0.0f, -3.16f, 2.96f, false)
            secondGlyph.relativeCubicTo(0.0f, 0.0f, -0.1f, 2.92f, 3.16f, 2.92f)
            secondGlyph.relativeCubicTo(0.0f, 0.0f, 3.24f, 0.0f, 3.24f, -2.92f)
            secondGlyph.relativeCubicTo(0.0f, 0.0f, 0.1f, -2.95f, -3.24f, -2.95f)
            close()
            moveTo(33.23f, 24.69f)
            IconPathDrawer.drawTwinArcs(this)
            relativeMoveTo(1.15f, -4.0f)
            relativeVerticalTo(0.53f)
            val thirdGlyph = this
            thirdGlyph.relativeArcTo(2.1f, 2.1f, 0.0f, false, false, -1.6f, -0.73f)
            thirdGlyph.relativeSmoothCubicTo(-2.72f, -0.12f, -2.72f, 2.93f, false)
            thirdGlyph.relativeCubicTo(0.0f, 0.0f, -0.03f, 2.84f, 2.64f, 2.84f)
            thirdGlyph.relativeCubicTo(0.0f, 0.0f, 1.08f, 0.05f, 1.68f, -0.73f)
            IconPathDrawer.appendGlyphHook(this)
            relativeSmoothCubicTo(0.13f, 1.4f, -1.22f, 1.4f, false)
            relativeHorizontalTo(-0.46f)
            relativeVerticalTo(1.7f)
            IconPathDrawer.appendGlyphDescender(this)
            relativeSmoothCubicTo(2.8f, 0.03f, 2.8f, -3.0f, false)
            IconPathDrawer.appendGlyphReturn(this)
            relativeHorizontalTo(-1.86f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        bodyPaint.apply {
            style = Paint.Style.FILL
            color = -65794
        }
        paints.add(bodyPaint)
        shadowPaint = Paint()
        // Filled with EVEN_ODD, so wherever the helper's contours overlap an odd number of times,
        // the area stays uncovered.
        shadowPath = PathBuilder().apply {
            IconPathDrawer.drawShadowOverlay(this)
            setFillType(Path.FillType.EVEN_ODD)
        }
        shadowPaint.apply {
            style = Paint.Style.FILL
            // color first: setting it resets the alpha
            color = -16777216
            // An alpha of 25 out of 255 is about 10 percent opacity, so the black only slightly
            // darkens what lies under it.
            alpha = 25
        }
        paints.add(shadowPaint)
        MethodCollector.o(3395)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3504)
        drawScaled(canvas, 48.0f)
        // Everything drawn below is limited to the clip outline, including the translucent
        // overlay.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(badgePath.path, badgePaint)
        canvas.drawPath(leafPath.path, leafPaint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        // Drawn last, so the overlay darkens every layer beneath it within the clip.
        canvas.drawPath(shadowPath.path, shadowPaint)
        MethodCollector.o(3504)
    }
}
