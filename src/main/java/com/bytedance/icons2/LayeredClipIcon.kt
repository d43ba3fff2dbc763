/*
 * Draws two filled layers inside a clip, in the same order as ClippedStrokeIcon2. clipPath,
 * shapePath and linePath are built once as property initializers, and the two drawing paints are
 * added to the inherited paints. drawContent scales, clips, then paints the shape before the line.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredClipIcon : PathDrawable() {
    private val clipPaint = Paint()

    /**
     * Uses the same drawPath10 helper as ClippedStrokeIcon2, so both icons share one clip outline.
     */
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        setFillType(Path.FillType.WINDING)
    }
    private val shapePaint = Paint()
    private val shapePath = PathBuilder().apply {
        moveTo(31.2f, 8f)
        IconPathDrawer.drawIconPath084(this)
        relativeArcTo(4.56f, 4.56f, 0f, false, false, -1.69f, .34f)
        relativeArcTo(4f, 4f, 0f, false, false, -1.74f, 1.75f)
        relativeCubicTo(-.1f, .2f, -.26f, .6f, -.34f, 1.68f)
        // This absolute cubic to (8, 16.8) fixes the contour's position after the relative arcs
        // above.
        cubicTo(8f, 13.01f, 8f, 14.5f, 8f, 16.8f)
        IconPathDrawer.drawShapeRy(this)
        relativeCubicTo(0.2f, .1f, .6f, .26f, 1.7f, .35f)
        // Together with the previous cubic, this moves 6.62 right and 0.45 down: 1.7 + 4.92 across
        // and 0.35 + 0.1 down.
        relativeCubicTo(1.12f, .09f, 2.61f, .1f, 4.92f, .1f)
        IconPathDrawer.drawGlyph497(this)
        relativeCubicTo(.31f, 1.42f, .84f, 2.76f, 1.55f, 4f)
        IconPathDrawer.drawIconPath264(this)
        relativeCubicTo(-4.48f, 0f, -6.72f, 0f, -8.43f, -.88f)
        IconPathDrawer.drawPinDrop(this)
        IconPathDrawer.drawCurvedBar(this)
        relativeVerticalTo(8.07f)
        relativeArcTo(13.91f, 13.91f, 0f, false, false, -4f, -1.55f)
        IconPathDrawer.drawShape810(this)
        relativeArcTo(4.56f, 4.56f, 0f, false, false, -.34f, -1.68f)
        relativeArcTo(4f, 4f, 0f, false, false, -1.74f, -1.75f)
        relativeCubicTo(-.2f, -.1f, -.6f, -.25f, -1.7f, -.34f)
        IconPathDrawer.drawIconShape522(this)
        close()
        setFillType(Path.FillType.WINDING)
    }

    private val linePaint = Paint()

    private val linePath = PathBuilder().apply {
        moveTo(23.58f, 33f)
        // Ends at (26.28, 28), from 23.58 + 2.70 and 33 - 5.
        relativeArcTo(13.97f, 13.97f, 0f, false, true, 2.70f, -5f)
        IconPathDrawer.drawStrokeRight18B(this)
        relativeCubicTo(-.55f, 0f, -1.01f, .46f, -.9f, 1f)
        relativeCubicTo(.16f, .7f, .47f, 1.3f, .9f, 1.82f)
        arcTo(5.07f, 5.07f, 0f, false, false, 19.93f, 32f)
        // Lands back on (23.58, 33), since 19.93 + 3.65 = 23.58 and 32 + 1 = 33, so close() joins
        // points that already coincide.
        relativeCubicTo(1.05f, .6f, 2.34f, .93f, 3.65f, 1f)
        close()
        // From (23.58, 33) this lands on (21.51, 28.15), the same point ClippedStrokeIcon2 moves
        // to before it calls drawPart29.
        relativeMoveTo(-2.07f, -4.85f)
        IconPathDrawer.drawPart29(this)
        moveTo(16f, 16.5f)
        IconPathDrawer.drawCrossedBars(this)
        moveTo(29f, 15.5f)
        IconPathDrawer.drawHookLeft(this)
        IconPathDrawer.drawGlyph725(this)
        IconPathDrawer.drawIconPath285(this)
        IconPathDrawer.drawShape43(this)
        arcTo(11f, 11f, 0f, true, true, 47.99f, 37f)
        // The two radius-11 arcs end 21.99 apart, at (47.99, 37) and (26, 37), just under the
        // 22-unit diameter.
        arcTo(11f, 11f, 0f, false, true, 26f, 37f)
        close()
        IconPathDrawer.drawIconPath043(this)
        IconPathDrawer.drawArcFromOffset43B(this)
        IconPathDrawer.drawShape392(this)
        IconPathDrawer.drawShape596(this)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += shapePaint
        paints += linePaint
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(shapePath.path, shapePaint)
        canvas.drawPath(linePath.path, linePaint)
    }
}
