/*
 * Builds one filled outline from the same helpers DocumentIcon7 uses for its shapes, plus a V
 * whose runs mirror DocumentIcon7's second path left to right. Here everything goes into the
 * single inherited path, drawn with one paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TextIcon : PathDrawable() {
    init {
        pathBuilder.drawIconPart42()
        pathBuilder.relativeMoveTo(11.94f, 24.84f)
        pathBuilder.drawSweepT()
        pathBuilder.drawLongBottomLine()
        pathBuilder.traceFrame()
        pathBuilder.drawNotchSix()
        pathBuilder.relativeHorizontalTo(11.88f)
        pathBuilder.drawEdgeCurve2()
        pathBuilder.relativeHorizontalTo(-4.23f)
        pathBuilder.drawShape506()
        pathBuilder.relativeMoveTo(14.99f, 0f)
        pathBuilder.horizontalTo(28.2f)
        pathBuilder.relativeLineTo(-4.78f, -15.68f)
        pathBuilder.drawSerifStep()
        // The two 3.38 runs go down 13.39 and up 13.4, so the inner sides meet at almost the same
        // depth; the outer runs, 4.78 by 15.68 and 15.7, match in the same way.
        pathBuilder.relativeLineTo(3.38f, 13.39f)
        pathBuilder.drawMidNotch()
        pathBuilder.relativeLineTo(3.38f, -13.4f)
        pathBuilder.drawSerifStep()
        pathBuilder.relativeLineTo(-4.78f, 15.7f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
