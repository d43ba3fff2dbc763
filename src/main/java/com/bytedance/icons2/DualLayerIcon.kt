/*
 * Builds four filled layers once in the constructor and draws them in a fixed order: the inherited
 * pathBuilder with the inherited paint, then bodyPath, lensPath and framePath. Each of the last
 * three has its own default Paint, added to the inherited paints list right after its path is
 * built. pathBuilder holds an irregular closed contour plus a thin curved band, and bodyPath and
 * lensPath are larger bands of the same kind. framePath is an outer contour cut to a ring by a
 * reversed inner one. Every path uses the WINDING rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualLayerIcon : PathDrawable() {

    private val bodyPaint: Paint
    private val lensPaint: Paint
    private val bodyPath: PathBuilder
    private val framePaint: Paint
    private val framePath: PathBuilder
    private val lensPath: PathBuilder

    init {
        MethodCollector.i(2842)
        pathBuilder.moveTo(33.12F, 29.7F)
        pathBuilder.relativeSmoothCubicTo(-1.23F, -1.1F, -1.83F, -1.56F, false)
        pathBuilder.relativeArcTo(23.32F, 23.32F, 0.0F, false, false, -1.96F, -1.35F)
        pathBuilder.relativeCubicTo(-0.9F, -0.54F, -1.81F, -0.2F, -2.2F, 0.33F)
        pathBuilder.relativeLineTo(-0.78F, 1.06F)
        pathBuilder.relativeCubicTo(-0.4F, 0.55F, -1.03F, 0.45F, -1.19F, 0.42F)
        pathBuilder.relativeArcTo(8.29F, 8.29F, 0.0F, false, true, -3.67F, -2.37F)
        pathBuilder.relativeArcTo(8.07F, 8.07F, 0.0F, false, true, -2.33F, -4.07F)
        pathBuilder.relativeLineTo(-0.02F, -0.1F)
        pathBuilder.relativeCubicTo(-0.08F, -0.58F, 0.02F, -0.85F, 0.24F, -1.24F)
        IconPathDrawer.drawFineSlantTwo(pathBuilder)
        pathBuilder.relativeCubicTo(0.15F, -0.15F, 0.34F, -0.3F, 0.53F, -0.46F)
        pathBuilder.relativeCubicTo(0.5F, -0.41F, 1.03F, -0.86F, 1.13F, -1.3F)
        pathBuilder.relativeCubicTo(0.33F, -0.9F, -0.9F, -2.68F, -1.38F, -3.38F)
        pathBuilder.relativeLineTo(-0.16F, -0.24F)
        pathBuilder.relativeSmoothCubicTo(-1.23F, -1.7F, -1.66F, -2.03F, false)
        pathBuilder.relativeCubicTo(-0.47F, -0.41F, -1.2F, -0.65F, -1.93F, -0.17F)
        pathBuilder.relativeLineTo(-0.04F, 0.03F)
        pathBuilder.relativeCubicTo(-2.1F, 1.5F, -2.87F, 2.36F, -2.66F, 3.65F)
        pathBuilder.relativeLineTo(0.1F, 0.52F)
        pathBuilder.relativeArcTo(28.2F, 28.2F, 0.0F, false, false, 6.22F, 10.7F)
        pathBuilder.relativeArcTo(26.9F, 26.9F, 0.0F, false, false, 9.59F, 6.7F)
        pathBuilder.relativeCubicTo(0.84F, 0.3F, 1.72F, 0.05F, 2.62F, -0.76F)
        IconPathDrawer.drawGlyph75(pathBuilder)
        pathBuilder.relativeArcTo(8.76F, 8.76F, 0.0F, false, false, 1.64F, -2.18F)
        IconPathDrawer.drawTinyDipTwo(pathBuilder)
        pathBuilder.relativeCubicTo(0.4F, -0.82F, 0.27F, -1.6F, -0.31F, -2.12F)
        pathBuilder.close()
        // Second subpath: a thin curved band traced from (27.82, 21.69) out through (27.46, 19.23)
        // and (25.27, 18.29), then back along a parallel inner edge through (27.11, 19.59) to
        // about (27.81, 21.69), closing near its start.
        pathBuilder.moveTo(27.82F, 21.69F)
        pathBuilder.relativeCubicTo(0.0F, 0.14F, 0.11F, 0.24F, 0.24F, 0.24F)
        pathBuilder.relativeCubicTo(0.14F, 0.0F, 0.25F, -0.13F, 0.24F, -0.27F)
        pathBuilder.relativeArcTo(3.81F, 3.81F, 0.0F, false, false, -0.84F, -2.43F)
        pathBuilder.relativeArcTo(3.06F, 3.06F, 0.0F, false, false, -2.19F, -0.94F)
        pathBuilder.relativeCubicTo(-0.13F, 0.0F, -0.25F, 0.1F, -0.25F, 0.25F)
        pathBuilder.relativeCubicTo(-0.01F, 0.14F, 0.1F, 0.27F, 0.22F, 0.28F)
        pathBuilder.relativeCubicTo(0.82F, 0.04F, 1.45F, 0.3F, 1.87F, 0.77F)
        pathBuilder.relativeCubicTo(0.43F, 0.47F, 0.66F, 1.18F, 0.7F, 2.1F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        bodyPaint = Paint()
        bodyPath = PathBuilder()
        // Band like the one above but larger: from (30.46, 22.8) the outer edge arcs via (28.76,
        // 18.10) and (26.96, 16.71) to (24.53, 16.11), a small cap turns it, and the inner edge
        // returns through (29.12, 17.74) and (30.71, 22.54) to the start.
        bodyPath.moveTo(30.46F, 22.8F)
        bodyPath.relativeCubicTo(-0.14F, 0.0F, -0.24F, -0.12F, -0.24F, -0.26F)
        bodyPath.relativeArcTo(6.42F, 6.42F, 0.0F, false, false, -1.46F, -4.44F)
        bodyPath.relativeArcTo(5.34F, 5.34F, 0.0F, false, false, -1.8F, -1.39F)
        bodyPath.relativeArcTo(7.0F, 7.0F, 0.0F, false, false, -2.43F, -0.6F)
        bodyPath.relativeCubicTo(-0.13F, -0.02F, -0.23F, -0.14F, -0.22F, -0.28F)
        bodyPath.relativeCubicTo(0.0F, -0.15F, 0.12F, -0.26F, 0.26F, -0.25F)
        bodyPath.relativeCubicTo(1.93F, 0.16F, 3.47F, 0.88F, 4.55F, 2.16F)
        bodyPath.relativeArcTo(6.96F, 6.96F, 0.0F, false, true, 1.59F, 4.8F)
        bodyPath.relativeCubicTo(0.0F, 0.15F, -0.12F, 0.26F, -0.25F, 0.26F)
        bodyPath.close()
        bodyPath.setFillType(Path.FillType.WINDING)
        paints.add(bodyPaint)
        lensPaint = Paint()
        lensPath = PathBuilder()
        // Largest band: past a cap at (33.17, 23.58) the edge arcs through (32.47, 19.20) and
        // (30.43, 15.83) to (23.73, 12.97), then returns through (30.09, 16.21) and (32.01, 19.38)
        // to exactly (32.68, 23.58). The three bands end near y 21.7, 22.8 and 23.6.
        lensPath.moveTo(32.68F, 23.58F)
        lensPath.relativeCubicTo(0.0F, 0.15F, 0.11F, 0.26F, 0.24F, 0.26F)
        lensPath.relativeCubicTo(0.14F, 0.0F, 0.25F, -0.12F, 0.25F, -0.26F)
        lensPath.relativeArcTo(13.5F, 13.5F, 0.0F, false, false, -0.7F, -4.38F)
        lensPath.relativeArcTo(9.34F, 9.34F, 0.0F, false, false, -2.04F, -3.37F)
        lensPath.relativeArcTo(9.03F, 9.03F, 0.0F, false, false, -6.7F, -2.86F)
        lensPath.relativeCubicTo(-0.14F, 0.0F, -0.25F, 0.11F, -0.25F, 0.26F)
        lensPath.relativeCubicTo(0.0F, 0.14F, 0.1F, 0.26F, 0.24F, 0.26F)
        lensPath.relativeArcTo(8.67F, 8.67F, 0.0F, false, true, 6.37F, 2.72F)
        lensPath.relativeCubicTo(0.85F, 0.89F, 1.5F, 1.96F, 1.92F, 3.17F)
        lensPath.relativeCubicTo(0.44F, 1.23F, 0.66F, 2.64F, 0.67F, 4.2F)
        lensPath.close()
        lensPath.setFillType(Path.FillType.WINDING)
        paints.add(lensPaint)
        framePaint = Paint()
        framePath = PathBuilder()
        // Outer contour: from (38.94, 8.07) it runs left across the top through (24.74, 3.83) and
        // (8.78, 8.31), down the left side via (4.73, 21.73) to (14.03, 40.99), then back up the
        // right side before closing.
        framePath.moveTo(38.94F, 8.07F)
        framePath.relativeCubicTo(-1.01F, -1.0F, -5.1F, -4.2F, -14.2F, -4.24F)
        framePath.relativeCubicTo(0.0F, 0.0F, -10.73F, -0.7F, -15.96F, 4.48F)
        framePath.relativeCubicTo(-2.92F, 3.14F, -3.94F, 7.73F, -4.05F, 13.42F)
        framePath.relativeCubicTo(-0.1F, 5.7F, -0.25F, 16.37F, 9.3F, 19.26F)
        IconPathDrawer.drawPart43(framePath)
        framePath.relativeSmoothCubicTo(-0.06F, 1.79F, 1.03F, 2.15F, false)
        framePath.relativeCubicTo(1.1F, 0.37F, 1.83F, -0.51F, 2.77F, -1.67F)
        framePath.relativeArcTo(109.45F, 109.45F, 0.0F, false, false, 2.96F, -3.6F)
        framePath.relativeCubicTo(6.53F, 0.6F, 11.55F, -0.76F, 12.12F, -0.96F)
        framePath.relativeLineTo(0.5F, -0.14F)
        framePath.relativeCubicTo(2.1F, -0.58F, 8.39F, -2.3F, 9.49F, -12.02F)
        framePath.relativeCubicTo(1.25F, -11.0F, -0.6F, -17.96F, -3.96F, -21.1F)
        framePath.close()
        // Inner contour starting at (40.06, 28.37), offset from (38.94, 8.07): it runs down the
        // right, left along the bottom, up the left and across the top, the reverse turn of the
        // outer contour, so under WINDING the two cancel and leave a hollow ring; it ends near
        // (40.07, 28.38).
        framePath.relativeMoveTo(1.12F, 20.3F)
        framePath.relativeCubicTo(-0.92F, 8.03F, -5.92F, 9.29F, -7.72F, 9.74F)
        framePath.relativeLineTo(-0.46F, 0.13F)
        framePath.relativeCubicTo(-0.48F, 0.16F, -4.89F, 1.34F, -10.43F, 0.95F)
        // These two steps form a spur: the line reaches (15.43, 46.20) and the vertical climbs
        // 8.08 back to (15.43, 38.12).
        framePath.relativeLineTo(-6.02F, 7.01F)
        framePath.relativeVerticalTo(-8.08F)
        framePath.relativeLineTo(-0.05F, -0.01F)
        framePath.relativeCubicTo(-7.98F, -2.39F, -7.8F, -11.26F, -7.71F, -16.06F)
        IconPathDrawer.drawFineDipLeft(framePath)
        framePath.relativeCubicTo(0.09F, -4.75F, 0.92F, -8.65F, 3.38F, -11.27F)
        framePath.cubicTo(15.48F, 6.28F, 24.6F, 6.93F, 24.6F, 6.93F)
        framePath.relativeCubicTo(7.7F, 0.03F, 11.4F, 2.53F, 12.25F, 3.37F)
        framePath.relativeCubicTo(2.84F, 2.62F, 4.28F, 8.89F, 3.22F, 18.08F)
        framePath.close()
        framePath.setFillType(Path.FillType.WINDING)
        paints.add(framePaint)
        MethodCollector.o(2842)
    }

    /**
     * Draw order sets stacking: each later path covers earlier ones wherever they overlap.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2952)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bodyPath.path, bodyPaint)
        canvas.drawPath(lensPath.path, lensPaint)
        canvas.drawPath(framePath.path, framePaint)
        MethodCollector.o(2952)
    }
}
