/*
 * Draws an outlined speech bubble in two layers. The inherited builder holds only a shared
 * subpath, filled with winding and drawn with the inherited paint. A second builder holds the
 * bubble outline, drawn with its own Paint. That outline is an outer contour plus an inner
 * contour, and even-odd fill turns the inner one into a hole, leaving a band 4 units wide. Both
 * paths are built once in init, and drawContent paints the shared layer first, so the outline lies
 * on top wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedEvenOddIcon : PathDrawable() {
    /**
     * This paint is created without any settings here and is added to the inherited paints list;
     * it only ever draws path.
     */
    private val paint179: Paint
    /**
     * This builder is separate from the inherited pathBuilder, so each layer keeps its own fill
     * type.
     */
    private val path: PathBuilder

    init {
        MethodCollector.i(1853)
        pathBuilder.apply {
            SharedPathSegments.instance.appendCommonSubpath(this)
            // Winding applies only to this shared layer; the outline below sets its own even-odd
            // rule.
            fillType = Path.FillType.WINDING
        }

        paint179 = Paint()
        path = PathBuilder()
        path.apply {
            // The outer contour starts on the top edge at x=35.68 and ends with an absolute curve
            // back to this same point before close().
            moveTo(35.68f, 5f)
            SharedPathSegments.instance.appendTopEdge(this)
            SharedPathSegments.instance.appendTopLeftCorner(this)
            // This absolute curve ends on the outer left side at x=4.
            curveTo(4f, 11.36f, 4f, 12.27f, 4f, 13.32f)
            SharedPathSegments.instance.appendLeftSide(this)
            SharedPathSegments.instance.appendBottomLeftCorner(this)
            SharedPathSegments.instance.appendBottomEdgeToTail(this)
            addCubic(0.82f, 0f, 0.9f, 0.01f, 0.97f, 0.03f)
            addCubic(0.1f, 0.02f, 0.2f, 0.06f, 0.29f, 0.12f)
            addCubic(0.05f, 0.03f, 0.13f, 0.08f, 0.71f, 0.67f)
            SharedPathSegments.instance.appendTailLeftSlope(this)
            addCubic(0.17f, 0.16f, 0.37f, 0.37f, 0.56f, 0.53f)
            // This arc rounds the tail tip across a 3.9-unit chord, with 0.56 steps on either side
            // mirroring each other.
            addArc(3f, 3f, 0f, false, false, 3.9f, 0f)
            addCubic(0.2f, -0.16f, 0.4f, -0.37f, 0.56f, -0.53f)
            relativeLineTo(4.5f, -4.5f)
            addCubic(0.58f, -0.59f, 0.66f, -0.64f, 0.71f, -0.67f)
            addArc(1f, 1f, 0f, false, true, 0.29f, -0.12f)
            addCubic(0.06f, -0.02f, 0.15f, -0.03f, 0.98f, -0.03f)
            relativeHorizontalTo(2.69f)
            SharedPathSegments.instance.appendBottomRightCorner(this)
            SharedPathSegments.instance.appendRightSide(this)
            SharedPathSegments.instance.appendTopRightCorner(this)
            curveTo(37.64f, 5f, 36.73f, 5f, 35.68f, 5f)
            close()

            // The inner contour becomes the hole. Its left edge reaches x=8 against the outer x=4,
            // which is what makes the band 4 units wide.
            moveTo(9.09f, 9.22f)
            SharedPathSegments.instance.appendInnerTopLeftCorner(this)
            arcTo(34f, 34f, 0f, false, true, 12.4f, 9f)
            // The inner top edge runs from x=12.4 to 12.4 + 23.2 = 35.6, symmetric about x=24.
            relativeHorizontalTo(23.2f)
            SharedPathSegments.instance.appendInnerTopRightStart(this)
            arcTo(34f, 34f, 0f, false, true, 40f, 13.4f)
            SharedPathSegments.instance.appendInnerRightSide(this)
            SharedPathSegments.instance.appendInnerBottomRightCorner(this)
            addCubic(-0.1f, 0.05f, -0.3f, 0.13f, -0.85f, 0.17f)
            addCubic(-0.56f, 0.05f, -1.3f, 0.05f, -2.46f, 0.05f)
            SharedPathSegments.instance.appendInnerBottomEdgeRight(this)
            addCubic(-0.6f, 0f, -1.2f, 0f, -1.77f, 0.14f)
            addArc(5f, 5f, 0f, false, false, -1.45f, 0.6f)
            addArc(7.5f, 7.5f, 0f, false, false, -1.35f, 1.15f)
            // This absolute line goes to the inner tail tip, centred on x=24 like the rest of the
            // inner contour.
            lineTo(24f, 41.17f)
            relativeLineTo(-4.28f, -4.28f)
            addCubic(-0.42f, -0.42f, -0.84f, -0.84f, -1.35f, -1.15f)
            addArc(5f, 5f, 0f, false, false, -1.45f, -0.6f)
            addArc(7.49f, 7.49f, 0f, false, false, -1.77f, -0.14f)
            SharedPathSegments.instance.appendInnerBottomEdgeLeft(this)
            addCubic(-1.15f, 0f, -1.9f, 0f, -2.46f, -0.05f)
            addArc(2.28f, 2.28f, 0f, false, true, -0.85f, -0.17f)
            addArc(2f, 2f, 0f, false, true, -0.87f, -0.87f)
            SharedPathSegments.instance.appendInnerBottomLeftCorner(this)
            arcTo(34f, 34f, 0f, false, true, 8f, 30.6f)
            SharedPathSegments.instance.appendInnerLeftSide(this)
            SharedPathSegments.instance.appendInnerTopLeftClosing(this)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(paint179)
        MethodCollector.o(1853)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1958)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The outline is drawn second, so it covers the shared layer.
        canvas.drawPath(path.path, paint179)
        MethodCollector.o(1958)
    }
}
