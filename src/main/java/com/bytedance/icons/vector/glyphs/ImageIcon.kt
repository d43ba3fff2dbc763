/*
 * Builds a fill outline at construction from absolute corner arcs, straight runs and helper calls
 * on pathBuilder, then draws it with the inherited paint after scale(canvas, 48f). Relative
 * commands start from whatever point the preceding helper left, so the calls must keep their
 * order.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ImageIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(8.0f,8.5f)
        // This arc of radius 3.5 spans 3.5 in x and 3.5 in y, from (8.0, 8.5) to (4.5, 12.0), so
        // it turns exactly a quarter circle.
        pathBuilder.arcTo(3.5f,3.5f,0.0f,false,false,4.5f,12.0f)
        drawLineLong24(pathBuilder)
        pathBuilder.arcTo(3.5f,3.5f,0.0f,false,false,8.0f,39.5f)
        drawGlyph195(pathBuilder)
        drawDiamondArc(pathBuilder)
        drawGlyph135(pathBuilder)
        pathBuilder.arcTo(3.5f,3.5f,0.0f,false,false,39.0f,8.5f)
        drawGlyph8Close(pathBuilder)
        pathBuilder.moveTo(7.5f,12.0f)
        drawSegment70(pathBuilder)
        drawIconPath447(pathBuilder)
        drawLineLong14(pathBuilder)
        pathBuilder.relativeLineTo(-7.6f,-5.7f)
        pathBuilder.relativeArcTo(1.5f,1.5f,0.0f,false,false,-1.85f,0.04f)
        pathBuilder.lineTo(10.459999999999999f,36.5f)
        drawGlyph084(pathBuilder)
        drawGlyphSmallD(pathBuilder)
        pathBuilder.relativeMoveTo(23.54f,11.4f)
        pathBuilder.relativeLineTo(8.46f,6.35f)
        drawGlyph555(pathBuilder)
        drawSmileIcon(pathBuilder)
        pathBuilder.horizontalTo(15.18f)
        pathBuilder.relativeLineTo(15.86f,-13.1f)
        pathBuilder.close()
        drawRowTwentyNine(pathBuilder)
        drawDoubleArcOpen(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
