/*
 * Builds one filled path in the initializer, starting at (19, 2) and restarting at (7, 30). It
 * mixes inline cubics with IconPathDrawer helpers that append to the same builder in call order.
 * drawContent scales with 48 and paints the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DocumentIcon6 : PathDrawable() {
    init {
        pathBuilder.apply {
           moveTo(19f, 2f)
            // Each helper continues from where the previous call left the pen, so reordering these
            // calls reshapes the outline. drawSlopeDownEighth, drawLine0_8 and drawShape264 each
            // appear twice here, and drawShape264 and drawRowEighteen are shared with
            // FileOutlineIcon.
            IconPathDrawer.drawSlopeDownEighth(this)
           IconPathDrawer.drawWaveTail2(this)
            // This absolute cubic ends at (7, 13), whatever the two helpers before it added.
            cubicTo(7.01f, 7.3f, 7f, 9.22f, 7f, 13f)
            IconPathDrawer.traceTine(this)
            relativeCubicTo(0f, -1.91f, 0f, -3.14f, .08f, -4.07f)
            relativeCubicTo(.08f, -.92f, .2f, -1.2f, .25f, -1.3f)
            IconPathDrawer.drawSwooshRight(this)
            cubicTo(14.89f, 6f, 16.17f, 6f, 18.2f, 6f)
            IconPathDrawer.drawLine0_8(this)
            IconPathDrawer.drawGlyph614(this)
            moveTo(7f, 30f)
            IconPathDrawer.drawRowEighteen(this)
            IconPathDrawer.drawStemTwelve(this)
            IconPathDrawer.drawShape264(this)
            IconPathDrawer.drawGlyph7Line35(this)
            // Steps 0.76 right and 7.18 down from wherever drawGlyph7Line35 stops.
            relativeCubicTo(0f, 3.79f, .01f, 5.7f, .76f, 7.18f)
            IconPathDrawer.drawSpiralHook(this)
            IconPathDrawer.drawLine0_8(this)
            IconPathDrawer.drawGlyph344(this)
            IconPathDrawer.drawSlopeDownEighth(this)
            IconPathDrawer.traceIconPath36(this)
            relativeCubicTo(-.05f, -.1f, -.17f, -.38f, -.25f, -1.3f);
            relativeCubicTo(-.07f, -.93f, -.08f, -2.16f, -.08f, -4.07f)
            IconPathDrawer.drawShape264(this)
            IconPathDrawer.drawIconPart462(this)
            IconPathDrawer.drawShape463(this)
            IconPathDrawer.drawShape476(this)
            IconPathDrawer.drawStrokeRight24Tail(this)
            IconPathDrawer.drawPathStep04(this)
            IconPathDrawer.drawPath68(this)
            IconPathDrawer.drawShape493(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
