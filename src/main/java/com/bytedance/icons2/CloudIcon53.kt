/*
 * Builds two outlines once and draws pathBuilder with the inherited paint, then path with paint296
 * on top. The second outline is a closed frame. Its corner curves keep their control points on the
 * next edge's line, helpers supply the straight runs, and short relative curves finish the inner
 * edge. Each helper continues from the current point, so the call order defines the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon53 : PathDrawable() {
    private val paint296 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
			IconPathDrawer.drawGlyph393(this)
			IconPathDrawer.drawStepPattern15(this)
			IconPathDrawer.drawLayersIcon(this)
			IconPathDrawer.drawGlyph604(this)
			IconPathDrawer.drawStarPoint2(this)
            moveTo(22f, 31f)
			IconPathDrawer.drawDoubleBend(this)
			IconPathDrawer.drawGlyph444(this)
			IconPathDrawer.drawShape743(this)
			IconPathDrawer.drawIconPath50(this)
            setFillType(Path.FillType.WINDING)
        }

        path.apply {
            moveTo(2.76f, 9.82f)
            // Both control points lie on x 2, so the curve leaves the corner tangent to the left
            // edge and lands on it at y 17.2.
            cubicTo(2f, 11.32f, 2f, 13.28f, 2f, 17.2f)
			IconPathDrawer.drawIconPath772(this)
			IconPathDrawer.drawFlagShape4(this)
			IconPathDrawer.drawTopLine172(this)
			IconPathDrawer.drawGentleCurve(this)
            cubicTo(40.68f, 6f, 38.72f, 6f, 34.8f, 6f)
			IconPathDrawer.drawPathStep18(this)
			IconPathDrawer.drawWideSpan(this)
			IconPathDrawer.drawGlyphRidge(this)
			IconPathDrawer.drawShortStem(this)
			IconPathDrawer.drawGlyphPart14(this)
            cubicTo(6f, 34.11f, 6f, 32.83f, 6f, 30.8f)
			IconPathDrawer.drawTopLine172(this)
			IconPathDrawer.drawCurveHookD(this)
            relativeCubicTo(0.1f, -0.05f, 0.38f, -0.17f, 1.3f, -0.25f)
            // Both control points and the end share the same y offset of -0.08, so this curve
            // meets the inner edge flat.
            relativeCubicTo(0.96f, -0.08f, 2.24f, -0.08f, 4.27f, -0.08f)
			IconPathDrawer.drawArcLong216(this)
            close()

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint296)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint296)
    }
}
