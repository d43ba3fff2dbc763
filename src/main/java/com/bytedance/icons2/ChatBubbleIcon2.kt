/*
 * Builds three separate paths in init and draws them in a fixed order. The inherited pathBuilder
 * is drawn first with the inherited paint, then backPath with backPaint, then frontPath with
 * frontPaint, so later paths paint over earlier ones where they overlap. Each builder gets its
 * fill type only after its contours are closed. The two extra Paint objects go into the inherited
 * paints list in the same order as their paths, and this class sets no color or style on them.
 * drawScaled runs first, so whatever it does to the canvas holds for all three drawPath calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon2 : PathDrawable() {
    /**
     * A second builder kept apart from the inherited pathBuilder so its contours can be drawn with
     * their own Paint.
     */
    private val backPath = PathBuilder()
    private val backPaint = Paint()
    /**
     * A third builder holding one tiny contour. It is drawn last, so it sits on top of both other
     * paths.
     */
    private val frontPath = PathBuilder()
    private val frontPaint = Paint()

    init {
        // The first contour ends with an absolute arc to (26, 24.7), the same coordinates this
        // opening move is given. close() therefore finds the current point already at that
        // position.
        pathBuilder.relativeMoveTo(26f, 24.7f)
        pathBuilder.relativeLineTo(-0.01f, 0.02f)
        pathBuilder.relativeArcToAlt(1.33f, 1.33f, 0f, false, false, -0.10f, 0.20f)
        pathBuilder.relativeCubicTo(-0.04f, 0.10f, -0.08f, 0.26f, -0.09f, 0.45f)
        pathBuilder.relativeCubicTo(-0.01f, 0.42f, 0.15f, 0.87f, 0.56f, 1.23f)
        pathBuilder.relativeCubicTo(0.37f, 0.32f, 0.90f, 0.54f, 1.56f, 0.69f)
        pathBuilder.relativeCubicTo(0.68f, 0.14f, 1.60f, 0.23f, 2.83f, 0.23f)
        // This absolute arc pins the point to (35.72, 25), however the relative cubics before it
        // add up.
        pathBuilder.arcTo(6.40f, 6.40f, 0f, false, false, 35.72f, 25f)
        pathBuilder.relativeArcToAlt(9.66f, 9.66f, 0f, false, false, 1.42f, -2.37f)
        IconPathDrawer.drawGlyph79(pathBuilder)
        pathBuilder.relativeArcToAlt(1.26f, 1.26f, 0f, false, false, 0.12f, -0.52f)
        pathBuilder.relativeCubicTo(0f, -0.37f, -0.15f, -0.76f, -0.49f, -1.07f)
        pathBuilder.relativeCubicTo(-0.30f, -0.28f, -0.73f, -0.45f, -1.22f, -0.56f)
        pathBuilder.relativeArcToAlt(9.49f, 9.49f, 0f, false, false, -2.02f, -0.17f)
        pathBuilder.relativeArcToAlt(8.50f, 8.50f, 0f, false, false, -5.70f, 2.20f)
        pathBuilder.arcTo(9.99f, 9.99f, 0f, false, false, 26f, 24.7f)
        pathBuilder.close()

        // The arc before close() ended at the absolute point (26, 24.7), so this offset places the
        // second contour at (35.14, 22.36).
        pathBuilder.relativeMoveTo(9.14f, -2.34f)
        pathBuilder.relativeArcToAlt(7.61f, 7.61f, 0f, false, true, -0.91f, 1.42f)
        pathBuilder.relativeArcToAlt(4.47f, 4.47f, 0f, false, true, -3.48f, 1.80f)
        pathBuilder.relativeCubicTo(-1.15f, 0f, -1.92f, -0.08f, -2.42f, -0.19f)
        pathBuilder.relativeCubicTo(-0.17f, -0.03f, -0.30f, -0.07f, -0.40f, -0.10f)
        pathBuilder.relativeArcToAlt(7.4f, 7.4f, 0f, false, true, 1.20f, -1.34f)
        pathBuilder.relativeArcToAlt(6.57f, 6.57f, 0f, false, true, 4.41f, -1.72f)
        pathBuilder.relativeCubicTo(0.78f, 0f, 1.29f, 0.06f, 1.60f, 0.13f)
        pathBuilder.close()

        // An absolute move, so the third contour's position does not depend on where the second
        // one ended.
        pathBuilder.moveTo(21.51f, 24.72f)
        IconPathDrawer.drawTinyDipTwo(pathBuilder)
        pathBuilder.relativeArcToAlt(2.76f, 2.76f, 0f, false, false, -0.12f, -0.2f)
        pathBuilder.relativeArcToAlt(9.98f, 9.98f, 0f, false, false, -1.73f, -2f)
        pathBuilder.relativeArcToAlt(8.50f, 8.50f, 0f, false, false, -5.70f, -2.2f)
        pathBuilder.relativeCubicTo(-0.87f, 0f, -1.52f, 0.06f, -2.02f, 0.17f)
        pathBuilder.relativeCubicTo(-0.50f, 0.11f, -0.91f, 0.28f, -1.22f, 0.56f)
        pathBuilder.relativeCubicTo(-0.34f, 0.30f, -0.50f, 0.70f, -0.49f, 1.07f)
        pathBuilder.relativeArcToAlt(1.33f, 1.33f, 0f, false, false, 0.12f, 0.52f)
        IconPathDrawer.drawShape524(pathBuilder)
        pathBuilder.relativeArcToAlt(6.1f, 6.1f, 0f, false, false, 0.34f, 0.72f)
        pathBuilder.relativeCubicTo(0.24f, 0.45f, 0.60f, 1.04f, 1.10f, 1.65f)
        pathBuilder.relativeArcToAlt(6.4f, 6.4f, 0f, false, false, 4.96f, 2.5f)
        pathBuilder.relativeCubicTo(1.23f, 0f, 2.15f, -0.08f, 2.83f, -0.22f)
        pathBuilder.relativeArcToAlt(3.4f, 3.4f, 0f, false, false, 1.56f, -0.7f)
        pathBuilder.relativeCubicTo(0.40f, -0.35f, 0.57f, -0.80f, 0.56f, -1.22f)
        pathBuilder.relativeArcToAlt(1.46f, 1.46f, 0f, false, false, -0.18f, -0.65f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(-9.16f, -2.36f)
        pathBuilder.relativeCubicTo(0.32f, -0.07f, 0.83f, -0.13f, 1.60f, -0.13f)
        pathBuilder.relativeCubicTo(1.98f, 0f, 3.44f, 0.85f, 4.43f, 1.72f)
        pathBuilder.relativeArcToAlt(8.04f, 8.04f, 0f, false, true, 1.20f, 1.33f)
        pathBuilder.relativeCubicTo(-0.10f, 0.04f, -0.24f, 0.08f, -0.40f, 0.11f)
        pathBuilder.relativeCubicTo(-0.50f, 0.11f, -1.28f, 0.20f, -2.43f, 0.20f)
        pathBuilder.relativeArcToAlt(4.47f, 4.47f, 0f, false, true, -3.48f, -1.81f)
        pathBuilder.relativeArcToAlt(7.72f, 7.72f, 0f, false, true, -0.92f, -1.42f)
        pathBuilder.close()
        // One fill rule covers all of pathBuilder. With WINDING, overlapping contours traced in
        // the same direction stay filled instead of cancelling.
        pathBuilder.setFillType(Path.FillType.WINDING)

        // The line and the arc give a net offset of (0.21, -0.95) from this opening point before
        // drawGlyphRW continues the contour.
        backPath.relativeMoveTo(4.4f, 15.97f)
        backPath.relativeLineTo(-0.95f, 0.12f)
        backPath.relativeArcToAlt(0.97f, 0.97f, 0f, false, true, 1.16f, -1.07f)
        IconPathDrawer.drawGlyphRW(backPath)
        // run only groups the calls. It declares nothing and its result is discarded, so the
        // segments behave exactly as if written inline.
        run {
        backPath.relativeLineTo(0.03f, 0.01f)
        backPath.relativeArcToAlt(17.42f, 17.42f, 0f, false, false, 0.70f, 0.13f)
        backPath.relativeArcToAlt(56.3f, 56.3f, 0f, false, false, 9.28f, 0.79f)
        backPath.arcTo(23f, 23f, 0f, false, true, 21.69f, 17f)
        backPath.relativeArcToAlt(15.9f, 15.9f, 0f, false, true, 2.31f, 0.94f)
        backPath.relativeLineTo(0.04f, -0.02f)
        backPath.relativeCubicTo(0.43f, -0.2f, 1.05f, -0.46f, 1.86f, -0.72f)
        backPath.relativeArcToAlt(22.79f, 22.79f, 0f, false, true, 6.97f, -1.03f)
        backPath.relativeArcToAlt(56.52f, 56.52f, 0f, false, false, 10.03f, -0.93f)
        IconPathDrawer.drawGlyphRT(backPath)
        // These three short lines go (0.9, 0.83), back (-0.74, -0.10), then forward (0.75, 0.10).
        // The net result leaves the point 0.91 right and 0.83 down from where they started.
        backPath.relativeLineTo(0.9f, 0.83f)
        backPath.relativeLineTo(-0.74f, -0.10f)
        backPath.relativeLineTo(0.75f, 0.10f)
        IconPathDrawer.drawShape534(backPath)
        backPath.relativeLineTo(-0.02f, 0.08f)
        backPath.relativeArcToAlt(18.74f, 18.74f, 0f, false, true, -0.27f, 1.48f)
        backPath.relativeCubicTo(-0.20f, 0.97f, -0.52f, 2.32f, -1f, 3.8f)
        backPath.relativeCubicTo(-0.97f, 2.95f, -2.61f, 6.57f, -5.33f, 8.91f)
        backPath.relativeCubicTo(-2.8f, 2.42f, -6.33f, 2.47f, -9.03f, 1.98f)
        backPath.arcTo(19.03f, 19.03f, 0f, false, true, 24f, 31.07f)
        backPath.relativeArcToAlt(13.87f, 13.87f, 0f, false, true, -1.22f, 0.52f)
        backPath.relativeCubicTo(-0.86f, 0.33f, -2.06f, 0.73f, -3.44f, 0.97f)
        backPath.relativeCubicTo(-2.73f, 0.50f, -6.33f, 0.45f, -9.21f, -2.03f)
        backPath.relativeCubicTo(-2.77f, -2.37f, -4.43f, -6.04f, -5.4f, -9f)
        backPath.relativeArcToAlt(35.63f, 35.63f, 0f, false, true, -1.29f, -5.4f)
        IconPathDrawer.drawTinyDipThree(backPath)
        backPath.relativeLineTo(0.96f, -0.13f)
        backPath.close()

        // The inner contours of backPath start with relative moves, so each depends on where the
        // previous close() left the current point. Changing the outer contour moves these as well.
        backPath.relativeMoveTo(20.32f, 13.77f)
        backPath.relativeArcToAlt(17.1f, 17.1f, 0f, false, false, 3.74f, 1.14f)
        backPath.relativeCubicTo(2.50f, 0.45f, 5.47f, 0.34f, 7.78f, -1.65f)
        backPath.relativeCubicTo(2.40f, -2.06f, 3.94f, -5.36f, 4.88f, -8.23f)
        backPath.relativeArcToAlt(33.94f, 33.94f, 0f, false, false, 1.06f, -4.1f)
        backPath.relativeArcToAlt(58f, 58f, 0f, false, true, -9.31f, 0.77f)
        backPath.relativeCubicTo(-2.84f, 0f, -5.04f, 0.48f, -6.52f, 0.96f)
        backPath.relativeCubicTo(-0.72f, 0.23f, -1.26f, 0.46f, -1.63f, 0.63f)
        backPath.relativeVerticalTo(10.48f)
        backPath.close()

        backPath.relativeMoveTo(-1.98f, -10.26f)
        backPath.relativeCubicTo(-0.37f, -0.17f, -0.92f, -0.40f, -1.65f, -0.64f)
        backPath.relativeArcToAlt(21.08f, 21.08f, 0f, false, false, -6.45f, -0.95f)
        backPath.relativeArcToAlt(58.22f, 58.22f, 0f, false, true, -9.04f, -0.72f)
        backPath.relativeArcToAlt(34.22f, 34.22f, 0f, false, false, 0.99f, 3.76f)
        backPath.relativeCubicTo(0.93f, 2.86f, 2.45f, 6.11f, 4.8f, 8.14f)
        backPath.relativeCubicTo(2.25f, 1.92f, 5.13f, 2.04f, 7.62f, 1.6f)
        backPath.relativeArcToAlt(17.31f, 17.31f, 0f, false, false, 3.77f, -1.17f)
        IconPathDrawer.drawGlyph724(backPath)
        IconPathDrawer.drawClosingEdge(backPath)
        backPath.close()
        }
        backPath.setFillType(Path.FillType.WINDING)

        // backPaint is added right after its path is finished, and frontPaint follows the same
        // pattern below. This keeps paints in the same order as the drawPath calls in drawContent.
        paints.add(backPaint)

        // The line and the 0.75-radius arc have opposite offsets, (-0.9, -0.84) and (0.9, 0.84).
        // The arc therefore returns exactly to the start, and this contour is a thin sliver
        // between a chord and an arc.
        frontPath.relativeMoveTo(43.84f, 16.07f)
        frontPath.relativeLineTo(-0.9f, -0.84f)
        frontPath.relativeArcToAlt(0.75f, 0.75f, 0f, false, true, 0.9f, 0.84f)
        frontPath.close()
        frontPath.setFillType(Path.FillType.WINDING)

        paints.add(frontPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(backPath.path, backPaint)
        canvas.drawPath(frontPath.path, frontPaint)
    }
}
