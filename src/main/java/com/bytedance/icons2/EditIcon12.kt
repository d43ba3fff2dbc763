/*
 * Builds one filled outline in the init block from absolute and relative commands plus
 * IconPathDrawer helpers, and fills it with the inherited paint whenever drawContent runs.
 * Relative legs are measured from the point the previous call left, so the order of the calls
 * fixes the geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EditIcon12 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4153)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4153)
    }

    init {
        MethodCollector.i(4041)
        pathBuilder.moveTo(38.91f, 6.1f)
        IconPathDrawer.drawBar173(pathBuilder)
        IconPathDrawer.drawIconPath092(pathBuilder)
        IconPathDrawer.drawSlantLine3(pathBuilder)
        // This arc has radius 1 and ends 1.01 right and 1 down; the later arc (1, 1.02) has almost
        // the same size.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.01f, 1f)
        // This leg and the later (-0.23, 14.62) have their components nearly swapped, so the two
        // sides mirror each other across the diagonal.
        pathBuilder.relativeLineTo(14.62f, -0.24f)
        pathBuilder.lineTo(7.1f, 36.67f)
        IconPathDrawer.drawSmallDrop(pathBuilder)
        IconPathDrawer.drawGlyph2Point83(pathBuilder)
        // This near-45-degree diagonal is about 35.1 units long (24.82 times √2).
        pathBuilder.relativeLineTo(24.82f, -24.83f)
        pathBuilder.relativeLineTo(-0.23f, 14.62f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1f, 1.02f)
        IconPathDrawer.drawBottomStrokeThree(pathBuilder)
        IconPathDrawer.drawGlyphReturn(pathBuilder)
        IconPathDrawer.drawPath44(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4041)
    }

}
