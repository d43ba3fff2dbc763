/*
 * Builds a filled shape from three contours plus an independently painted overlay, all created
 * once at construction. The initializer writes the main contours into the inherited pathBuilder
 * from literal commands and IconPathParts.Parts fragments, sets WINDING fill, then builds
 * overlayPath in its own builder and registers its paint; drawContent calls drawScaled and draws
 * the main path followed by the overlay.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconOne2 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(4505)
        pathBuilder.moveTo(29.34f, 23.07f)
        IconPathParts.Parts.appendLeadSegment(pathBuilder)
        IconPathParts.Parts.drawShape134(pathBuilder)
        // Traced offsets: (14.39,28.24) to (17.93,24.94) to (14.19,21.81), then the -1.16
        // horizontal to (13.03,21.81) and the short line to (13.17,19.51), where appendArcSmall
        // continues.
        pathBuilder.moveTo(14.39f, 28.24f)
        pathBuilder.relativeCubicTo(2.2f, 0f, 3.54f, -1.26f, 3.54f, -3.3f)
        pathBuilder.relativeCubicTo(0f, -1.98f, -1.36f, -3.13f, -3.74f, -3.13f)
        pathBuilder.relativeHorizontalTo(-1.16f)
        pathBuilder.relativeLineTo(0.14f, -2.3f)
        IconPathParts.Parts.appendArcSmall(pathBuilder)
        pathBuilder.relativeCubicTo(0.19f, 0f, 0.35f, -0.15f, 0.35f, -0.34f)
        pathBuilder.relativeVerticalTo(-0.69f)
        IconPathParts.Parts.drawCurveDetailC(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.1f)
        pathBuilder.relativeArcTo(0.35f, 0.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.36f, 0.33f)
        pathBuilder.relativeLineTo(-0.26f, 4.25f)
        pathBuilder.relativeCubicTo(-0.01f, 0.2f, 0.15f, 0.38f, 0.35f, 0.38f)
        IconPathParts.Parts.drawGlyph14(pathBuilder)
        pathBuilder.relativeCubicTo(1.6f, 0f, 2.3f, 0.75f, 2.3f, 1.9f)
        pathBuilder.relativeSmoothCubicTo(-0.7f, 1.92f, -1.88f, 1.92f, isCubic = true)
        pathBuilder.relativeCubicTo(-1f, 0f, -1.68f, -0.4f, -2.08f, -1.36f)
        pathBuilder.relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.36f, -0.18f)
        IconPathParts.Parts.drawGlyph362(pathBuilder)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.12f, 0.24f)
        pathBuilder.relativeCubicTo(0.5f, 1.52f, 1.71f, 2.3f, 3.53f, 2.3f)
        pathBuilder.close()
        pathBuilder.moveTo(24.61f, 27.65f)
        IconPathParts.Parts.drawIconPath610(pathBuilder)
        IconPathParts.Parts.drawGlyph215(pathBuilder)
        IconPathParts.Parts.drawIconPath187(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.86f)
        IconPathParts.Parts.drawShortCurve2(pathBuilder)
        IconPathParts.Parts.drawIconPath187(pathBuilder)
        IconPathParts.Parts.drawDipTiny(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.19f, -0.16f, -0.35f, -0.35f, -0.35f)
        // Unlike the relative commands around it, this sets x to exactly 26.3 and keeps y,
        // whatever position the preceding fragments left.
        pathBuilder.horizontalTo(26.3f)
        IconPathParts.Parts.drawGlyph196(pathBuilder)
        IconPathParts.Parts.drawCurveDetailC(pathBuilder)
        IconPathParts.Parts.drawSmallSlash(pathBuilder)
        pathBuilder.relativeCubicTo(-0.1f, 0f, -0.2f, 0.05f, -0.26f, 0.13f)
        pathBuilder.relativeLineTo(-4.38f, 5.9f)
        pathBuilder.relativeArcTo(0.32f, 0.32f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.06f, 0.2f)
        IconPathParts.Parts.drawArcStepC(pathBuilder)
        IconPathParts.Parts.drawIconPath610(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.63f)
        IconPathParts.Parts.drawGlyph703(pathBuilder)
        pathBuilder.close()
        // startInnerContour opens the third contour, so the strokes below are offsets from the
        // point it sets; under WINDING this contour leaves a hole only if it runs opposite to the
        // one around it.
        IconPathParts.Parts.startInnerContour(pathBuilder)
        IconPathParts.Parts.drawTinyDipEight(pathBuilder)
        // This edge's direction (3.7,-4.99) is almost the exact reverse of the (-4.38,5.9) edge in
        // the contour above, both about 0.74 in x per unit of y, so the two edges run parallel.
        pathBuilder.relativeLineTo(3.7f, -4.99f)
        IconPathParts.Parts.appendCornerSegment(pathBuilder)
        pathBuilder.relativeVerticalTo(5.07f)
        pathBuilder.relativeHorizontalTo(-3.78f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        overlayPaint = Paint()
        overlayPath = PathBuilder().apply { IconPathParts.Parts.drawSettingsIcon(this) }
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(4505)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4619)
        // Runs before both drawPath calls so its effect on the canvas applies to the main path and
        // the overlay alike.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(4619)
    }
}
