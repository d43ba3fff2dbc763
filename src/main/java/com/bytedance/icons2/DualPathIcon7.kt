/*
 * Paints a three-layer icon from fixed vector data. The init block fills three path builders once.
 * The inherited pathBuilder gets its shape from IconPathDrawer.drawBaseShape. bodyPath gets seven
 * closed contours that mix inline curve commands with IconPathDrawer helpers. accentPath gets one
 * contour. Each builder is paired with its own fill Paint. drawContent calls drawScaled with 48
 * and then draws the three paths in a fixed order, so later layers cover earlier ones where they
 * overlap. Nothing in drawContent changes the builders.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class DualPathIcon7() : PathDrawable() {
    /**
     * Each extra layer is a Paint and PathBuilder pair that is set up in init and used together in
     * drawContent. The inherited paint and pathBuilder form the base layer beneath them.
     */
    private val bodyPaint = Paint()
    private val bodyPath = PathBuilder()
    /**
     * bodyPaint and accentPaint end up with the same color, -15460070. They are still separate
     * objects, and each is added to paints on its own.
     */
    private val accentPaint = Paint()
    private val accentPath = PathBuilder()

    init {
        // The base layer has no inline commands. Its outline is whatever drawBaseShape appends to
        // the inherited pathBuilder.
        IconPathDrawer.drawBaseShape(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        // Every color Int in this class lies between -16777216 (0xFF000000) and -1 (0xFFFFFFFF),
        // so each has alpha byte 0xFF and paints fully opaque.
        paint.color = -14298662

        // This is the first of seven bodyPath contours. Each starts with an absolute moveTo and
        // ends with close(). The relative commands in between are offsets from the previous end
        // point, so after the first curve the pen is at (28.84 + 1.02, 23.28 - 0.27) = (29.86,
        // 23.01).
        bodyPath.moveTo(28.84F, 23.28F)
        bodyPath.relativeCubicTo(0.43F, 0.0F, 0.78F, -0.11F, 1.02F, -0.27F)
        bodyPath.relativeCubicTo(0.23F, -0.15F, 0.35F, -0.43F, 0.35F, -0.74F)
        bodyPath.relativeCubicTo(0.0F, -0.23F, -0.04F, -0.39F, -0.2F, -0.54F)
        bodyPath.relativeArcTo(2.3F, 2.3F, 0.0F, false, false, -0.78F, -0.43F)
        bodyPath.relativeLineTo(-1.17F, -0.43F)
        bodyPath.relativeCubicTo(-1.01F, -0.39F, -1.52F, -1.05F, -1.52F, -1.95F)
        bodyPath.relativeCubicTo(0.0F, -0.58F, 0.23F, -1.09F, 0.7F, -1.44F)
        bodyPath.relativeCubicTo(0.47F, -0.35F, 1.1F, -0.54F, 1.84F, -0.54F)
        bodyPath.relativeCubicTo(0.58F, 0.0F, 1.17F, 0.11F, 1.75F, 0.3F)
        bodyPath.relativeCubicTo(0.12F, 0.05F, 0.2F, 0.09F, 0.24F, 0.16F)
        bodyPath.relativeCubicTo(0.04F, 0.08F, 0.08F, 0.16F, 0.08F, 0.28F)
        // Helper calls sit between relative commands, so their place in the sequence matters. The
        // next relative offset starts from wherever the helper leaves the current point, and
        // moving or dropping a call shifts everything after it in the contour.
        IconPathDrawer.drawShortDownStep(bodyPath)
        bodyPath.relativeCubicTo(0.0F, 0.15F, -0.08F, 0.23F, -0.2F, 0.23F)
        bodyPath.relativeArcTo(0.89F, 0.89F, 0.0F, false, true, -0.15F, -0.04F)
        bodyPath.relativeCubicTo(-0.05F, 0.0F, -0.1F, -0.02F, -0.16F, -0.04F)
        bodyPath.relativeArcTo(4.73F, 4.73F, 0.0F, false, false, -1.48F, -0.23F)
        bodyPath.relativeCubicTo(-0.9F, 0.0F, -1.33F, 0.31F, -1.33F, 0.9F)
        bodyPath.relativeCubicTo(0.0F, 0.27F, 0.08F, 0.42F, 0.23F, 0.58F)
        bodyPath.relativeCubicTo(0.12F, 0.15F, 0.43F, 0.31F, 0.86F, 0.47F)
        bodyPath.relativeLineTo(1.1F, 0.42F)
        bodyPath.relativeCubicTo(0.54F, 0.2F, 0.93F, 0.47F, 1.17F, 0.74F)
        bodyPath.relativeCubicTo(0.23F, 0.32F, 0.35F, 0.67F, 0.35F, 1.13F)
        bodyPath.relativeCubicTo(0.0F, 0.67F, -0.24F, 1.17F, -0.74F, 1.56F)
        bodyPath.relativeCubicTo(-0.51F, 0.39F, -1.14F, 0.59F, -1.96F, 0.59F)
        bodyPath.relativeCubicTo(-0.78F, 0.0F, -1.48F, -0.12F, -2.1F, -0.4F)
        bodyPath.relativeCubicTo(-0.12F, -0.03F, -0.2F, -0.11F, -0.24F, -0.15F)
        bodyPath.relativeArcTo(0.56F, 0.56F, 0.0F, false, true, -0.08F, -0.27F)
        IconPathDrawer.drawShortUpStep(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.15F, 0.04F, -0.23F, 0.16F, -0.23F)
        bodyPath.relativeCubicTo(0.05F, 0.0F, 0.13F, 0.03F, 0.23F, 0.05F)
        bodyPath.relativeLineTo(0.12F, 0.03F)
        bodyPath.relativeCubicTo(0.62F, 0.2F, 1.25F, 0.27F, 1.91F, 0.27F)
        bodyPath.close()
        // This contour is a small closed loop. Its eight relative end offsets sum to (0, 0): x
        // gives 0.67 + 0.2 - 0.24 - 0.63 - 0.62 - 0.24 + 0.24 + 0.62 = 0, and y cancels the same
        // way. The pen is therefore back at (33.37, 14.25) before close(), and the loop spans
        // about 1.7 units, from x 32.51 to 34.24.
        bodyPath.moveTo(33.37F, 14.25F)
        bodyPath.relativeCubicTo(0.28F, 0.0F, 0.51F, 0.08F, 0.67F, 0.23F)
        bodyPath.relativeCubicTo(0.15F, 0.12F, 0.2F, 0.35F, 0.2F, 0.59F)
        bodyPath.relativeArcTo(0.8F, 0.8F, 0.0F, false, true, -0.24F, 0.58F)
        bodyPath.relativeArcTo(0.83F, 0.83F, 0.0F, false, true, -0.63F, 0.24F)
        bodyPath.relativeArcTo(0.83F, 0.83F, 0.0F, false, true, -0.62F, -0.24F)
        bodyPath.relativeCubicTo(-0.16F, -0.11F, -0.24F, -0.35F, -0.24F, -0.58F)
        bodyPath.relativeArcTo(0.8F, 0.8F, 0.0F, false, true, 0.24F, -0.59F)
        bodyPath.relativeArcTo(0.83F, 0.83F, 0.0F, false, true, 0.62F, -0.23F)
        bodyPath.close()
        bodyPath.moveTo(32.98F, 17.13F)
        IconPathDrawer.drawShortArcLeft(bodyPath)
        bodyPath.relativeCubicTo(0.2F, 0.0F, 0.28F, 0.12F, 0.28F, 0.27F)
        IconPathDrawer.drawStemLine(bodyPath)
        IconPathDrawer.drawBottomCorner(bodyPath)
        IconPathDrawer.drawTopLine17(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.19F, 0.08F, -0.27F, 0.27F, -0.27F)
        bodyPath.close()
        // drawShortDownStep is called once in the first contour and twice in this one. Each call
        // comes right after a curve whose end offset is +0.28 in y, so one shared helper serves
        // all three places, and any change to it reshapes every one of them.
        bodyPath.moveTo(39.15F, 18.1F)
        bodyPath.relativeCubicTo(-0.78F, 0.0F, -1.32F, 0.2F, -1.68F, 0.59F)
        bodyPath.relativeCubicTo(-0.35F, 0.39F, -0.5F, 1.01F, -0.54F, 1.87F)
        IconPathDrawer.drawSideLine(bodyPath)
        bodyPath.relativeCubicTo(0.0F, 0.81F, 0.15F, 1.43F, 0.5F, 1.82F)
        bodyPath.relativeCubicTo(0.36F, 0.4F, 0.9F, 0.59F, 1.65F, 0.59F)
        bodyPath.relativeCubicTo(0.39F, 0.0F, 0.82F, -0.08F, 1.25F, -0.2F)
        bodyPath.relativeCubicTo(0.07F, -0.04F, 0.15F, -0.04F, 0.2F, -0.04F)
        bodyPath.relativeCubicTo(0.1F, 0.0F, 0.19F, 0.08F, 0.19F, 0.28F)
        IconPathDrawer.drawShortDownStep(bodyPath)
        bodyPath.relativeCubicTo(0.0F, 0.11F, 0.0F, 0.23F, -0.04F, 0.27F)
        bodyPath.relativeCubicTo(-0.04F, 0.08F, -0.12F, 0.12F, -0.24F, 0.15F)
        bodyPath.relativeCubicTo(-0.43F, 0.2F, -0.97F, 0.28F, -1.56F, 0.28F)
        bodyPath.relativeCubicTo(-1.1F, 0.0F, -1.91F, -0.31F, -2.5F, -0.94F)
        bodyPath.relativeCubicTo(-0.59F, -0.62F, -0.86F, -1.52F, -0.86F, -2.68F)
        bodyPath.relativeCubicTo(0.0F, -1.17F, 0.31F, -2.1F, 0.9F, -2.73F)
        bodyPath.relativeArcTo(3.27F, 3.27F, 0.0F, false, true, 2.54F, -0.97F)
        bodyPath.relativeCubicTo(0.47F, 0.0F, 0.97F, 0.11F, 1.48F, 0.23F)
        bodyPath.relativeCubicTo(0.08F, 0.04F, 0.16F, 0.11F, 0.2F, 0.15F)
        bodyPath.relativeCubicTo(0.04F, 0.04F, 0.08F, 0.16F, 0.08F, 0.28F)
        IconPathDrawer.drawShortDownStep(bodyPath)
        bodyPath.relativeCubicTo(0.0F, 0.2F, -0.08F, 0.27F, -0.2F, 0.27F)
        bodyPath.relativeCubicTo(-0.08F, 0.0F, -0.12F, 0.0F, -0.23F, -0.04F)
        bodyPath.relativeArcTo(3.62F, 3.62F, 0.0F, false, false, -1.14F, -0.15F)
        bodyPath.close()
        // This contour repeats a run twice, calling drawBottomCorner and drawShortDropTwo in each
        // run. The curves that follow the two drawShortDropTwo calls match except for the third
        // curve's control points. Both third curves end at offset (-2.03, 0.62).
        bodyPath.moveTo(17.13F, 24.14F)
        IconPathDrawer.drawBottomEdge(bodyPath)
        bodyPath.relativeCubicTo(-0.2F, 0.0F, -0.28F, -0.08F, -0.28F, -0.27F)
        IconPathDrawer.drawShortDropTwo(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.47F, -0.12F, -0.78F, -0.27F, -1.01F)
        bodyPath.relativeCubicTo(-0.16F, -0.24F, -0.43F, -0.35F, -0.82F, -0.35F)
        bodyPath.relativeCubicTo(-0.67F, 0.0F, -1.33F, 0.2F, -2.03F, 0.62F)
        IconPathDrawer.drawMediumLine(bodyPath)
        IconPathDrawer.drawBottomCorner(bodyPath)
        IconPathDrawer.drawShortDropTwo(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.47F, -0.12F, -0.78F, -0.27F, -1.01F)
        bodyPath.relativeCubicTo(-0.16F, -0.24F, -0.43F, -0.35F, -0.82F, -0.35F)
        bodyPath.relativeCubicTo(-0.7F, 0.0F, -1.37F, 0.23F, -2.03F, 0.62F)
        // In the second run, a straight 5.26-unit move in y takes the place of the drawMediumLine
        // call used in the first run.
        bodyPath.relativeVerticalTo(5.26F)
        IconPathDrawer.drawBottomCorner(bodyPath)
        IconPathDrawer.drawLeftStem(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.2F, 0.08F, -0.27F, 0.27F, -0.27F)
        IconPathDrawer.drawTinyArc(bodyPath)
        bodyPath.relativeCubicTo(0.08F, 0.0F, 0.15F, 0.0F, 0.2F, 0.04F)
        bodyPath.relativeCubicTo(0.07F, 0.04F, 0.1F, 0.08F, 0.1F, 0.2F)
        bodyPath.relativeLineTo(0.09F, 0.42F)
        bodyPath.relativeArcTo(4.6F, 4.6F, 0.0F, false, true, 2.58F, -0.9F)
        bodyPath.relativeCubicTo(0.85F, 0.0F, 1.44F, 0.32F, 1.75F, 0.98F)
        bodyPath.relativeArcTo(4.6F, 4.6F, 0.0F, false, true, 2.74F, -0.97F)
        bodyPath.relativeCubicTo(0.66F, 0.0F, 1.13F, 0.2F, 1.48F, 0.54F)
        bodyPath.relativeCubicTo(0.35F, 0.35F, 0.5F, 0.86F, 0.5F, 1.52F)
        IconPathDrawer.shiftUpMedium(bodyPath)
        bodyPath.relativeCubicTo(0.0F, 0.2F, -0.07F, 0.27F, -0.26F, 0.27F)
        bodyPath.close()
        bodyPath.moveTo(23.73F, 22.58F)
        IconPathDrawer.drawTopLine17(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.15F, 0.07F, -0.27F, 0.3F, -0.27F)
        bodyPath.relativeHorizontalTo(0.83F)
        IconPathDrawer.drawSmallSwoop3(bodyPath)
        bodyPath.relativeVerticalTo(6.43F)
        bodyPath.relativeCubicTo(0.0F, 0.2F, -0.08F, 0.27F, -0.27F, 0.27F)
        bodyPath.relativeHorizontalTo(-0.59F)
        bodyPath.relativeCubicTo(-0.11F, 0.0F, -0.2F, 0.0F, -0.23F, -0.04F)
        bodyPath.relativeCubicTo(-0.08F, -0.04F, -0.12F, -0.07F, -0.12F, -0.2F)
        bodyPath.relativeLineTo(-0.08F, -0.46F)
        bodyPath.relativeArcTo(4.5F, 4.5F, 0.0F, false, true, -2.65F, 0.94F)
        bodyPath.relativeCubicTo(-0.67F, 0.0F, -1.17F, -0.2F, -1.53F, -0.55F)
        bodyPath.relativeCubicTo(-0.35F, -0.35F, -0.5F, -0.9F, -0.5F, -1.56F)
        IconPathDrawer.drawTopLine17(bodyPath)
        bodyPath.relativeCubicTo(0.0F, -0.19F, 0.07F, -0.27F, 0.27F, -0.27F)
        IconPathDrawer.drawShortArcLeft(bodyPath)
        IconPathDrawer.drawSmallSwoop3(bodyPath)
        bodyPath.relativeVerticalTo(4.4F)
        bodyPath.relativeCubicTo(0.0F, 0.51F, 0.08F, 0.86F, 0.28F, 1.1F)
        bodyPath.relativeCubicTo(0.2F, 0.23F, 0.5F, 0.35F, 0.93F, 0.35F)
        bodyPath.relativeCubicTo(0.67F, 0.0F, 1.33F, -0.24F, 2.0F, -0.67F)
        bodyPath.close()
        // This is the last body contour. Its seven end offsets sum to (0, 0): x gives -2.15 - 0.5
        // + 1.01 - 4.45 - 0.08 + 3.87 + 2.3 = 0, and y cancels likewise. It therefore returns
        // exactly to (41.38, 27.18) before close().
        bodyPath.moveTo(41.38F, 27.18F)
        bodyPath.relativeCubicTo(0.43F, 0.54F, -0.12F, 4.09F, -2.15F, 5.8F)
        bodyPath.relativeCubicTo(-0.35F, 0.23F, -0.62F, 0.12F, -0.5F, -0.23F)
        bodyPath.relativeCubicTo(0.46F, -1.13F, 1.48F, -3.7F, 1.01F, -4.33F)
        bodyPath.relativeCubicTo(-0.5F, -0.62F, -3.24F, -0.3F, -4.45F, -0.15F)
        bodyPath.relativeCubicTo(-0.35F, 0.04F, -0.43F, -0.27F, -0.08F, -0.5F)
        bodyPath.relativeArcTo(6.99F, 6.99F, 0.0F, false, true, 3.87F, -1.06F)
        bodyPath.relativeCubicTo(1.17F, 0.0F, 2.1F, 0.24F, 2.3F, 0.47F)
        bodyPath.close()
        // The fill type is set once, after all seven contours, so it applies to the whole
        // bodyPath. Under WINDING, areas where contours overlap stay filled unless their windings
        // cancel to zero.
        bodyPath.fillType = Path.FillType.WINDING
        bodyPaint.style = Paint.Style.FILL
        bodyPaint.color = -15460070
        // Only bodyPaint and accentPaint are added to paints in this class. The inherited paint is
        // configured here but never added.
        paints.add(bodyPaint)
        // The accent contour runs right from (24.47, 32.0) to about x 38.14, then back left past
        // its start to about x 6.89 before returning. Its end offsets sum to (0, 0.01), so close()
        // adds only a 0.01-unit segment.
        accentPath.moveTo(24.47F, 32.0F)
        accentPath.relativeCubicTo(4.22F, 0.0F, 8.86F, -0.89F, 13.12F, -2.68F)
        accentPath.relativeCubicTo(0.67F, -0.27F, 1.21F, 0.43F, 0.55F, 0.9F)
        accentPath.relativeCubicTo(-3.79F, 2.8F, -9.3F, 4.28F, -14.06F, 4.28F)
        accentPath.relativeArcTo(25.5F, 25.5F, 0.0F, false, true, -17.19F, -6.54F)
        accentPath.relativeCubicTo(-0.27F, -0.28F, -0.11F, -0.59F, 0.16F, -0.59F)
        accentPath.relativeCubicTo(0.08F, 0.0F, 0.15F, 0.04F, 0.23F, 0.08F)
        accentPath.relativeArcTo(34.57F, 34.57F, 0.0F, false, false, 17.19F, 4.56F)
        accentPath.close()
        accentPath.fillType = Path.FillType.WINDING
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = -15460070
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled is called before any drawPath, so whatever it applies to the canvas is in
        // effect for all three layers. All four icon classes pass the same 48.
        drawScaled(canvas, 48.0F)
        // Draw order sets the stacking: the base shape first, then bodyPath over it, then
        // accentPath on top. Reordering these calls changes which layer shows where they overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
