/*
 * Builds two contours into the inherited path in init and draws them with the inherited paint on
 * every drawContent. The first runs 19.86 along y from (21.9, 7.38) and is brought back to y 7.38
 * by verticalTo before closing. The second is a bar with rounded corners.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconOne2 : PathDrawable() {

    init {
        MethodCollector.i(4177)
        pathBuilder.moveTo(21.9f, 7.38f)
        // Goes from y 7.38 to 27.24; the verticalTo(7.38f) below returns the outline to the
        // starting y.
        pathBuilder.relativeVerticalTo(19.86f)
        IconPathDrawer.drawGlyph144(pathBuilder)
        IconPathDrawer.drawSmallArc3(pathBuilder)
        IconPathDrawer.drawSegment21(pathBuilder)
        pathBuilder.relativeArcTo(0.88f, 0.88f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 1.24f)
        pathBuilder.relativeLineTo(11.18f, 11.18f)
        IconPathDrawer.drawThinCurve2(pathBuilder)
        pathBuilder.lineTo(35.8f, 23.48f)
        pathBuilder.relativeArcTo(0.88f, 0.88f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -1.24f)
        IconPathDrawer.drawIcon672(pathBuilder)
        IconPathDrawer.drawSmallArc3(pathBuilder)
        IconPathDrawer.drawMirrorPair(pathBuilder)
        pathBuilder.verticalTo(7.38f)
        IconPathDrawer.drawPath39(pathBuilder)
        IconPathDrawer.drawSegment07(pathBuilder)
        IconPathDrawer.drawIcon69(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(10.88f, 37.13f)
        // Rounded bar: each corner cubic spans about 0.88 by 0.87, with a straight run of 26.24
        // along one long edge.
        pathBuilder.relativeCubicTo(-0.49f, 0.0f, -0.88f, 0.39f, -0.88f, 0.87f)
        IconPathDrawer.midDash(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.48f, 0.4f, 0.87f, 0.88f, 0.87f)
        pathBuilder.relativeHorizontalTo(26.24f)
        pathBuilder.relativeCubicTo(0.49f, 0.0f, 0.88f, -0.4f, 0.88f, -0.87f)
        IconPathDrawer.drawGlyph574(pathBuilder)
        IconPathDrawer.drawShape564(pathBuilder)
        // Returns to x 10.86, 0.02 from the 10.88 start; close() covers the gap.
        pathBuilder.horizontalTo(10.86f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4177)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4182)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4182)
    }

}
