/*
 * Builds one filled WINDING path of two contours in init, interleaving inline segments with
 * IconPathDrawer helpers, some of which are called twice. drawContent fills it with the inherited
 * paint on a 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon4: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(24f, 6.5f)
            IconPathDrawer.drawGlyph03(pathBuilder)
            relativeVerticalTo(11.38f)
            // Radius 7 over a 14-unit chord is an exact half circle, so only the sweep flag
            // chooses its side.
            relativeArcTo(7f, 7f, 0f, true, false, 14f, 0f)
            IconPathDrawer.drawIconPath72(pathBuilder)
            IconPathDrawer.drawSquareCorner2(pathBuilder)
            close()
            moveTo(13.5f, 21.38f)
            IconPathDrawer.drawSplitTail(pathBuilder)
            relativeCubicTo(0f, 6.5f, 5.87f, 13.09f, 12.25f, 13.92f)
            IconPathDrawer.drawCrossIcon(pathBuilder)
            relativeCubicTo(0f, 0.5f, 0.4f, 0.88f, 0.88f, 0.88f)
            IconPathDrawer.drawMidTick(pathBuilder)
            relativeCubicTo(0.48f, 0f, 0.87f, -0.39f, 0.87f, -0.87f)
            relativeVerticalTo(-3.61f)
            cubicTo(32.13f, 37.5f, 38f, 30.9f, 38f, 24.4f)
            IconPathDrawer.drawIconPart63(pathBuilder)
            IconPathDrawer.drawSplitTail(pathBuilder)
            relativeCubicTo(0f, 5.03f, -5.12f, 10.53f, -10.5f, 10.53f)
            // As an SVG-style smooth cubic, its first control mirrors the previous curve's second
            // control, (−5.12,10.53), about that curve's end at (−10.5,10.53), giving (−5.38,0)
            // here. Its end (−10.5,−10.53) mirrors that curve's drop.
            relativeSmoothCubicTo(-10.5f, -5.5f, -10.5f, -10.53f, true)
            IconPathDrawer.drawIconPart63(pathBuilder)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
    }
}
