/*
 * Builds two filled paths in init, mostly by calling IconPathDrawer routines on each builder in
 * turn. drawContent draws pathBuilder with the inherited paint, then path with paint60, which init
 * adds to paints. Unlike the other icons here, it passes 48 to drawScaled, and its literal
 * coordinates stay below 48. Helpers and inline commands append to one builder, so each relative
 * command is offset from where the preceding helper left the current point. Reordering the calls
 * would therefore move the shapes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon3 : PathDrawable() {
    private val path = PathBuilder()
    private val paint60 = Paint()

    init {
        // No moveTo precedes the relative cubics that follow, so they are measured from the point
        // drawCurvedHook leaves.
        IconPathDrawer.drawCurvedHook(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.71f, 0.03f, 1.41f, 0.06f, 2.13f)
        pathBuilder.relativeCubicTo(0.07f, 1.46f, 0.13f, 2.98f, -0.05f, 4.77f)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, false, true, -1.6f, 4.08f)
        IconPathDrawer.drawFoldedCurve(pathBuilder)
        IconPathDrawer.drawShortArcThree(pathBuilder)
        pathBuilder.relativeCubicTo(-0.5f, -0.4f, -1.0f, -0.8f, -1.49f, -1.24f)
        pathBuilder.relativeCubicTo(-0.62f, -0.57f, -1.3f, -1.25f, -1.68f, -1.83f)
        IconPathDrawer.drawShapeKk(pathBuilder)
        pathBuilder.relativeArcTo(5.57f, 5.57f, 0f, false, false, 0.85f, -4.74f)
        pathBuilder.relativeCubicTo(-0.4f, -1.44f, -1.3f, -2.78f, -2.25f, -4.02f)
        IconPathDrawer.drawIconShape162(pathBuilder)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, false, true, -1.6f, -4.07f)
        IconPathDrawer.drawCurveBowl(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING

        // path gets one contour from drawIconPath344, then two more opened by absolute moveTo
        // calls at 41.7, 22.3 and 6.3, 20.3. Their positions therefore do not depend on where the
        // helpers before them end.
        IconPathDrawer.drawIconPath344(path)
        path.moveTo(41.7f, 22.3f)
        IconPathDrawer.drawTinyZigZag(path)
        IconPathDrawer.drawShape635(path)
        path.relativeLineTo(2.19f, -2.18f)
        IconPathDrawer.drawGlyphHalfDiag(path)
        IconPathDrawer.drawGlyphQt(path)
        path.relativeLineTo(-4.25f, 4.24f)
        IconPathDrawer.drawStrokeLine(path)
        IconPathDrawer.appendDiagonalFour(path)
        IconPathDrawer.drawIconPath123(path)
        IconPathDrawer.appendSlopeNotch(path)
        path.relativeLineTo(-2.17f, -2.19f)
        IconPathDrawer.drawShape143(path)
        path.close()
        path.moveTo(6.3f, 20.3f)
        IconPathDrawer.drawShape542(path)
        IconPathDrawer.drawTriangleShape(path)
        IconPathDrawer.drawShape143(path)
        path.lineTo(9.7f, 24.5f)
        IconPathDrawer.drawStrokeLine(path)
        IconPathDrawer.drawDiagonalCorner3(path)
        IconPathDrawer.drawGlyphSC(path)
        path.relativeLineTo(4.25f, -4.23f)
        IconPathDrawer.drawGlyph096(path)
        IconPathDrawer.drawDiagonalSlash4(path)
        IconPathDrawer.drawHorizontalCap(path)
        IconPathDrawer.drawDiagonalCross(path)
        IconPathDrawer.drawIconPathApi(path)
        path.relativeLineTo(2.17f, 2.18f)
        IconPathDrawer.drawHorizontalStub6(path)
        path.close()

        path.fillType = Path.FillType.WINDING

        paints.add(paint60)
    }

    override fun drawContent(canvas: Canvas) {
        // This passes 48 instead of the 72 used by the sibling icons, matching this file's smaller
        // coordinate range.
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint60)
    }

}
