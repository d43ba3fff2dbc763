/*
 * Builds two paths in init and draws them in order. pathBuilder is filled with the inherited
 * paint, and innerPath is drawn on top with strokePaint. Each builder combines its own curve calls
 * with Icons helpers that receive the same builder. pathBuilder uses EVEN_ODD filling and
 * innerPath uses WINDING, and strokePaint is registered in paints last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon3 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, strokePaint)
    }

    private val strokePaint = Paint()

    private val innerPath = PathBuilder()

    init {
Icons.drawIconShape78(pathBuilder)
pathBuilder.relativeCubicTo(0f, 1.06f, 0.23f, 2.08f, 0.65f, 3f)
Icons.drawGlyph074(pathBuilder)
Icons.drawShape774(pathBuilder)
Icons.drawInnerCorner(pathBuilder)
Icons.traceKnot(pathBuilder)
Icons.drawLeadBar(pathBuilder)
Icons.drawLineLong12(pathBuilder)
Icons.traceKnot(pathBuilder)
Icons.drawRibbonArc(pathBuilder)
Icons.drawRibbonEnd(pathBuilder)
pathBuilder.relativeHorizontalTo(-1.65f)
// From here the contour climbs back up and closes through the absolute points (14.67, 2) and (8,
// 9).
pathBuilder.relativeCubicTo(0.42f, -0.92f, 0.65f, -1.94f, 0.65f, -3f)
pathBuilder.relativeCubicTo(0f, -3.73f, -2.86f, -7f, -6.67f, -7f)
pathBuilder.relativeCubicTo(-3.56f, 0f, -6.05f, 1.77f, -7.78f, 4.06f)
pathBuilder.relativeCubicTo(-0.59f, 0.8f, -1.1f, 1.65f, -1.55f, 2.54f)
pathBuilder.relativeCubicTo(-0.45f, -0.89f, -0.96f, -1.75f, -1.55f, -2.54f)
pathBuilder.cubicTo(20.72f, 3.77f, 18.23f, 2f, 14.67f, 2f)
pathBuilder.cubicTo(10.86f, 2f, 8f, 5.27f, 8f, 9f)
pathBuilder.close()
pathBuilder.relativeMoveTo(6.67f, -3f)
pathBuilder.cubicTo(13.32f, 6f, 12f, 7.21f, 12f, 9f)
pathBuilder.relativeSmoothCubicTo(
  1.32f, 3f, 2.67f, 3f, true
)
Icons.drawGlyph516(pathBuilder)
pathBuilder.relativeArcTo(
  15.75f, 15.75f, 0f, false, false, -1.9f, -3.53f
)
pathBuilder.cubicTo(18.08f, 6.92f, 16.67f, 6f, 14.67f, 6f)
pathBuilder.close()
pathBuilder.moveTo(36f, 9f)
pathBuilder.relativeCubicTo(0f, 1.79f, -1.32f, 3f, -2.67f, 3f)
pathBuilder.relativeHorizontalTo(-6.48f)
pathBuilder.relativeArcTo(
  15.75f, 15.75f, 0f, false, true, 1.9f, -3.53f
)
pathBuilder.cubicTo(29.92f, 6.92f, 31.33f, 6f, 33.33f, 6f)
pathBuilder.cubicTo(34.68f, 6f, 36f, 7.21f, 36f, 9f)
pathBuilder.close()
// With EVEN_ODD, the two small contours inside the larger one become holes whatever their
// direction.
pathBuilder.setFillType(Path.FillType.EVEN_ODD)

// The shown pieces of the second layer begin at (7, 27) and go down 8.08 to (7, 35.08). A new
// subpath then starts at (26, 45).
innerPath.moveTo(7f, 27f)
innerPath.relativeVerticalTo(8.08f)
Icons.drawBoxSide(innerPath)
Icons.drawSpiral(innerPath)
Icons.drawBoxCorner(innerPath)
Icons.drawBoxBase(innerPath)
innerPath.moveTo(26f, 45f)
Icons.drawBoxTop(innerPath)
Icons.drawBoxFlap(innerPath)
Icons.drawBoxCorner(innerPath)
Icons.drawPathStep68(innerPath)
Icons.drawBoxClose(innerPath)
innerPath.setFillType(Path.FillType.WINDING)

// This adds strokePaint to the inherited paints collection after both builders are complete.
paints.add(strokePaint)
    }

}
