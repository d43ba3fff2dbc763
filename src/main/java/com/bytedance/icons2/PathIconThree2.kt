/*
 * Traces one closed outline in init, starting after drawShape752, and draws it with the inherited
 * paint after drawScaled on each drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconThree2 : PathDrawable() {

    init {
        MethodCollector.i(4064)
        IconPathDrawer.drawShape752(pathBuilder)
        pathBuilder.relativeMoveTo(-2.12f, -32.7f)
        pathBuilder.relativeLineTo(-9.3f, 9.29f)
        IconPathDrawer.drawStepCorner3(pathBuilder)
        // PathIconTwelve mirrors this about x = 24: its relativeMoveTo(2.12f, -32.7f) and
        // relativeLineTo(9.3f, 9.29f) flip the x signs used here, and 18.83 plus its 29.17 is 48.
        pathBuilder.lineTo(18.83f, 26f)
        IconPathDrawer.drawGlyph35(pathBuilder)
        IconPathDrawer.appendBracketUp(pathBuilder)
        IconPathDrawer.drawGlyphSmallN(pathBuilder)
        IconPathDrawer.drawUnlinkSideIcon(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4064)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4179)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4179)
    }

}
