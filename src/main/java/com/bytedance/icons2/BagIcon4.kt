/*
 * Builds three vector paths once, in the constructor, and paints them on a Canvas each time
 * drawContent runs. The inherited pathBuilder and paint hold the first shape, while
 * innerPath/innerPaint and outerPath/outerPaint hold two more, and both new paints are added to
 * the inherited paints list. Direct PathBuilder calls are mixed with IconPathDrawer helpers that
 * receive the same builder, so moving or removing any call shifts the start point of every
 * relative command after it. Both init and drawContent are wrapped in MethodCollector.i and .o
 * calls that carry matching numbers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BagIcon4 : PathDrawable() {
    /**
     * Kept as fields because drawContent reads them on every draw, each path paired with the paint
     * declared after it.
     */
    private val innerPath: PathBuilder
    private val innerPaint: Paint
    private val outerPath: PathBuilder
    private val outerPaint: Paint

    init {
        MethodCollector.i(4331)
        // This arc and the later one with offset -1.66 mirror each other: same 1.5 radius and
        // sweep, opposite direction. This one ends 1.66 right of (28.17, 1.75), at (29.83, 1.75).
        pathBuilder.moveTo(28.17f, 1.75f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.66f, 0f)
        IconPathDrawer.drawShape556(pathBuilder)
        IconPathDrawer.drawIconPath133(pathBuilder)
        IconPathDrawer.drawGlyph596(pathBuilder)
        // This cubic and the one after the absolute arc to (24.5, 9) use exactly negated control
        // and end offsets, so the two corners match in reverse.
        pathBuilder.relativeCubicTo(0f, 0.5f, -0.25f, 0.97f, -0.67f, 1.25f)
        IconPathDrawer.drawSegment52(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -1.66f, 0f)
        IconPathDrawer.drawCurveTo30(pathBuilder)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 24.5f, 9f)
        IconPathDrawer.drawShapeRaf(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.5f, 0.25f, -0.97f, 0.67f, -1.25f)
        IconPathDrawer.drawSkewLine2(pathBuilder)
        // Starts a new contour at (27.5, 5.8). Because EVEN_ODD is set below, any area it shares
        // with the first contour is cut out rather than filled.
        pathBuilder.moveTo(27.5f, 5.8f)
        IconPathDrawer.drawSegment75(pathBuilder)
        // These two steps form a V: 1.5 right and 1 down, then 1.5 right and 1 up, ending 3 units
        // right at the height where they began. verticalTo then sets y to 5.8 absolutely, the
        // height of the moveTo above.
        pathBuilder.relativeLineTo(1.5f, 1f)
        pathBuilder.relativeLineTo(1.5f, -1f)
        pathBuilder.verticalTo(5.8f)
        IconPathDrawer.drawDiamondTop(pathBuilder)
        pathBuilder.close()
        // Set after every contour is appended. EVEN_ODD fills only points enclosed an odd number
        // of times.
        pathBuilder.fillType = Path.FillType.EVEN_ODD

        // innerPath and innerPaint are vals without initialisers, so they must be assigned here
        // before any use. The paint is a fresh default Paint and is registered in paints at the
        // end of this block.
        innerPath = PathBuilder()
        innerPaint = Paint()
        innerPath.moveTo(16f, 21f)
        IconPathDrawer.drawArcLoopA(innerPath)
        IconPathDrawer.drawQuickLine(innerPath)
        IconPathDrawer.drawIconPath484(innerPath)
        IconPathDrawer.drawLineNeg9(innerPath)
        innerPath.close()
        // WINDING (non-zero) fills self-overlaps instead of cutting holes, unlike the other two
        // paths in this drawable.
        innerPath.fillType = Path.FillType.WINDING
        paints.add(innerPaint)

        outerPath = PathBuilder()
        outerPaint = Paint()
        outerPath.moveTo(18.83f, 8.25f)
        // Same 1.5 radius and -1.66 offset as the arc in the first path, but with sweep false, so
        // it bends the opposite way.
        outerPath.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.66f, 0f)
        IconPathDrawer.drawSegment52(outerPath)
        outerPath.relativeArcTo(1.5f, 1.5f, 0f, false, false, -0.67f, 1.25f)
        IconPathDrawer.drawRowFourteen(outerPath)
        // From here the outline has 5.5-radius corners joined by two 19-unit sides. The left side
        // drifts 1.05 left going down, and the right side drifts 1.76 left going up.
        outerPath.relativeHorizontalTo(-1.22f)
        outerPath.relativeArcTo(5.5f, 5.5f, 0f, false, false, -5.49f, 5.2f)
        outerPath.relativeLineTo(-1.05f, 19f)
        outerPath.relativeArcTo(5.5f, 5.5f, 0f, false, false, 5.49f, 5.8f)
        IconPathDrawer.drawWideStub(outerPath)
        outerPath.relativeArcTo(5.5f, 5.5f, 0f, false, false, 5.48f, -6f)
        outerPath.relativeLineTo(-1.76f, -19f)
        outerPath.relativeArcTo(5.5f, 5.5f, 0f, false, false, -5.48f, -5f)
        IconPathDrawer.drawIcon392(outerPath)
        IconPathDrawer.drawGlyph346(outerPath)
        outerPath.relativeCubicTo(0f, -0.5f, -0.25f, -0.97f, -0.67f, -1.25f)
        IconPathDrawer.drawPathPart24(outerPath)
        outerPath.moveTo(19.5f, 14f)
        outerPath.relativeVerticalTo(-1.7f)
        IconPathDrawer.drawDiamondTop(outerPath)
        IconPathDrawer.drawGlyphPart38(outerPath)
        // Second contour of outerPath, with 2.5-radius corners. The absolute arc ends at (11.29,
        // 41), and the bottom edge runs 18.48 to (29.77, 41). The next corner ends at (32.27,
        // 38.36), and the side rises to (31.21, 19.36). The last corner ends at (28.71, 17), and
        // the top edge runs 16.1 left to (12.61, 17). Under EVEN_ODD, any area this shares with
        // the 5.5-radius outline stays unfilled.
        outerPath.relativeMoveTo(-6.88f, 3f)
        outerPath.relativeArcTo(2.5f, 2.5f, 0f, false, false, -2.5f, 2.33f)
        outerPath.relativeLineTo(-1.32f, 19f)
        outerPath.arcTo(2.5f, 2.5f, 0f, false, false, 11.29f, 41f)
        outerPath.relativeHorizontalTo(18.48f)
        outerPath.relativeArcTo(2.5f, 2.5f, 0f, false, false, 2.5f, -2.64f)
        outerPath.relativeLineTo(-1.06f, -19f)
        outerPath.relativeArcTo(2.5f, 2.5f, 0f, false, false, -2.5f, -2.36f)
        outerPath.relativeHorizontalTo(-16.1f)
        outerPath.close()
        // Third contour. Its absolute arcTo lands at (34.85, 17), on the same y as the 16.1-unit
        // top edge traced above, and its 19-unit sides match the other contours.
        outerPath.relativeMoveTo(22.64f, 21.2f)
        outerPath.relativeArcTo(5.47f, 5.47f, 0f, false, true, -0.59f, 2.8f)
        IconPathDrawer.appendBeak(outerPath)
        outerPath.relativeArcTo(2.5f, 2.5f, 0f, false, false, 2.5f, -2.73f)
        outerPath.relativeLineTo(-1.77f, -19f)
        outerPath.arcTo(2.5f, 2.5f, 0f, false, false, 34.85f, 17f)
        IconPathDrawer.drawLeftStub2(outerPath)
        outerPath.relativeCubicTo(0.34f, 0.66f, 0.54f, 1.4f, 0.59f, 2.2f)
        outerPath.relativeLineTo(1.05f, 19f)
        outerPath.close()
        // Set after all three contours, so the even-odd rule decides every overlap among them.
        outerPath.fillType = Path.FillType.EVEN_ODD
        paints.add(outerPaint)
        MethodCollector.o(4331)
    }

    /**
     * Paints in layers: the first path with the inherited paint, then innerPath, then outerPath,
     * so a later path covers an earlier one where they overlap. drawScaled runs before all three
     * drawPath calls, so any canvas change it makes applies to each of them.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4332)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(innerPath.getPath(), innerPaint)
        canvas.drawPath(outerPath.getPath(), outerPaint)
        MethodCollector.o(4332)
    }
}
