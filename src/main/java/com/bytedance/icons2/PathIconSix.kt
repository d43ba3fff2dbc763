/*
 * Builds two filled paths for a 48-unit icon. The base outline comes wholly from drawIconShape152,
 * which PathIconFive also uses, and path215 is one closed contour of local curves joined by many
 * shared helpers. paint215 is declared before the init block that adds it to the inherited paints
 * list, since Kotlin runs initializers in source order. drawContent calls drawScaled with 48f and
 * draws path215 after the base path, so it lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconSix : PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathDrawer.drawIconShape152(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val paint215 = Paint()

    private val path215 = PathBuilder().apply {
        // From (21.88, 34.5) the opening curve ends at (27.66, 31.69). Two small corner arcs and a
        // 1.36 step lead to (25.46, 30.5), and the 4.63 arc comes back to (21.88, 32.24), 2.26
        // above the start.
        moveTo(21.88f, 34.5f)
        relativeCubicTo(2.78f, 0f, 4.6f, -1.27f, 5.78f, -2.81f)
        relativeArcTo(0.48f, 0.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.18f, -0.72f)
        relativeLineTo(-1.36f, -0.65f)
        relativeArcTo(0.55f, 0.55f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.66f, 0.18f)
        relativeArcTo(4.63f, 4.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.58f, 1.74f)
        relativeCubicTo(-2.21f, 0f, -4f, -1.17f, -4.8f, -3f)
        IconPathDrawer.drawLineSegment(this)
        
        IconPathDrawer.drawIconPath674(this)
        
        relativeVerticalTo(-0.48f)
        IconPathDrawer.appendArcHalfDiagonal(this)
        
        // A straight run of 6.05. The two curves after it rise 0.76 and 0.83, 1.59 in total. The
        // matching pair between the 0.44 and 0.41 runs further on descends by the same 1.59.
        relativeHorizontalTo(-6.05f)
        relativeCubicTo(-0.05f, -0.24f, -0.05f, -0.5f, -0.05f, -0.76f)
        relativeCubicTo(0f, -0.28f, 0.02f, -0.54f, 0.05f, -0.83f)
        IconPathDrawer.drawSmallArc10(this)
        
        IconPathDrawer.drawIconPath674(this)
        
        IconPathDrawer.drawIconShape172(this)
        
        IconPathDrawer.appendArcHalfDiagonal(this)
        
        IconPathDrawer.drawBar171(this)
        
        // This repeats the step of the 4.63 arc near the start, 3.58 across by about 1.73, here
        // run rightward. It pairs this hook with the lower one, and the 0.47 corner arc below
        // matches the 0.48 one there.
        relativeArcTo(5.07f, 5.07f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.77f, -2.94f)
        relativeArcTo(4.6f, 4.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.58f, 1.73f)
        relativeCubicTo(0.16f, 0.2f, 0.44f, 0.29f, 0.67f, 0.17f)
        relativeLineTo(1.35f, -0.67f)
        relativeArcTo(0.47f, 0.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.18f, -0.7f)
        relativeArcTo(6.89f, 6.89f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.78f, -2.79f)
        relativeCubicTo(-3.67f, 0f, -6.67f, 2.02f, -7.65f, 5.2f)
        relativeHorizontalTo(-0.73f)
        IconPathDrawer.drawHalfArcLow(this)
        
        IconPathDrawer.drawIconPart03(this)
        
        IconPathDrawer.drawSmallCurve4(this)
        
        relativeHorizontalTo(0.44f)
        relativeCubicTo(-0.03f, 0.29f, -0.05f, 0.55f, -0.05f, 0.83f)
        relativeCubicTo(0f, 0.26f, 0f, 0.52f, 0.02f, 0.76f)
        relativeHorizontalTo(-0.41f)
        IconPathDrawer.drawHalfArcLow(this)
        
        relativeVerticalTo(0.48f)
        IconPathDrawer.drawSmallCurve4(this)
        
        IconPathDrawer.drawGlyphLowerCurve(this)
        
        relativeCubicTo(0.96f, 3.22f, 3.97f, 5.26f, 7.67f, 5.26f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint215)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path215.path, paint215)
    }

}
