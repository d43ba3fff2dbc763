/*
 * Builds one filled icon path in the constructor and draws it with paint after drawScaled(canvas,
 * 48F). It holds six closed subpaths: a frame with rounded corners, a four-pointed mark inside it,
 * and four pieces along the top between y = 5 and y = 15.42. All are appended to the inherited
 * pathBuilder in one init block, and the WINDING fill type is set after the last one.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class StarIcon6 : PathDrawable() {

    init {
        MethodCollector.i(1991)
        pathBuilder.moveTo(43F, 18.03F)
        IconPathDrawer.drawGlyph044(pathBuilder)
        pathBuilder.relativeVerticalTo(19.54f)
        // Control offsets of 3 for a 5.43 corner are about 0.552 times the radius, the usual cubic
        // approximation of a quarter circle, so this corner is rounded with radius 5.43.
        pathBuilder.relativeCubicTo(0f, 3f, 2.43f, 5.43f, 5.43f, 5.43f)
        IconPathDrawer.drawIconPath064(pathBuilder)
        pathBuilder.relativeCubicTo(3f, 0f, 5.43f, -2.43f, 5.43f, -5.43f)
        IconPathDrawer.finishOuterFrame(pathBuilder)
        pathBuilder.close()
        // The contour that follows has relative steps summing to zero in both axes (15.54 right
        // and left, 16.65 down and up), so it ends exactly where it starts.
        pathBuilder.relativeMoveTo(-19.54f, 4.7f)
        // Each tip is a radius-0.58 arc over 1.08 units, just under the 1.16 diameter, giving a
        // rounded point; the radius-9.4 arcs between tips form the curved sides.
        pathBuilder.relativeArcTo(0.58f, 0.58f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.08f, 0f)
        pathBuilder.relativeLineTo(0.1f, 0.34f)
        pathBuilder.relativeLineTo(0.05f, 0.2f)
        pathBuilder.relativeLineTo(0.21f, 0.78f)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.66f, 6.38f)
        pathBuilder.relativeCubicTo(0.12f, 0.04f, 0.19f, 0.05f, 0.21f, 0.07f)
        pathBuilder.relativeCubicTo(0.5f, 0.2f, 0.5f, 0.91f, 0f, 1.12f)
        pathBuilder.relativeLineTo(-0.2f, 0.07f)
        pathBuilder.relativeLineTo(-0.77f, 0.23f)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.11f, 6.93f)
        pathBuilder.relativeLineTo(-0.05f, 0.2f)
        pathBuilder.relativeCubicTo(-0.06f, 0.2f, -0.08f, 0.3f, -0.1f, 0.33f)
        pathBuilder.relativeArcTo(0.58f, 0.58f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.08f, 0f)
        pathBuilder.relativeLineTo(-0.1f, -0.34f)
        pathBuilder.relativeLineTo(-0.05f, -0.2f)
        pathBuilder.relativeLineTo(-0.21f, -0.77f)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.9f, -6.15f)
        pathBuilder.relativeLineTo(-0.76f, -0.23f)
        pathBuilder.relativeArcTo(3.23f, 3.23f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.21f, -0.07f)
        pathBuilder.relativeArcTo(0.61f, 0.61f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -1.12f)
        pathBuilder.relativeCubicTo(0.02f, -0.02f, 0.09f, -0.03f, 0.21f, -0.07f)
        pathBuilder.relativeLineTo(0.76f, -0.23f)
        pathBuilder.relativeArcTo(9.4f, 9.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.11f, -6.93f)
        pathBuilder.relativeLineTo(0.05f, -0.2f)
        pathBuilder.relativeLineTo(0.1f, -0.34f)
        pathBuilder.close()
        pathBuilder.moveTo(16.03f, 5f)
        // Slants 4.31 left while dropping 10.42 to y = 15.42, the bottom shared by all four top
        // pieces; the others slant by 4.14, 4.15 and 4.17.
        pathBuilder.relativeLineTo(-4.31f, 10.42f)
        IconPathDrawer.drawGlyph044(pathBuilder)
        pathBuilder.verticalTo(9.89f)
        pathBuilder.relativeCubicTo(0f, -0.65f, 0.14f, -1.28f, 0.42f, -1.87f)
        pathBuilder.relativeArcTo(4.9f, 4.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.2f, -1.59f)
        pathBuilder.arcTo(5.6f, 5.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.4f, 5.37f)
        pathBuilder.arcTo(6.13f, 6.13f, 0f, isMoreThanHalf = false, isPositiveArc = true, 10.5f, 5f)
        pathBuilder.relativeHorizontalTo(5.52f)
        // The arcs end at (10.5, 5) and this 5.52 step reaches (16.02, 5), 0.01 from the start, so
        // close adds only a negligible edge.
        pathBuilder.close()
        pathBuilder.moveTo(24.61f, 5f)
        pathBuilder.relativeLineTo(-4.14f, 10.42f)
        IconPathDrawer.drawRightBar3(pathBuilder)
        pathBuilder.lineTo(18.95f, 5f)
        IconPathDrawer.finishSecondStripe(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(33.2f, 5f)
        pathBuilder.relativeLineTo(-4.15f, 10.42f)
        // 5.66 matches the top edge from 27.54 to 33.2, so this band is as wide at the bottom as
        // at the top.
        pathBuilder.relativeHorizontalTo(-5.66f)
        pathBuilder.lineTo(27.54f, 5f)
        IconPathDrawer.finishThirdStripe(pathBuilder)
        pathBuilder.close()
        // This piece starts and ends at (43, 9.89): the final absolute arcTo returns to this point
        // before close.
        pathBuilder.moveTo(43f, 9.89f)
        pathBuilder.relativeVerticalTo(5.53f)
        pathBuilder.horizontalTo(31.97f)
        pathBuilder.lineTo(36.14f, 5f)
        IconPathDrawer.drawGlyph794(pathBuilder)
        pathBuilder.relativeArcTo(5.75f, 5.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.77f, 1.43f)
        pathBuilder.arcTo(4.54f, 4.54f, 0f, isMoreThanHalf = false, isPositiveArc = true, 43f, 9.89f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(1991)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2025)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2025)
    }
}
