/*
 * Builds one path, all on the inherited pathBuilder, from a few direct commands interleaved with
 * many IconPathDrawer helper calls. Six of the helpers are called twice. Each call appends at the
 * builder's current point, so the call order is the drawing order. The path is filled EVEN_ODD and
 * drawn with the inherited paint after drawScaled with 72.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIcon04: PathDrawable() {

    init {
        pathBuilder.moveTo(4.5f, 14f)
        // The chord (5.5, -5.5) is 5.5 × √2, so with radius 5.5 this arc from (4.5, 14) to (10,
        // 8.5) is exactly a quarter circle: a rounded corner.
        pathBuilder.arcTo(5.5f, 5.5f, 0f, false, true, 10f, 8.5f)
        IconPathDrawer.traceOrb(pathBuilder)
        IconPathDrawer.drawShapeRs(pathBuilder)
        IconPathDrawer.drawShape610(pathBuilder)
        IconPathDrawer.drawIconShape10(pathBuilder)
        IconPathDrawer.traceIconPath47(pathBuilder)
        IconPathDrawer.drawPathPart12(pathBuilder)
        IconPathDrawer.drawGlyph10(pathBuilder)

        // Another radius-5.5 arc, ending at (4.5, 58), at the same x as the start (4.5, 14).
        pathBuilder.arcTo(5.5f, 5.5f, 0f, false, true, 4.5f, 58f)
        IconPathDrawer.drawIconShape08(pathBuilder)

        pathBuilder.relativeMoveTo(dx=60f,dy=32.5f)
        IconPathDrawer.drawShape353(pathBuilder)
        IconPathDrawer.drawGlyph49(pathBuilder)
        IconPathDrawer.drawPart31(pathBuilder)
        IconPathDrawer.drawLongBar(pathBuilder)

        pathBuilder.close()
        pathBuilder.relativeMoveTo(dx=0f, dy=-14f)
        IconPathDrawer.drawGlyph49(pathBuilder)

        // The chord (0, 17) equals the 17 diameter, so this is an exact half circle.
        pathBuilder.relativeArcTo(8.5f, 8.5f, 0f, false, false, 0f, 17f)
        IconPathDrawer.drawLongBar(pathBuilder)
        IconPathDrawer.drawGlyph375(pathBuilder)
        IconPathDrawer.drawSquareCorner4(pathBuilder)
        IconPathDrawer.drawGlyph10(pathBuilder)

        // A tighter radius-2.5 corner to (7.5, 58), then a straight edge up to y 21.5, 3 in from
        // the x = 4.5 edge.
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 7.5f, 58f)
        pathBuilder.verticalTo(21.5f)

        IconPathDrawer.drawShape610(pathBuilder)
        IconPathDrawer.drawPath78(pathBuilder)
        IconPathDrawer.drawShortBarClose(pathBuilder)
        pathBuilder.moveTo(x=52.5f, y=14f)
        IconPathDrawer.drawIconPath743(pathBuilder)
        pathBuilder.relativeHorizontalTo(dx1 = -45f)
        IconPathDrawer.drawRowFourteen(pathBuilder)
        IconPathDrawer.drawPart39(pathBuilder)
        IconPathDrawer.traceOrb(pathBuilder)
        IconPathDrawer.drawPath78(pathBuilder)

        pathBuilder.close()


        // EVEN_ODD leaves any area covered an even number of times empty, whatever direction each
        // subpath runs.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }


    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, baseSize = 72f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }

}
