/*
 * Fills several subpaths in the inherited pathBuilder: two circles from paired arcs, a shape
 * symmetric about x = 15, and a second shape to its right, mixing inline commands with
 * IconPathDrawer helpers. Winding fill is set last, and drawContent scales by 48 and draws
 * everything with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class UserIcon11 : PathDrawable() {
    init {
        pathBuilder.moveTo(25f, 14f)
        IconPathDrawer.appendRingBow(pathBuilder)
        IconPathDrawer.drawIconPath562(pathBuilder)

        // Radius 8 with a 16 chord is a full diameter, so the two arcs make a circle centred at
        // (36, 19).
        pathBuilder.moveTo(44f, 19f)
        pathBuilder.relativeArcTo(8f, 8f, 0f, isMoreThanHalf = true, arcDirectionCW = true, -16f, 0f)
        pathBuilder.relativeArcTo(8f, 8f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 16f, 0f)
        pathBuilder.close()

        IconPathDrawer.drawIconPath135(pathBuilder)
        // A radius-4 circle is built the same way, placed wherever drawIconPath135 leaves the pen.
        pathBuilder.relativeArcTo(4f, 4f, 0f, isMoreThanHalf = true, arcDirectionCW = false, -8f, 0f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 8f, 0f)
        pathBuilder.close()

        // The outer edge mirrors about x = 15. The absolute curve to (15, 27) has controls 5.82
        // and 9.7 left of 15, and the next relative curve uses the same offsets to the right,
        // ending at (27.04, 32.71).
        pathBuilder.moveTo(6.24f, 35f)
        pathBuilder.relativeArcTo(13.75f, 13.75f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -2.21f, 7f)
        pathBuilder.relativeCubicTo(-0.03f, 0.55f, -0.48f, 1f, -1.03f, 1f)
        IconPathDrawer.drawUnitLine(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1f, -0.45f, -0.98f, -1f)
        pathBuilder.relativeCubicTo(0.14f, -2.92f, 0.91f, -6.39f, 2.94f, -9.29f)
        pathBuilder.cubicTo(5.3f, 29.37f, 9.18f, 27f, 15f, 27f)
        pathBuilder.relativeCubicTo(5.82f, 0f, 9.7f, 2.37f, 12.04f, 5.71f)
        pathBuilder.relativeCubicTo(2.03f, 2.9f, 2.8f, 6.37f, 2.94f, 9.3f)
        pathBuilder.relativeCubicTo(0.02f, 0.54f, -0.43f, 0.99f, -0.98f, 0.99f)
        // traceEdge runs here and again in the next shape from different pen positions, so any
        // change to it affects both shapes.
        IconPathDrawer.traceEdge(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1f, -0.45f, -1.03f, -1f)
        pathBuilder.relativeArcTo(13.75f, 13.75f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -2.2f, -7f)
        // On the inner edge, the offsets (-8.77, -4) and then (-8.76, 4) rise to a peak and come
        // back down almost symmetrically before close.
        pathBuilder.relativeCubicTo(-1.57f, -2.22f, -4.2f, -4f, -8.77f, -4f)
        pathBuilder.relativeCubicTo(-4.58f, 0f, -7.2f, 1.78f, -8.76f, 4f)
        pathBuilder.close()

        IconPathDrawer.appendMoveTwo(pathBuilder)
        pathBuilder.relativeCubicTo(-1.4f, 0f, -2.55f, 0.23f, -3.48f, 0.62f)
        pathBuilder.relativeArcTo(19.33f, 19.33f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -1.8f, -3.59f)
        pathBuilder.arcTo(12.9f, 12.9f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 36f, 30f)
        // From (36, 30) this curve reaches (45.65, 34.69). The absolute arc then goes to (47.97,
        // 42) and the corner curve to (47, 43), before traceEdge continues.
        pathBuilder.relativeCubicTo(4.64f, 0f, 7.77f, 1.94f, 9.65f, 4.69f)
        pathBuilder.arcTo(14.52f, 14.52f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 47.97f, 42f)
        pathBuilder.relativeCubicTo(0.03f, 0.55f, -0.42f, 1f, -0.97f, 1f)
        IconPathDrawer.traceEdge(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0f, -1f, -0.45f, -1.04f, -1f)
        pathBuilder.relativeCubicTo(-0.13f, -1.74f, -0.61f, -3.59f, -1.61f, -5.05f)
        pathBuilder.cubicTo(41.23f, 35.32f, 39.36f, 34f, 36f, 34f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
