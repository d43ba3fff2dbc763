package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Draws three layers, each built once in init and painted in this order: the inherited pathBuilder
 * with EVEN_ODD fill and paint, innerPath with WINDING and innerPaint, and outerPath with EVEN_ODD
 * and outerPaint. A later layer covers an earlier one where they overlap. IconPathDrawer helpers,
 * some also used by other icons here, write into each builder, and the relative steps that follow
 * them depend on where they leave the current point.
 */
class LayeredFillIcon : PathDrawable() {

    /**
     * Each val is assigned once in init before drawContent can read it. The two Paint objects get
     * no settings here beyond being added to paints.
     */
    private val innerPath: PathBuilder
    private val innerPaint: Paint
    private val outerPath: PathBuilder
    private val outerPaint: Paint

    init {
        pathBuilder.moveTo(29.5f, 0.76f)
        IconPathDrawer.appendRoundedCornerD(pathBuilder)
        pathBuilder.relativeLineTo(3.5f, 2f)
        IconPathDrawer.drawIconPath365(pathBuilder)
        IconPathDrawer.appendUpperEdge(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1f, 1.74f)
        IconPathDrawer.drawIconPart10(pathBuilder)
        IconPathDrawer.drawIcon54(pathBuilder)
        IconPathDrawer.drawIconPart62(pathBuilder)
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 25f, 9f)
        IconPathDrawer.drawGlyphPart29(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1f, -1.74f)
        pathBuilder.relativeLineTo(3.5f, -2f)
        pathBuilder.close()
        // This offset is taken from the point left after the close above, so it moves if the first
        // contour's end moves. Because the fill is EVEN_ODD, the parts of this contour inside the
        // first are cut out whatever their direction.
        pathBuilder.relativeMoveTo(-0.5f, 4.9f)
        IconPathDrawer.appendTailStep(pathBuilder)
        pathBuilder.relativeLineTo(1.5f, 0.86f)
        pathBuilder.relativeLineTo(1.5f, -0.86f)
        pathBuilder.verticalTo(5.66f)
        IconPathDrawer.drawPinchDiamond(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        // Extra layers, each drawn with its own paint
        innerPaint = Paint()
        innerPath = PathBuilder()
        innerPath.moveTo(16f, 22f)
        IconPathDrawer.drawIconPath092(innerPath)
        IconPathDrawer.drawLineTo15(innerPath)
        IconPathDrawer.drawIconPath215(innerPath)
        IconPathDrawer.drawCornerCloseA(innerPath)
        innerPath.fillType = Path.FillType.WINDING
        paints.add(innerPaint)
        outerPaint = Paint()
        outerPath = PathBuilder()
        outerPath.moveTo(18.5f, 7.26f)
        outerPath.relativeArcTo(2f, 2f, 0f, false, false, -2f, 0f)
        IconPathDrawer.drawIconPart10(outerPath)
        outerPath.arcTo(2f, 2f, 0f, false, false, 12f, 11f)
        IconPathDrawer.drawGlyph576(outerPath)
        IconPathDrawer.drawStepLeftMedium(outerPath)
        outerPath.relativeArcTo(5f, 5f, 0f, false, false, -5f, 4.64f)
        outerPath.lineTo(4.32f, 39.57f)
        outerPath.arcTo(6f, 6f, 0f, false, false, 10.3f, 46f)
        IconPathDrawer.drawIconPath754(outerPath)
        outerPath.relativeArcTo(6f, 6f, 0f, false, false, 5.96f, -6.64f)
        // The slanted sides here and below each span 20 units in y against 1.42 to 2.15 in x, so
        // each side narrows toward the top.
        outerPath.relativeLineTo(-2.14f, -20f)
        outerPath.arcTo(6f, 6f, 0f, false, false, 35.4f, 14f)
        IconPathDrawer.drawBaseBar6(outerPath)
        outerPath.relativeArcTo(2f, 2f, 0f, false, false, -1f, -1.74f)
        IconPathDrawer.drawIconPart62(outerPath)
        outerPath.close()
        // Called right after close() with no moveTo, so this contour starts wherever close()
        // leaves the current point.
        IconPathDrawer.drawWideBar3(outerPath)
        outerPath.relativeVerticalTo(-1.84f)
        IconPathDrawer.drawPinchDiamond(outerPath)
        IconPathDrawer.drawGlyphPart38(outerPath)
        outerPath.relativeMoveTo(-7.28f, 4f)
        IconPathDrawer.drawSmallArc6(outerPath)
        outerPath.relativeLineTo(-1.42f, 20f)
        IconPathDrawer.drawCurveHook4(outerPath)
        IconPathDrawer.drawPathStep37(outerPath)
        outerPath.relativeArcTo(2f, 2f, 0f, false, false, 2f, -2.14f)
        outerPath.relativeLineTo(-1.43f, -20f)
        outerPath.relativeArcTo(2f, 2f, 0f, false, false, -2f, -1.86f)
        outerPath.horizontalTo(11.72f)
        outerPath.close()
        outerPath.moveTo(35.7f, 39.57f)
        outerPath.relativeCurveTo(0.06f, 0.85f, -0.06f, 1.68f, -0.33f, 2.43f)
        outerPath.relativeHorizontalTo(2.19f)
        outerPath.relativeArcTo(2f, 2f, 0f, false, false, 1.99f, -2.21f)
        outerPath.relativeLineTo(-2.15f, -20f)
        outerPath.arcTo(2f, 2f, 0f, false, false, 35.4f, 18f)
        IconPathDrawer.drawNegativeStub(outerPath)
        outerPath.relativeArcTo(6f, 6f, 0f, false, true, 0.33f, 1.57f)
        outerPath.relativeLineTo(1.43f, 20f)
        outerPath.close()
        outerPath.fillType = Path.FillType.EVEN_ODD
        paints.add(outerPaint)
    }

    /**
     * drawScaled runs before any drawPath, so all three layers share it. The order of the three
     * calls decides which layer ends up on top.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
    }
}
