/*
 * Draws two paths clipped to a third. fillPath is only passed to clipPath and bounds where
 * strokePath and accentPath, each with its own paint, can appear. All three are built once at
 * construction. drawContent applies drawScaled with 48f, sets the clip, then draws strokePath
 * before accentPath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldIcon10 : PathDrawable() {
    private val fillPaint = Paint()
    private val fillPath = PathBuilder().apply {
        IconSegments.Shapes.drawPath10(this)
        fillType = Path.FillType.WINDING
    }
    private val strokePaint = Paint()
    private val strokePath = PathBuilder().apply {
        IconSegments.Shapes.drawWideLine2(this)
        // Starting from wherever drawWideLine2 leaves the pen, the commands below reach tips at
        // (30, 7.5), (37.5, 15), (45, 7.5) and (37.5, 0). Together these form a four-pointed star
        // centred on (37.5, 7.5).
        relativeCubicTo(-1.02f, 0f, -0.85f, 3.43f, -2.46f, 5.04f)
        cubicTo(33.43f, 6.64f, 30f, 6.48f, 30f, 7.5f)
        relativeSmoothCubicTo(3.43f, 0.85f, 5.04f, 2.46f, true)
        relativeCubicTo(1.6f, 1.61f, 1.44f, 5.04f, 2.46f, 5.04f)
        relativeSmoothCubicTo(0.85f, -3.43f, 2.46f, -5.04f, true)
        cubicTo(41.57f, 8.36f, 45f, 8.52f, 45f, 7.5f)
        relativeSmoothCubicTo(-3.43f, -0.85f, -5.04f, -2.46f, true)
        cubicTo(38.36f, 3.43f, 38.52f, 0f, 37.5f, 0f)
        close()
        fillType = Path.FillType.WINDING
    }
    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        moveTo(45.68f, 11.9f)
        arcTo(7f, 7f, 0f, false, true, 46f, 14f)
        IconSegments.Shapes.appendSevenArc(this)
        IconSegments.Shapes.drawGlyph094(this)
        IconSegments.Shapes.drawShape256(this)
        IconSegments.Shapes.drawRowFourteen(this)
        IconSegments.Shapes.drawGlyph423(this)
        relativeHorizontalTo(17.03f)
        relativeCubicTo(-0.42f, 4.02f, 3.25f, 4.6f, 6.15f, 5.8f)
        IconSegments.Shapes.drawGlyphRV(this)
        IconSegments.Shapes.drawShape524(this)
        relativeCubicTo(1.13f, 2.72f, 1.26f, 6.18f, 5.3f, 6.18f)
        relativeCubicTo(3.75f, 0f, 4.18f, -3.5f, 5.3f, -6.18f)
        IconSegments.Shapes.drawIconPath142(this)
        relativeCubicTo(0.92f, -0.39f, 1.92f, -0.55f, 2.86f, -0.9f)
        close()
        // This contour ends back at (30.5, 24.87). The two explicit sides are each about 12.12
        // long, since the square root of 10.5² + 6.06² is about 12.12. Their corners are rounded
        // by radius-1 arcs.
        moveTo(30.5f, 24.87f)
        IconSegments.Shapes.drawGlyphArcDown(this)
        lineTo(20f, 17.07f)
        relativeArcTo(1f, 1f, 0f, false, false, -1.5f, 0.87f)
        relativeVerticalTo(12.12f)
        relativeArcTo(1f, 1f, 0f, false, false, 1.5f, 0.87f)
        relativeLineTo(10.5f, -6.06f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(strokePaint)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // This must come before both drawPath calls. It intersects the canvas clip with fillPath,
        // so only the parts of strokePath and accentPath inside it appear.
        canvas.clipPath(fillPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
