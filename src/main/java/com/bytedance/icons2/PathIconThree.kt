/*
 * Builds two filled paths for a 48-unit icon. The inherited pathBuilder gets an outline laid down
 * mostly by IconPathDrawer helpers, then a curved contour started at (28.34, 27.94), then two
 * contours from drawShape536. path213 is assembled the same way, from helpers and a few straight
 * runs. paint213 is declared before the init block that adds it to the inherited paints list,
 * matching Kotlin's source-order initialization. drawContent calls drawScaled with 48f before
 * drawing the base with the inherited paint and path213 on top with paint213.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconThree : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(34.6f, 40.75f)
            IconPathDrawer.drawSmallCurve4(this)
            
            IconPathDrawer.drawLine0_8(this)
            
            IconPathDrawer.drawIconPath674(this)
            
            IconPathDrawer.drawLongLine3(this)
            
            IconPathDrawer.drawIconPart112(this)
            
            IconPathDrawer.drawIconPath674(this)
            
            IconPathDrawer.drawShape193(this)
            
            IconPathDrawer.appendArcHalfDiagonal(this)
            
            horizontalTo(36.4f)
            
            relativeVerticalTo(-4.85f)
            
            IconPathDrawer.appendArcHalfDiagonal(this)
            
            IconPathDrawer.drawSlopeDownEighth(this)
            
            IconPathDrawer.drawHalfArcLow(this)
            
            IconPathDrawer.shiftUpMediumThree(this)
            
            IconPathDrawer.drawGlyph356(this)
            
            IconPathDrawer.drawHalfArcLow(this)
            
            IconPathDrawer.drawGlyph17(this)
            
            IconPathDrawer.drawSmallCurve4(this)
            
            IconPathDrawer.drawIconPart112(this)
            
            IconPathDrawer.drawPart7(this)
            
            moveTo(28.34f, 27.94f)
            IconPathDrawer.drawIconShape092(this)
            
            // Two 6.43 arcs carry the contour 8.31 units leftward (4.17 then 4.14) with a net rise
            // of only 0.04. The return side below crosses 5.86 units with two 4.5 arcs (2.91 then
            // 2.95), between the radius-1 arcs that turn the contour at each end.
            relativeArcTo(6.43f, 6.43f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.17f, 1.35f)
            relativeArcTo(6.43f, 6.43f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.14f, -1.31f)
            relativeArcTo(4.89f, 4.89f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.14f, -1.34f)
            relativeLineTo(-0.1f, -0.18f)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.8f, -0.88f)
            IconPathDrawer.drawShape504(this)
            
            relativeLineTo(0.11f, 0.18f)
            IconPathDrawer.drawGlyphPart40(this)
            
            relativeArcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.91f, 0.9f)
            relativeArcTo(4.5f, 4.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.95f, -0.9f)
            IconPathDrawer.drawTinyCurve(this)
            
            relativeLineTo(0.09f, -0.13f)
            IconPathDrawer.drawTinyDipEight(this)
            
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.81f, 0.86f)
            relativeLineTo(-0.1f, 0.18f)
            relativeLineTo(-0.22f, 0.34f)
            close()
            // drawShape536 starts from two points 10.5 apart on y = 21.25. Beginning each with its
            // own moveTo keeps the two as separate contours.
            moveTo(18f, 21.25f)
            IconPathDrawer.drawShape536(this)
            
            moveTo(28.5f, 21.25f)
            IconPathDrawer.drawShape536(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val path213 = PathBuilder().apply {
        // The straight runs between the helpers are a rise of 11.5, a leftward run of 26 and a
        // leftward run of 11.5. Each is relative, so its position depends on where the preceding
        // helper leaves the point.
        moveTo(10.25f, 8.25f)
        IconPathDrawer.drawHookedDot(this)
        
        IconPathDrawer.drawIconPart322(this)
        
        IconPathDrawer.drawShape92(this)
        
        relativeVerticalTo(-11.5f)
        IconPathDrawer.drawGlyphEdge(this)
        
        relativeHorizontalTo(-26f)
        IconPathDrawer.drawPath41(this)
        
        IconPathDrawer.drawGlyphSide(this)
        
        IconPathDrawer.drawTickedCorner(this)
        
        relativeHorizontalTo(-11.5f)
        IconPathDrawer.drawShape335(this)
        
        IconPathDrawer.drawShape273(this)
        
        IconPathDrawer.drawIconPath222(this)
        
        fillType = Path.FillType.WINDING
    }

    private val paint213 = Paint()

    init {
        paints.add(paint213)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path213.path, paint213)
    }

}
