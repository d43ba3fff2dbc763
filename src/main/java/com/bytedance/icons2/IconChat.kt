/*
 * Builds a tile of three filled paths in the constructor and replays them in drawContent. The
 * inherited paint and pathBuilder hold the background shape from PathSegments.drawSquareLoop4.
 * innerPath holds two subpaths where the second repeats the first with x and y steps swapped, and
 * outerPath holds one small closed shape. drawContent calls drawScaled and then draws background,
 * inner and outer paths in that order, so later shapes cover earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconChat : PathDrawable() {

    private val outerPath = PathBuilder()
    private val outerPaint = Paint()

    private val innerPath = PathBuilder()
    private val innerPaint = Paint()

    /**
     * The paths and paints declared above are built before this block runs, because Kotlin
     * initializes members and init blocks in declaration order.
     */
    init {
        MethodCollector.i(4175)
        // paint and pathBuilder come from PathDrawable; they are set here and drawn first in
        // drawContent.
        paint.style = Paint.Style.FILL
        paint.color = -0xec4270
        PathSegments.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        innerPaint.style = Paint.Style.FILL
        innerPaint.color = 0xFFFFFFFF.toInt()
        // First subpath: relative moves, lines, curves and PathSegments pieces are appended in
        // sequence, so each step starts where the previous one ended.
        innerPath.relativeMoveTo(26.62f, 31.33f)
        innerPath.relativeLineTo(-1.76f, 1.76f)
        innerPath.relativeArcToRelative(3.22f, 3.22f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -3.4f, dy1 = 0.74f)
        innerPath.relativeCubicToRelative(-0.87f, -0.35f, -1.63f, -0.8f, -4.06f, -3.22f)
        innerPath.relativeCubicToRelative(-2.07f, -2.08f, -2.7f, -2.94f, -3.06f, -3.69f)
        innerPath.relativeLineTo(-0.01f, -0.03f)
        innerPath.relativeLineTo(-0.05f, -0.1f)
        innerPath.relativeArcToRelative(2.44f, 2.44f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -0.1f, dy1 = -0.23f)
        PathSegments.drawTinyDipOne(innerPath)
        innerPath.relativeArcToRelative(3.22f, 3.22f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.73f, dy1 = -3.41f)
        PathSegments.drawChatSegment(innerPath)
        innerPath.relativeCubicToRelative(0.2f, -0.2f, 0.2f, -0.52f, 0.0f, -0.72f)
        PathSegments.drawPathStep06(innerPath)
        innerPath.relativeArcToRelative(0.51f, 0.51f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -0.72f, dy1 = 0.0f)
        PathSegments.drawIconPath516(innerPath)
        // An absolute arc end point; it pins this part of the outline to (9.5, 28.0) whatever the
        // relative steps before it added up to.
        innerPath.arcTo(6.92f, 6.92f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 9.5f, y1 = 28.0f)
        PathSegments.drawShape544(innerPath)
        PathSegments.drawTinyDot(innerPath)
        innerPath.relativeCubicToRelative(0.51f, 1.25f, 1.17f, 2.35f, 4.64f, 5.83f)
        innerPath.relativeCubicToRelative(3.5f, 3.5f, 4.59f, 4.13f, 5.84f, 4.65f)
        innerPath.relativeCubicToRelative(2.5f, 1.0f, 5.47f, 0.48f, 7.49f, -1.54f)
        PathSegments.drawShape78(innerPath)
        innerPath.relativeCubicToRelative(0.19f, -0.2f, 0.19f, -0.52f, 0.0f, -0.72f)
        innerPath.relativeLineTo(-2.54f, -2.53f)
        innerPath.relativeArcToRelative(0.52f, 0.52f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -0.72f, dy1 = 0.0f)
        // close ends the first subpath, so the moveTo below starts a separate contour in the same
        // path.
        innerPath.close()
        // The second subpath mirrors the first by swapping x and y steps: the first arc of radius
        // 3.22 above moves by (-3.4, 0.74), while its counterpart two lines below moves by (0.74,
        // -3.4), with isPositiveArc flipped to keep the curve on the matching side.
        innerPath.moveTo(30.92f, 26.62f)
        PathSegments.drawChatSegment(innerPath)
        innerPath.relativeArcToRelative(3.22f, 3.22f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = 0.74f, dy1 = -3.4f)
        innerPath.relativeCubicToRelative(-0.35f, -0.87f, -0.8f, -1.63f, -3.22f, -4.05f)
        innerPath.relativeCubicToRelative(-2.08f, -2.08f, -2.94f, -2.7f, -3.69f, -3.07f)
        PathSegments.drawNickMinuteTwo(innerPath)
        innerPath.relativeLineTo(-0.1f, -0.05f)
        innerPath.relativeArcToRelative(2.41f, 2.41f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -0.24f, dy1 = -0.1f)
        PathSegments.drawNudgeDots(innerPath)
        innerPath.relativeArcToRelative(3.22f, 3.22f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -3.4f, dy1 = 0.74f)
        innerPath.relativeLineTo(-1.77f, 1.76f)
        PathSegments.drawFlatHook(innerPath)
        PathSegments.drawPathStep06(innerPath)
        innerPath.relativeArcToRelative(0.51f, 0.51f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.0f, dy1 = -0.73f)
        PathSegments.drawShape78(innerPath)
        // Counterpart of the arcTo to (9.5, 28.0) in the first subpath, with the coordinates
        // swapped and the sweep flag flipped.
        innerPath.arcTo(6.92f, 6.92f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, x1 = 27.6f, y1 = 9.5f)
        PathSegments.drawDotPairSmall(innerPath)
        innerPath.relativeCubicToRelative(1.24f, 0.51f, 2.35f, 1.17f, 5.82f, 4.64f)
        innerPath.relativeCubicToRelative(3.5f, 3.5f, 4.14f, 4.6f, 4.65f, 5.85f)
        innerPath.relativeCubicToRelative(1.0f, 2.5f, 0.49f, 5.46f, -1.53f, 7.48f)
        PathSegments.drawIconPath516(innerPath)
        PathSegments.drawFlatHook(innerPath)
        innerPath.relativeLineTo(-2.53f, -2.54f)
        PathSegments.drawIconPath593(innerPath)
        innerPath.close()
        // The fill type applies to the whole path, so both subpaths are filled with nonzero
        // winding.
        innerPath.fillType = Path.FillType.WINDING
        paints.add(innerPaint)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = 0xFFFFFFFF.toInt()
        // Opens a closed outline starting at (18.42, 25.68) and built from two arcs of radius
        // about 9.7 at each end joined by a diagonal run.
        outerPath.moveTo(18.42f, 25.68f)
        outerPath.relativeArcToRelative(9.69f, 9.69f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = 1.69f, dy1 = 1.99f)
        outerPath.relativeArcToRelative(9.5f, 9.5f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = 2.0f, dy1 = 1.69f)
        PathSegments.drawNickMinute(outerPath)
        outerPath.relativeCubicToRelative(0.22f, 0.08f, 0.5f, 0.03f, 0.67f, -0.15f)
        // Equal x and y steps, 6.44 and -6.44, make this edge a 45 degree diagonal.
        outerPath.relativeLineTo(6.44f, -6.44f)
        outerPath.relativeArcToRelative(0.62f, 0.62f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = 0.14f, dy1 = -0.67f)
        PathSegments.drawNudgeDotsAlt(outerPath)
        outerPath.relativeArcToRelative(9.82f, 9.82f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = -1.68f, dy1 = -1.97f)
        outerPath.relativeArcToRelative(9.7f, 9.7f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = -1.97f, dy1 = -1.68f)
        PathSegments.drawShape436(outerPath)
        outerPath.relativeArcToRelative(0.62f, 0.62f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = -0.68f, dy1 = 0.14f)
        // From (18.57, 25.0) the final arc moves by (-0.14, 0.68), landing at (18.43, 25.68), next
        // to the start point, so close adds almost no length.
        outerPath.lineTo(18.57f, 25.0f)
        outerPath.relativeArcToRelative(0.63f, 0.63f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, dx1 = -0.14f, dy1 = 0.68f)
        outerPath.close()
        outerPath.fillType = Path.FillType.WINDING
        paints.add(outerPaint)
        MethodCollector.o(4175)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4284)
        drawScaled(canvas, 48.0f)
        // Draw order sets stacking: the background first, then the white inner and outer paths on
        // top of it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        MethodCollector.o(4284)
    }

}
