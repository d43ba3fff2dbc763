/*
 * Builds a layered shape from many IconPathDrawer helpers interleaved with a few inline moves and
 * lines, once at construction. It draws the result with the inherited paint after drawScaled(48).
 * Its sequence includes drawIconShape122, drawGlyph27, drawIconPath196 and drawShape515, in the
 * same order that StarBurstSmallIcon uses on their own.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarBurstIcon3 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        IconPathDrawer.drawIconShape122(pathBuilder)
            .moveTo(32.62f, 9f)
        IconPathDrawer.drawIconPath147(pathBuilder)
        IconPathDrawer.drawShape396(pathBuilder)
        // The line (-4.95, 4.95) here and the line (4.95, -4.95) after drawIconPath06 are equal
        // 45-degree runs in opposite directions, each about 7 units long (4.95 × √2).
        IconPathDrawer.drawIconPath424(pathBuilder)
            .relativeLineTo(-4.95f, 4.95f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        IconPathDrawer.drawDiagonalCross5(pathBuilder)
        IconPathDrawer.drawIconPath06(pathBuilder)
            .relativeLineTo(4.95f, -4.95f)
        pathBuilder.close()
        // drawGlyph286 is called here and again near the end, so its segments are appended at two
        // places in the path.
        IconPathDrawer.drawGlyph27(pathBuilder)
        IconPathDrawer.drawGlyph286(pathBuilder)
        IconPathDrawer.drawIconPath196(pathBuilder)
            .relativeMoveTo(10f, 4f)
        IconPathDrawer.drawGlyph383(pathBuilder)
        IconPathDrawer.drawStepRight(pathBuilder)
        IconPathDrawer.drawOuterPoint(pathBuilder)
        IconPathDrawer.drawShape95(pathBuilder)
        IconPathDrawer.drawShape515(pathBuilder)
        IconPathDrawer.drawGlyph286(pathBuilder)
        // EVEN_ODD leaves areas covered by an even number of the overlapping contours unfilled,
        // regardless of their direction.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }
}
