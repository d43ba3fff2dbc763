/*
 * Builds a two-layer vector icon once in the initializer and draws both layers at draw time. The
 * inherited pathBuilder gets one closed contour that is drawn with the inherited paint. A second
 * PathBuilder collects several contours that are drawn with a separate Paint, and that Paint is
 * also added to the inherited paints collection. drawContent calls drawScaled with 72f, then draws
 * the first layer and the second layer on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BadgeIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        // The same number is passed to MethodCollector.o at the end of the method, so if steps are
        // added here the two calls must stay matched.
        MethodCollector.i(2738)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        // This layer is drawn second, so wherever it overlaps the first layer it covers it.
        canvas.drawPath(pathBuilder20.path, paint74)
        MethodCollector.o(2738)
    }

    /**
     * This field has no initializer, so the init block must assign it during construction; it is a
     * default new Paint() and is used only for pathBuilder20.
     */
    private val paint74: Paint
    private val pathBuilder20: PathBuilder

    init {
        MethodCollector.i(2737)
        pathBuilder.apply {
            moveTo(37.5f, 48.7f)
            // The large-arc flag with a 3-unit chord against radius 5 (diameter 10) sends this arc
            // the long way round, giving most of a circle.
            relativeArcTo(5f, 5f, 0f, true, false, -3f, 0f)
            PathSegments.drawTailStroke(this)
            PathSegments.drawGlyph674(this)
            // Brings the pen back to y 48.7, the contour's starting height, before close() joins
            // it to the start point.
            verticalTo(48.7f)
            close()

            fillType = Path.FillType.WINDING
        }
        paint74 = Paint()
        pathBuilder20 = PathBuilder()
        pathBuilder20.run {
            PathSegments.drawGlyph435(this)
            PathSegments.drawIconPart152(this)
            // The 34-unit chord equals twice the radius of 17, so this is exactly a half circle;
            // the flags only choose which side it bulges to.
            relativeArcTo(17f, 17f, 0f, false, true, 34f, 0f)
            PathSegments.drawDoubleBar2(this)
            PathSegments.drawShapeEdge(this)
            PathSegments.drawLineLong31(this)
            PathSegments.drawRoundedCorner(this)
            PathSegments.drawGlyph11(this)
            PathSegments.drawShape23(this)
            PathSegments.drawGlyph544(this)
            PathSegments.drawHookEnd(this)
            close()
            // Starts a second contour in the same builder, offset from the current point that
            // close() leaves, so both contours share one fill.
            relativeMoveTo(31f, -8f)
            // Again the chord (28) equals the diameter (2 × 14), which gives a half circle.
            relativeArcTo(14f, 14f, 0f, true, false, -28f, 0f)
            PathSegments.drawGlyph656(this)
            PathSegments.drawInnerStroke(this)
            PathSegments.drawShape95(this)
            PathSegments.drawGlyphWedge(this)
            PathSegments.drawSharpTurn(this)
            PathSegments.drawLineLong31(this)
            PathSegments.drawSquareMark(this)
            relativeHorizontalTo(50f)
            PathSegments.drawDiagonalSlash(this)
            PathSegments.drawGlyph544(this)
            PathSegments.drawIconPath462(this)
            PathSegments.drawGlyphTail(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(paint74)
        MethodCollector.o(2737)
    }
}
