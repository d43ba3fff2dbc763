/*
 * Uses the same two-layer arrangement. Glyph outlines with counter loops in the inherited
 * pathBuilder are painted with the inherited paint, and an overlay from
 * IconPathDrawer.drawSettingsIcon is painted on top with overlayPaint. Each counter loop winds
 * opposite to its outline, which makes it a hole under WINDING, and each loop's relative segments
 * sum to zero, so it closes wherever it starts.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class UserProfileIcon : PathDrawable() {
    private val path: PathBuilder
    private val overlayPaint: Paint

    init {
        pathBuilder.apply {
            // The outline starts at its bottom, (27.15, 28.24), and heads left and up, which is
            // clockwise on screen.
            moveTo(27.15f, 28.24f)
            relativeCubicTo(-2.27f, 0f, -3.8f, -1.2f, -3.8f, -2.96f)
            relativeCubicTo(0f, -1.35f, 0.93f, -2.32f, 2.1f, -2.54f)
            IconPathDrawer.drawTinyDipSeven(this)
            relativeCubicTo(-0.9f, -0.17f, -1.63f, -1.05f, -1.63f, -2.12f)
            relativeCubicTo(0f, -1.57f, 1.34f, -2.64f, 3.33f, -2.64f)
            relativeSmoothCubicTo(3.35f, 1.07f, 3.35f, 2.64f, true)
            relativeCubicTo(0f, 1.07f, -0.75f, 1.95f, -1.64f, 2.12f)
            IconPathDrawer.drawShape484(this)
            relativeArcTo(2.52f, 2.52f, 0f, false, true, 2.08f, 2.54f)
            relativeCubicTo(0f, 1.77f, -1.5f, 2.96f, -3.79f, 2.96f)
            close()

            // First counter loop, 4.19 wide and 3.6 tall, offset from the point close() leaves
            // current. It runs left, bottom, right, top, counterclockwise and against the outline.
            relativeMoveTo(-2.09f, -3.07f)
            relativeCubicTo(0f, 1.08f, 0.83f, 1.8f, 2.09f, 1.8f)
            relativeCubicTo(1.26f, 0f, 2.1f, -0.72f, 2.1f, -1.8f)
            relativeCubicTo(0f, -1.09f, -0.84f, -1.8f, -2.1f, -1.8f)
            relativeCubicTo(-1.26f, 0f, -2.09f, 0.71f, -2.09f, 1.8f)
            close()

            // Second counter loop, 3.56 wide and about 3.1 tall, wound the same counterclockwise
            // way as the first.
            relativeMoveTo(0.31f, -4.52f)
            relativeCubicTo(0f, 0.92f, 0.73f, 1.57f, 1.78f, 1.57f)
            relativeCubicTo(1.06f, 0f, 1.78f, -0.65f, 1.78f, -1.57f)
            relativeCubicTo(0f, -0.9f, -0.72f, -1.54f, -1.78f, -1.54f)
            relativeCubicTo(-1.05f, 0f, -1.78f, 0.64f, -1.78f, 1.54f)
            close()

            // An oval from (21.77, 23.07) through top (18.02, 17.92), left (14.28, 23.07) and
            // bottom (18.02, 28.22), counterclockwise, 7.49 wide and 10.3 tall.
            moveTo(21.77f, 23.07f)
            relativeCubicTo(0f, -3.1f, -1.43f, -5.15f, -3.75f, -5.15f)
            relativeCubicTo(-2.31f, 0f, -3.74f, 2.04f, -3.74f, 5.15f)
            relativeCubicTo(0f, 3.11f, 1.43f, 5.15f, 3.74f, 5.15f)
            relativeCubicTo(2.32f, 0f, 3.75f, -2.04f, 3.75f, -5.15f)
            close()

            // The inner loop, 4.13 wide and 7.64 tall, runs bottom, left, top, right, which is
            // clockwise, so it is cut from the oval. Its placement depends on where
            // drawIconShape33 leaves the current point.
            IconPathDrawer.drawIconShape33(this)
            relativeCubicTo(-1.24f, 0f, -2.06f, -1.45f, -2.06f, -3.82f)
            relativeCubicTo(0f, -2.36f, 0.82f, -3.82f, 2.06f, -3.82f)
            relativeCubicTo(1.24f, 0f, 2.07f, 1.46f, 2.07f, 3.82f)
            relativeCubicTo(0f, 2.37f, -0.83f, 3.82f, -2.07f, 3.82f)
            close()

            // A closed piece anchored at (10.4, 27.5), with an 8.87-unit rise and a 7.94-unit drop
            // among its segments.
            moveTo(10.4f, 27.5f)
            IconPathDrawer.drawSmallCurve4(this)
            IconPathDrawer.drawTinyArc(this)
            IconPathDrawer.drawIconPath674(this)
            relativeVerticalTo(-8.87f)
            IconPathDrawer.appendArcHalfDiagonal(this)
            IconPathDrawer.drawStepLeftLarge(this)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.33f, 0.13f)
            relativeLineTo(-2.14f, 1.9f)
            relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.14f, 0.3f)
            IconPathDrawer.drawGlyphPart09(this)
            relativeCubicTo(0f, 0.18f, 0.21f, 0.27f, 0.34f, 0.16f)
            relativeLineTo(2.37f, -2.16f)
            IconPathDrawer.drawStemCorner(this)
            relativeVerticalTo(7.94f)
            close()

            // The same oval shifted 18.26 to the right, centred near (36.28, 23.07).
            moveTo(40.03f, 23.07f)
            relativeCubicTo(0f, -3.1f, -1.42f, -5.15f, -3.75f, -5.15f)
            relativeCubicTo(-2.3f, 0f, -3.74f, 2.04f, -3.74f, 5.15f)
            relativeCubicTo(0f, 3.11f, 1.43f, 5.15f, 3.74f, 5.15f)
            relativeCubicTo(2.33f, 0f, 3.75f, -2.04f, 3.75f, -5.15f)
            close()

            // Uses the same helper and the same clockwise inner loop as the first oval, with
            // control values that differ only by hundredths.
            IconPathDrawer.drawIconShape33(this)
            relativeCubicTo(-1.23f, 0f, -2.06f, -1.45f, -2.06f, -3.82f)
            relativeCubicTo(0f, -2.36f, 0.83f, -3.82f, 2.06f, -3.82f)
            relativeCubicTo(1.25f, 0f, 2.07f, 1.46f, 2.07f, 3.82f)
            relativeCubicTo(0f, 2.37f, -0.82f, 3.82f, -2.07f, 3.82f)
            close()

            setFillType(Path.FillType.WINDING)
        }
        overlayPaint = Paint()
        path = PathBuilder().apply {
            IconPathDrawer.drawSettingsIcon(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
