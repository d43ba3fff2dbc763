/*
 * Builds two contours in init from paired relative strokes and IconPathDrawer helpers, and fills
 * them in drawContent after drawScaled(canvas, 48f). Several helpers, namely drawPlusGlyph,
 * traceAnchor, drawPairedHook and drawIconPath592, run more than once, so an edit to one shows up
 * at every call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TextIcon2 : PathDrawable() {

    init {
        MethodCollector.i(4295)
        // This is a relative move on an empty builder; read from the origin, it starts at (17.94,
        // 16.5).
        pathBuilder.relativeMoveTo(17.94f, 16.5f)
        pathBuilder.relativeLineTo(0.5f, -8.56f)
        IconPathDrawer.drawPlusGlyph(pathBuilder)
        IconPathDrawer.traceAnchor(pathBuilder)
        // Each upward stroke rises 8.56 with 0.5 sideways. The later (-0.47, 8) strokes descend
        // with nearly the same lean (0.058 against 0.059 per unit), which keeps those edges close
        // to parallel.
        pathBuilder.relativeLineTo(0.5f, -8.56f)
        IconPathDrawer.drawPlusGlyph(pathBuilder)
        IconPathDrawer.drawHalfMoon(pathBuilder)
        IconPathDrawer.drawUnderline(pathBuilder)
        pathBuilder.relativeHorizontalTo(-7.23f)
        pathBuilder.relativeLineTo(-0.47f, 8f)
        IconPathDrawer.drawWideTab(pathBuilder)
        pathBuilder.relativeHorizontalTo(-6.88f)
        IconPathDrawer.drawPairedHook(pathBuilder)
        IconPathDrawer.drawLineNeg7(pathBuilder)
        IconPathDrawer.drawPairedHook(pathBuilder)
        IconPathDrawer.drawTextCornerTurn(pathBuilder)
        IconPathDrawer.drawArcWithLineUp(pathBuilder)
        IconPathDrawer.drawBarSevenThree(pathBuilder)
        IconPathDrawer.drawIconPath592(pathBuilder)
        IconPathDrawer.drawIconShape68(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.94f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(2.83f, 3f)
        pathBuilder.relativeLineTo(-0.47f, 8f)
        IconPathDrawer.traceAnchor(pathBuilder)
        IconPathDrawer.drawIconPath592(pathBuilder)
        IconPathDrawer.drawNotchBottom(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4295)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4400)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4400)
    }
}
