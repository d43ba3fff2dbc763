/*
 * Draws a 48-unit icon: a rounded-square background and, over it, a single black path made of
 * several closed contours, with a clip applied to both. Paths and paints are built once, in
 * declaration order, between the paired MethodCollector calls, and each paint is appended to the
 * inherited paints list. The icon path uses the nonzero (WINDING) rule, so an inner contour
 * becomes a hole only if it winds opposite to the contour around it, not merely because it is
 * nested. drawContent clips, then fills the background before the icon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DocumentIcon8 : PathDrawable() {

    init {
        MethodCollector.i(4282)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().also {
        it.drawPath10()
        it.fillType = Path.FillType.WINDING
    }
    private val backgroundPaint = Paint()
    private val backgroundPath = PathBuilder().also {
        // The rectangle spans 0 to 48 on both axes with 5-unit corner radii, the same 48 extent
        // that drawContent passes to drawScaled.
        it.addRoundRect(
            RectF(0F, 0F, 48F, 48F),
            5F, 5F,
            Path.Direction.CW
        )
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = 0xFFF3CE13.toInt()
        paints.add(backgroundPaint)
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().also {
        // Later steps bring the left edge to x = 11 at (11, 16.26); the corner curve then lifts it
        // to (11.26, 16.0) and the top run reaches (15.63, 16.0), so this contour's top sits on y
        // = 16, as the next contour's does.
        it.moveTo(19.26F, 21.4F)
        it.relativeCubicTo(-0.2F, 1.44F, -0.39F, 2.89F, -0.57F, 4.33F)
        it.relativeLineTo(-0.5F, 3.92F)
        it.relativeLineTo(-0.16F, 1.17F)
        it.relativeCubicTo(-0.01F, 0.13F, -0.07F, 0.18F, -0.2F, 0.18F)
        it.relativeHorizontalTo(-2.01F)
        it.relativeCubicTo(-0.13F, 0F, -0.18F, -0.04F, -0.2F, -0.18F)
        // This absolute lineTo pins the point at (15.0, 26.38), so rounding in the relative steps
        // before it does not carry past here.
        it.lineTo(15.0F, 26.38F)
        it.relativeLineTo(-0.6F, -4.27F)
        it.relativeLineTo(-0.07F, -0.44F)
        it.relativeVerticalTo(8.99F)
        it.relativeCubicTo(0F, 0.34F, 0F, 0.34F, -0.32F, 0.34F)
        it.drawGlyph464()
        it.relativeCubicTo(-0.2F, 0F, -0.26F, -0.06F, -0.26F, -0.27F)
        it.lineTo(11.0F, 16.26F)
        it.relativeCubicTo(0F, -0.21F, 0.07F, -0.26F, 0.26F, -0.26F)
        it.relativeHorizontalTo(4.37F)
        it.relativeCubicTo(0.18F, 0F, 0.26F, 0.05F, 0.28F, 0.25F)
        it.relativeLineTo(0.7F, 4.91F)
        it.relativeCubicTo(0.06F, 0.5F, 0.13F, 0.98F, 0.23F, 1.48F)
        it.relativeLineTo(0.18F, -1.47F)
        it.relativeLineTo(0.39F, -3.08F)
        it.relativeLineTo(0.22F, -1.89F)
        it.relativeCubicTo(0.02F, -0.15F, 0.07F, -0.2F, 0.21F, -0.2F)
        it.relativeHorizontalTo(4.55F)
        it.relativeCubicTo(0.14F, 0F, 0.2F, 0.05F, 0.2F, 0.2F)
        it.relativeVerticalTo(14.45F)
        it.relativeCubicTo(0F, 0.35F, 0F, 0.35F, -0.34F, 0.35F)
        it.horizontalTo(19.6F)
        it.relativeCubicTo(-0.32F, 0F, -0.32F, 0F, -0.32F, -0.33F)
        it.drawShape615()
        it.drawNudgeDots()
        it.close()
        // Traced through its relative steps, this contour spans about x 23.79 to 32.28 and y 16.0
        // to 31.0: it rises to (23.79, 16.3), runs along y ≈ 16 to (30.24, 16.32), descends the
        // right side to (32.28, 27.48) and returns along y ≈ 31 to (24.07, 31.0).
        it.moveTo(23.8F, 23.5F)
        it.relativeLineTo(-0.01F, -7.2F)
        it.relativeCubicTo(0F, -0.3F, 0F, -0.3F, 0.28F, -0.3F)
        it.relativeCubicTo(1.19F, 0F, 2.36F, 0F, 3.54F, 0.02F)
        it.relativeCubicTo(0.88F, 0.02F, 1.77F, 0.03F, 2.63F, 0.3F)
        it.relativeArcTo(2.7F, 2.7F, 0F, false, true, 1.97F, 2.56F)
        it.relativeCubicTo(0.17F, 2.87F, 0.06F, 5.73F, 0.07F, 8.6F)
        it.relativeArcTo(9.0F, 9.0F, 0F, false, true, -0.13F, 1.53F)
        it.relativeArcTo(2.15F, 2.15F, 0F, false, true, -1.92F, 1.84F)
        it.relativeCubicTo(-0.54F, 0.08F, -1.08F, 0.13F, -1.61F, 0.14F)
        it.relativeLineTo(-4.55F, 0.01F)
        it.relativeCubicTo(-0.22F, 0F, -0.28F, -0.07F, -0.28F, -0.3F)
        it.drawShape215()
        it.close()
        // This contour starts from a relative offset rather than an absolute point, so reshaping
        // the outline above also moves it; under WINDING it is left unfilled only if it winds
        // opposite to that outline.
        it.relativeMoveTo(3.77F, 4.83F)
        it.relativeHorizontalTo(0.34F)
        it.relativeCubicTo(0.43F, -0.04F, 0.61F, -0.2F, 0.68F, -0.64F)
        it.relativeCubicTo(0.04F, -0.27F, 0.07F, -0.55F, 0.08F, -0.81F)
        it.drawGlyph202()
        it.relativeCubicTo(0F, -0.2F, 0.02F, -0.4F, 0F, -0.59F)
        it.relativeCubicTo(-0.04F, -0.29F, -0.01F, -0.61F, -0.31F, -0.78F)
        it.relativeCubicTo(-0.24F, -0.13F, -0.51F, -0.17F, -0.8F, -0.13F)
        it.relativeLineTo(0.01F, 9.7F)
        it.close()
        // An absolute moveTo restarts here, so this contour does not depend on where the previous
        // contours ended.
        it.moveTo(37.14F, 29.9F)
        it.relativeCubicTo(-0.07F, 0.27F, -0.14F, 0.49F, -0.18F, 0.71F)
        it.relativeCubicTo(-0.03F, 0.16F, -0.1F, 0.2F, -0.25F, 0.2F)
        it.relativeLineTo(-2.97F, 0.01F)
        it.relativeCubicTo(-0.2F, 0F, -0.24F, -0.08F, -0.24F, -0.26F)
        it.drawCornerCurve()
        it.relativeCubicTo(0F, -0.3F, 0F, -0.3F, 0.3F, -0.3F)
        it.relativeLineTo(3.1F, -0.01F)
        it.relativeCubicTo(0.2F, 0F, 0.26F, 0.07F, 0.26F, 0.27F)
        it.drawPart42()
        it.drawGlyph872()
        it.relativeArcTo(2.88F, 2.88F, 0F, false, true, 2.29F, -0.81F)
        it.relativeCubicTo(0.34F, 0.01F, 0.7F, 0.08F, 1.02F, 0.2F)
        it.relativeCubicTo(0.83F, 0.28F, 1.32F, 1.0F, 1.33F, 1.89F)
        it.relativeCubicTo(0.02F, 1.42F, 0.04F, 2.83F, 0.04F, 4.25F)
        it.relativeCubicTo(0F, 0.76F, -0.02F, 1.54F, -0.04F, 2.3F)
        it.relativeCubicTo(-0.03F, 1.01F, -0.36F, 1.84F, -1.3F, 2.33F)
        it.relativeCubicTo(-0.9F, 0.46F, -2.42F, 0.37F, -3.26F, -0.53F)
        it.relativeLineTo(-0.26F, -0.3F)
        it.close()
        // The relative start ties this inner contour to the current point left by the contour
        // above, so both must be edited together.
        it.relativeMoveTo(0.03F, -4.56F)
        it.drawNickMinute()
        it.relativeVerticalTo(2.24F)
        it.relativeCubicTo(0F, 0.27F, 0.03F, 0.54F, 0.06F, 0.8F)
        it.relativeCubicTo(0.04F, 0.3F, 0.2F, 0.43F, 0.46F, 0.43F)
        it.relativeCubicTo(0.33F, 0F, 0.56F, -0.17F, 0.6F, -0.43F)
        it.relativeCubicTo(0.03F, -0.2F, 0.05F, -0.4F, 0.05F, -0.6F)
        it.drawRowTwentyThree()
        it.relativeCubicTo(0F, -0.18F, -0.02F, -0.37F, -0.05F, -0.55F)
        it.relativeCubicTo(-0.04F, -0.33F, -0.22F, -0.5F, -0.59F, -0.5F)
        it.relativeCubicTo(-0.33F, -0.01F, -0.43F, 0.07F, -0.5F, 0.44F)
        it.relativeLineTo(-0.02F, 0.22F)
        it.drawShortCurve4()
        it.close()
        // The last contour also starts from an absolute point, keeping it independent of every
        // helper call before it.
        it.moveTo(9.8F, 23.5F)
        it.drawGlyph705()
        it.relativeCubicTo(0F, 0.35F, 0F, 0.35F, -0.33F, 0.35F)
        it.drawHorizontalStub6()
        it.relativeCubicTo(-0.2F, 0F, -0.3F, -0.05F, -0.3F, -0.29F)
        it.drawCornerCurve()
        it.relativeCubicTo(0F, -0.24F, 0.08F, -0.3F, 0.3F, -0.29F)
        it.traceNotch()
        it.relativeCubicTo(0.3F, 0F, 0.3F, 0F, 0.3F, 0.31F)
        it.relativeVerticalTo(7.19F)
        it.close()
        it.fillType = Path.FillType.WINDING
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFF000000.toInt()
        paints.add(iconPaint)
    }

    init {
        MethodCollector.o(4282)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4401)
        drawScaled(canvas, 48F)
        // The clip is set after drawScaled and before either fill, so it limits both the
        // background and the icon.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(4401)
    }
}
