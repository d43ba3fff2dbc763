/*
 * Builds one filled path at construction and fills it after drawScaled with 48. The init block
 * traces several closed outlines mostly through Attrs calls, each continuing from the current
 * point, so the absolute points and arcs written here pin only some corners. A circle and a closed
 * lower shape are written out directly. The path and its WINDING fill type are complete before
 * drawContent can run.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ProfileIcon7 : PathDrawable() {

    init {
        MethodCollector.i(2361)
        // The outlines begun at (18,2) and (30,2) sit 6 to either side of x = 24, and their
        // radius-44.6 arcs end at 16.92 and 31.08, 7.08 to either side. A change on one side needs
        // the mirrored change on the other.
        pathBuilder.moveTo(18f, 2f)
        Attrs.drawGlyph596(pathBuilder)
        Attrs.traceCrest(pathBuilder)
        Attrs.drawGlyph702(pathBuilder)
        pathBuilder.curveTo(11f, 9.6f, 11f, 10.57f, 11f, 12f)
        Attrs.drawGlyph546(pathBuilder)
        Attrs.drawGlyph074(pathBuilder)
        Attrs.drawShortVerticalDrop(pathBuilder)
        Attrs.drawIconPath683(pathBuilder)
        pathBuilder.arcTo(44.6f, 44.6f, 0f, arcLarge = false, arcPositive = true, 16.92f, 2f)
        Attrs.drawGlyph18(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(30f, 2f)
        Attrs.drawGlyph596(pathBuilder)
        Attrs.drawGlyph215(pathBuilder)
        Attrs.drawIconPath572(pathBuilder)
        Attrs.drawGlyph546(pathBuilder)
        Attrs.traceTine(pathBuilder)
        Attrs.drawShortVerticalDrop(pathBuilder)
        Attrs.drawGlyph784(pathBuilder)
        pathBuilder.arcTo(44.6f, 44.6f, 0f, arcLarge = false, arcPositive = false, 31.08f, 2f)
        Attrs.drawIconShape49(pathBuilder)
        pathBuilder.moveTo(31f, 42f)
        Attrs.traceCrest(pathBuilder)
        Attrs.drawGlyph596(pathBuilder)
        Attrs.drawSegment73(pathBuilder)
        Attrs.drawIconPath454(pathBuilder)
        Attrs.drawTiltedLine2(pathBuilder)
        Attrs.drawGlyph546(pathBuilder)
        Attrs.drawSwirlA(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(11f, 36f)
        Attrs.drawGlyphPart49(pathBuilder)
        Attrs.drawGlyph074(pathBuilder)
        Attrs.drawArcStepC(pathBuilder)
        Attrs.drawIconPath014(pathBuilder)
        Attrs.drawGlyph18(pathBuilder)
        Attrs.drawGlyph344(pathBuilder)
        Attrs.traceCrest(pathBuilder)
        Attrs.traceMoat(pathBuilder)
        pathBuilder.curveTo(11f, 38.4f, 11f, 37.43f, 11f, 36f)
        pathBuilder.close()
        pathBuilder.moveTo(17.64f, 17.55f)
        // Steps of 12.71 and -12.72 across radius 6.36 (diameter 12.72) make a whole circle
        // centred near (24,17.55); close() bridges the 0.01 gap.
        pathBuilder.arcToRelative(6.36f, 6.36f, 0f, arcLarge = true, arcPositive = true, 12.71f, -0.01f)
        pathBuilder.arcToRelative(6.36f, 6.36f, 0f, arcLarge = false, arcPositive = true, -12.72f, 0f)
        pathBuilder.close()
        pathBuilder.moveTo(14f, 34.52f)
        // From (14,34.52), this curve rises 8.8 to (24,25.72) and the smooth curve falls the same
        // 8.8 to (34,34.52), so these points stay symmetric about x = 24. The last relative curve
        // mirrors the 5.3-by-2.12 step before Attrs.drawIcon71.
        pathBuilder.curveToRelative(0f, -2.66f, 2.65f, -8.8f, 10f, -8.8f)
        pathBuilder.smoothCurveToRelative(10f, 6.14f, 10f, 8.8f, true)
        pathBuilder.curveToRelative(0f, 2.12f, -1.17f, 2.12f, -5.3f, 2.12f)
        Attrs.drawIcon71(pathBuilder)
        pathBuilder.curveToRelative(-4.13f, 0f, -5.3f, -0.02f, -5.3f, -2.12f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2361)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2474)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(2474)
    }
}
