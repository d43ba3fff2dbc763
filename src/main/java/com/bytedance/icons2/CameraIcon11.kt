/*
 * Draws a fixed vector icon from a clip shape and two filled shapes, each built once into its own
 * PathBuilder when the object is constructed. Both fill paints are added to the inherited paints
 * collection, outer before inner. On each drawContent call the canvas goes through drawScaled with
 * 48, then the clip, then the outer and inner fills in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CameraIcon11 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }
    private val outerPaint = Paint()
    private val outerPath: PathBuilder = PathBuilder().apply {
        // Built from inline arcs and lines with no helpers, so its points do not depend on
        // IconPathDrawer. It starts at (22.2, 19.52), and close returns to that point.
        moveTo(22.2f, 19.52f)
        relativeArcTo(3.17f, 3.17f, 0f, false, false, -0.56f, 4.94f)
        relativeArcTo(3.2f, 3.2f, 0f, false, false, 4.96f, -0.56f)
        relativeLineTo(5.53f, -8.74f)
        relativeArcTo(0.83f, 0.83f, 0f, false, false, -0.11f, -1.03f)
        relativeArcTo(0.84f, 0.84f, 0f, false, false, -1.04f, -0.12f)
        relativeLineTo(-8.78f, 5.5f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(outerPaint) }
    private val innerPaint = Paint()
    private val innerPath: PathBuilder = PathBuilder().apply {
        // The helper runs before the first moveTo, so whatever it adds forms its own leading
        // subpath. The moveTo then starts the next subpath at an absolute point that does not
        // depend on the helper.
        IconPathDrawer.drawIconPath475(this)
        moveTo(14.63f, 45f)
        IconPathDrawer.drawGlyph76(this)
        IconPathDrawer.drawSlantLine4(this)
        horizontalTo(18.1f)
        relativeLineTo(2.88f, -2.09f)
        relativeCubicTo(1.17f, -0.84f, 1.95f, -1.91f, 1.95f, -3.52f)
        relativeCubicTo(0f, -1.98f, -1.62f, -3.24f, -4.14f, -3.24f)
        relativeCubicTo(-2.63f, 0f, -4.3f, 1.36f, -4.5f, 3.53f)
        relativeLineTo(2.8f, 0.46f)
        relativeCubicTo(0.11f, -0.96f, 0.6f, -1.48f, 1.47f, -1.48f)
        relativeCubicTo(0.83f, 0f, 1.25f, 0.46f, 1.25f, 1.08f)
        relativeCubicTo(0f, 0.65f, -0.38f, 1.15f, -1.23f, 1.8f)
        relativeLineTo(-3.95f, 3.04f)
        relativeVerticalTo(3.06f)
        close()
        relativeMoveTo(16.07f, 0f)
        IconPathDrawer.drawTrapBlock(this)
        relativeLineTo(-2.74f, -4.41f)
        relativeLineTo(2.45f, -4f)
        IconPathDrawer.drawHorizontalCubic304(this)
        IconPathDrawer.drawGlyph634(this)
        relativeHorizontalTo(-3.25f)
        // lineTo is absolute, so this vertex stays at (27, 40.66) even if the helpers above
        // change. The relative line after it then ends at (24.3, 45.01).
        lineTo(27f, 40.66f)
        relativeLineTo(-2.7f, 4.35f)
        IconPathDrawer.drawTrapBlock(this)
        relativeLineTo(1.64f, -2.98f)
        relativeLineTo(1.57f, 2.98f)
        close()
        fillType = Path.FillType.WINDING
    }.also { paints.add(innerPaint) }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is installed once, before both fills, so it bounds the outer and the inner
        // shape alike.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
