/*
 * Draws an almond-shaped outline and a set of small rounded marks above it, all built once in the
 * constructor. The inherited pathBuilder holds an outer almond from (24, 13) to (24, 37), with
 * part of its right side supplied by IconPathDrawer.drawBadgeFlagged. It also holds an inner
 * almond running the other way, so WINDING fills only the band between them. fillPath, with
 * fillPaint, holds whatever drawShape204 adds at (24, 29), then pairs of marks mirrored about x =
 * 24 and one mark near x = 24. drawContent calls drawScaled with 48, then draws the almond and the
 * marks on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon03 : PathDrawable() {
    /**
     * Paint for the marks; appended to the inherited paints list at the end of init.
     */
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        // Left half of the outer almond: top (24, 13), leftmost point (6, 24.8), bottom (24, 37).
        pathBuilder.moveTo(24f, 13f)
        pathBuilder.cubicTo(12.55f, 13f, 6.82f, 20.52f, 6f, 24.8f)
        pathBuilder.cubicTo(6.82f, 29.08f, 12.55f, 37f, 24f, 37f)
        // The right side continues from (24, 37) through the helper and the curves below until
        // cubicTo lands back on (24, 13).
        IconPathDrawer.drawBadgeFlagged(pathBuilder, true)
        pathBuilder.relativeCubicTo(
            dx1 = 1.9f,
            dy1 = -3.97f,
            dx2 = 2.11f,
            dy2 = -8.89f,
            dx3 = 2f,
            dy3 = -8.8f
        )
        pathBuilder.relativeCubicTo(
            dx1 = -2.65f,
            dy1 = 2.06f,
            dx2 = -4.44f,
            dy2 = 2.22f,
            dx3 = -6.79f,
            dy3 = 1.48f
        )
        pathBuilder.cubicTo(34.24f, 14.98f, 29.87f, 13f, 24f, 13f)
        pathBuilder.close()
        // After close the current point is back at (24, 13), so this lands at (24, 35). That is 2
        // units above the outer bottom at 37, just as the inner top at 15 is 2 below 13.
        pathBuilder.relativeMoveTo(dx = 0f, dy = 22f)
        pathBuilder.cubicTo(13.92f, 35f, 8.97f, 28.3f, 8.05f, 24.8f)
        pathBuilder.cubicTo(8.95f, 21.37f, 13.86f, 15f, 24f, 15f)
        // Ends at (39.95, 24.8), the inner rightmost point, mirroring 8.05 on the left about x =
        // 24 (8.05 + 39.95 = 48).
        pathBuilder.relativeSmoothCubicTo(
            dx2 = 15.04f,
            dy2 = 6.37f,
            dx3 = 15.95f,
            dy3 = 9.8f,
            isMoreThanCurve = true
        )
        pathBuilder.cubicTo(39.03f, 28.3f, 34.08f, 35f, 24f, 35f)
        pathBuilder.close()
        // The inner almond goes bottom, left, top, right, against the outer one's top, left,
        // bottom. Under WINDING the two cancel inside, so only the band fills.
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        // No drawing happens before this move; whatever drawShape204 adds starts at (24, 29),
        // inside the inner almond.
        fillPath.moveTo(x = 24f, y = 29f)
        IconPathDrawer.drawShape204(fillPath)
        // Left mark: a small pill with radius-1 ends, starting at (8.25, 15.75) and reaching
        // (10.03, 15.26) and (8.57, 13.9).
        fillPath.moveTo(8.25f, 15.75f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.41f,
            dy = -0.09f
        )
        fillPath.relativeLineTo(dx = 0.37f, dy = -0.4f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -1.46f,
            dy = -1.36f
        )
        fillPath.relativeLineTo(dx = -0.4f, dy = 0.44f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 0.08f,
            dy = 1.4f
        )
        fillPath.close()
        // From (8.25, 15.75) this lands at (39.75, 15.75). The steps that follow are the left mark
        // mirrored about x = 24 and traced backwards, which keeps both pills turning the same way.
        fillPath.relativeMoveTo(dx = 31.5f, dy = 0f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 0.08f,
            dy = -1.41f
        )
        fillPath.relativeLineTo(dx = -0.4f, dy = -0.44f)
        // largeArc is true here but false in the matching left arc. The chord (-1.46, 1.36) is
        // about 1.995, against a diameter of 2, so either flag gives nearly the same half circle.
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = true,
            sweep = false,
            dx = -1.46f,
            dy = 1.36f
        )
        fillPath.relativeLineTo(dx = 0.37f, dy = 0.4f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.4f,
            dy = 0.09f
        )
        fillPath.close()
        // From (39.75, 15.75) this gives (36.09, 12.14), the start of the right-hand slanted mark.
        fillPath.relativeMoveTo(dx = -3.66f, dy = -3.61f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -0.24f,
            dy = -1.4f
        )
        fillPath.relativeCubicTo(
            dx1 = -0.33f,
            dy1 = -0.22f,
            dx2 = -0.66f,
            dy2 = -0.45f,
            dx3 = -1f,
            dy3 = -0.66f
        )
        // The chord (-1.06, 1.7) is about 2.0, the full diameter, so largeArc again changes
        // little.
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = true,
            sweep = false,
            dx = -1.06f,
            dy = 1.7f
        )
        fillPath.relativeLineTo(dx = 0.9f, dy = 0.6f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.4f,
            dy = -0.24f
        )
        fillPath.close()
        // Taken from (36.09, 12.14), this lands at (11.91, 12.14), the mirror point about x = 24
        // (36.09 + 11.91 = 48).
        fillPath.relativeMoveTo(dx = -24.18f, dy = 0f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.4f,
            dy = 0.24f
        )
        // The shown steps of this mark mirror the right-hand one traced backwards, so the helper's
        // steps must end where the next arc begins.
        IconPathDrawer.drawDropPoint(fillPath)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -1.06f,
            dy = -1.7f
        )
        fillPath.relativeCubicTo(
            dx1 = -0.34f,
            dy1 = 0.21f,
            dx2 = -0.67f,
            dy2 = 0.44f,
            dx3 = -1f,
            dy3 = 0.67f
        )
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -0.24f,
            dy = 1.39f
        )
        fillPath.close()
        // Start of the upper right mark; its partner starts at (16.86, 9.3), and 31.14 + 16.86 =
        // 48.
        fillPath.moveTo(31.14f, 9.3f)
        fillPath.relativeArcTo(
            1f, 1f, 0f,
            largeArc = false, sweep = false, dx = -0.64f, dy = -1.27f
        )
        fillPath.relativeCubicTo(
            dx1 = -0.37f,
            dy1 = -0.12f,
            dx2 = -0.76f,
            dy2 = -0.24f,
            dx3 = -1.15f,
            dy3 = -0.34f
        )
        fillPath.relativeArcTo(
            1f, 1f, 0f,
            largeArc = true, sweep = false, dx = -0.51f, dy = 1.93f
        )
        fillPath.relativeCubicTo(
            dx1 = 0.35f,
            dy1 = 0.1f,
            dx2 = 0.7f,
            dy2 = 0.2f,
            dx3 = 1.03f,
            dy3 = 0.31f
        )
        IconPathDrawer.drawSmallBulge(fillPath)
        fillPath.close()
        // After close the current point returns to (31.14, 9.3), so this lands at (16.86, 9.3).
        fillPath.relativeMoveTo(dx = -14.28f, dy = 0f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.27f,
            dy = 0.63f
        )
        fillPath.relativeCubicTo(
            dx1 = 0.34f,
            dy1 = -0.11f,
            dx2 = 0.68f,
            dy2 = -0.22f,
            dx3 = 1.03f,
            dy3 = -0.31f
        )
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -0.51f,
            dy = -1.93f
        )
        fillPath.relativeCubicTo(
            dx1 = -0.4f,
            dy1 = 0.1f,
            dx2 = -0.78f,
            dy2 = 0.22f,
            dx3 = -1.15f,
            dy3 = 0.34f
        )
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -0.64f,
            dy = 1.27f
        )
        fillPath.close()
        // From (16.86, 9.3) this gives (22.43, 8.03), the left end of the middle mark, which
        // reaches x 24.6 before turning back.
        fillPath.relativeMoveTo(dx = 5.57f, dy = -1.27f)
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.02f,
            dy = 0.98f
        )
        // A radius of 20.01 over a 1.1 chord bows by only about 0.008, so this edge is nearly
        // straight. The opposite edge, radius 22 over a 1.2 chord, bows about the same.
        fillPath.relativeArcTo(
            20.01f, 20.01f, 0f,
            largeArc = false, sweep = true, 1.1f, 0f
        )
        // The chord (0.05, -2) is about 2.0, the diameter, so this end is a half circle whichever
        // flag is set.
        fillPath.relativeArcTo(
            rx = 1f,
            ry = 1f,
            xAxisRotation = 0f,
            largeArc = true,
            sweep = false,
            dx = 0.05f,
            dy = -2f
        )
        fillPath.relativeArcTo(
            22f, 22f, 0f,
            largeArc = false, sweep = false, dx = -1.2f, 0f
        )
        fillPath.relativeArcTo(
            1f, 1f, 0f,
            largeArc = false, sweep = false, dx = -0.97f, 1.03f
        )
        fillPath.close()

        // Applies to all seven closed mark subpaths and to whatever drawShape204 added.
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // The marks mirror about x = 24, half of the 48 passed here.
        drawScaled(canvas, baseSize = 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(fillPath.getPath(), fillPaint)
    }
}
