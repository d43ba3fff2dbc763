/*
 * Draws two layers. Several closed glyph outlines in the inherited pathBuilder are painted with
 * the inherited paint, then a path from IconPathDrawer.drawSettingsIcon is painted over them with
 * overlayPaint. Both paths are built once in init, and the overlay Paint is registered in the
 * inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ShareIcon15 : PathDrawable() {
    private val path: PathBuilder
    private val overlayPaint: Paint

    init {
        pathBuilder.apply {
            moveTo(29.17f, 23.07f)
            IconPathDrawer.drawIconPath53(this)
            // These two cubics trace half an oval, 7.49 wide and 5.15 deep. They end 7.49 to the
            // left of, and level with, the point the helper above left off.
            relativeCubicTo(0f, 3.11f, -1.43f, 5.15f, -3.74f, 5.15f)
            relativeCubicTo(-2.31f, 0f, -3.75f, -2.04f, -3.75f, -5.15f)
            close()

            IconPathDrawer.drawCrossPlus(this)

            moveTo(14.8f, 28.24f)
            relativeCubicTo(2.3f, 0f, 3.64f, -1.35f, 3.64f, -3.22f)
            relativeCubicTo(0f, -1.78f, -1.16f, -2.89f, -3.2f, -2.93f)
            IconPathDrawer.drawTinyDipSeven(this)
            relativeLineTo(2.61f, -2.3f)
            relativeCubicTo(0.06f, -0.06f, 0.1f, -0.14f, 0.1f, -0.22f)
            relativeVerticalTo(-1.02f)
            IconPathDrawer.drawCurveDetailC(this)
            IconPathDrawer.drawGlyph12(this)
            IconPathDrawer.drawSmallTickWithLine(this)
            relativeCubicTo(0f, 0.19f, 0.15f, 0.35f, 0.35f, 0.35f)
            IconPathDrawer.appendArcSmallB(this)
            IconPathDrawer.drawIconShape14(this)
            relativeLineTo(-2.7f, 2.43f)
            relativeArcTo(0.2f, 0.2f, 0f, false, false, -0.06f, 0.15f)
            relativeVerticalTo(0.71f)
            IconPathDrawer.drawIconPath610(this)
            IconPathDrawer.drawShortHorizontal(this)
            relativeCubicTo(1.39f, 0f, 2.18f, 0.63f, 2.18f, 1.78f)
            relativeCubicTo(0f, 1.08f, -0.71f, 1.89f, -1.97f, 1.89f)
            relativeCubicTo(-1.06f, 0f, -1.85f, -0.41f, -2.2f, -1.37f)
            relativeCubicTo(-0.06f, -0.15f, -0.23f, -0.24f, -0.38f, -0.2f)
            IconPathDrawer.drawGlyph362(this)
            relativeArcTo(0.2f, 0.2f, 0f, false, false, -0.13f, 0.25f)
            relativeCubicTo(0.52f, 1.55f, 1.86f, 2.32f, 3.67f, 2.32f)
            close()

            // This outline starts at its bottom, (23.85, 28.22), and heads right and up, which
            // winds counterclockwise on screen.
            moveTo(23.85f, 28.22f)
            relativeCubicTo(2.12f, 0f, 3.67f, -1.41f, 3.67f, -3.44f)
            relativeCubicTo(0f, -1.95f, -1.29f, -3.2f, -3.15f, -3.2f)
            relativeCubicTo(-0.98f, 0f, -1.62f, 0.39f, -2.21f, 1.03f)
            IconPathDrawer.drawNickSeven(this)
            relativeCubicTo(0.32f, -0.5f, 0.66f, -0.95f, 1.73f, -2.09f)
            relativeLineTo(1.96f, -2.05f)
            relativeArcTo(0.2f, 0.2f, 0f, false, false, -0.14f, -0.34f)
            horizontalTo(24.2f)
            relativeArcTo(0.28f, 0.28f, 0f, false, false, -0.2f, 0.1f)
            lineTo(22.36f, 20.0f)
            relativeCubicTo(-1.53f, 1.75f, -2.2f, 3.1f, -2.2f, 4.71f)
            relativeCubicTo(0f, 2.1f, 1.55f, 3.5f, 3.68f, 3.5f)
            close()

            // A counter loop whose four segments sum to zero, so it closes on itself at 4.11 wide
            // and 4.09 tall. It runs left to top, which is clockwise and opposite to the outline
            // above, so WINDING leaves it empty.
            relativeMoveTo(-2.06f, -3.34f)
            relativeCubicTo(0f, -1.2f, 0.87f, -2.05f, 2.06f, -2.05f)
            relativeCubicTo(1.18f, 0f, 2.05f, 0.84f, 2.05f, 2.05f)
            relativeCubicTo(0f, 1.22f, -0.86f, 2.04f, -2.05f, 2.04f)
            relativeArcTo(1.97f, 1.97f, 0f, false, true, -2.06f, -2.04f)
            close()

            setFillType(Path.FillType.WINDING)
        }
        overlayPaint = Paint()
        // Built by the same helper as UserProfileIcon's overlay, so both classes draw the same
        // overlay shape.
        path = PathBuilder().apply {
            IconPathDrawer.drawSettingsIcon(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(overlayPaint)
    }

    /**
     * The glyphs are painted first and the overlay after, so the overlay covers them where they
     * overlap.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
