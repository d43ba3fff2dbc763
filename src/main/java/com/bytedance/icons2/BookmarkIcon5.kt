/*
 * Builds a two-layer vector icon once, at construction, and draws it on demand. The init block
 * appends commands to the inherited pathBuilder and to a private innerPath. Between its own move,
 * line, cubic and arc calls, it passes each builder to Icons helpers. drawContent calls drawScaled
 * with 48 and then paints pathBuilder's path with the inherited paint. It then paints innerPath's
 * path with strokePaint, so innerPath lands on top. Both builders are filled in during
 * construction, and drawContent only reads their paths.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon5 : PathDrawable() {

    /**
     * The order of the two drawPath calls matters, because the second covers the first wherever
     * the two paths overlap.
     */
    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, strokePaint)
    }

    /**
     * This is kept apart from the inherited paint so that innerPath can be styled on its own. A
     * new Paint() starts from Android's default settings.
     */
    private val strokePaint = Paint()

    /**
     * This is declared above init on purpose. Kotlin runs property initializers and init blocks in
     * source order, so moving this or strokePaint below init would leave them uninitialized when
     * init uses them.
     */
    private val innerPath = PathBuilder()

    init {
// This starts the first contour of the filled layer. Summing the four relative offsets that follow
// moves the pen from (12.46, 30.42) to (22.66, 24.96) before the first Icons call.
pathBuilder.moveTo(12.46f, 30.42f)
pathBuilder.relativeCubicTo(1.07f, 0.61f, 2.31f, 0.92f, 3.72f, 0.92f)
pathBuilder.relativeCubicTo(1.28f, 0f, 2.41f, -0.24f, 3.38f, -0.72f)
pathBuilder.relativeArcTo(
  5.27f, 5.27f, 0f, false, false, 2.28f, -2.14f
)
pathBuilder.relativeCubicTo(0.55f, -0.95f, 0.82f, -2.12f, 0.82f, -3.52f)
Icons.drawPathPart58(pathBuilder)
pathBuilder.horizontalTo(15.7f)
Icons.drawSideCurve(pathBuilder)
Icons.drawCurveTo33(pathBuilder)
pathBuilder.relativeArcTo(
  2.75f, 2.75f, 0f, false, true, -0.72f, 1.7f
)
pathBuilder.relativeCubicTo(-0.48f, 0.5f, -1.2f, 0.74f, -2.18f, 0.74f)
pathBuilder.relativeArcTo(
  3f, 3f, 0f, false, true, -1.7f, -0.48f
)
pathBuilder.relativeArcTo(
  3.28f, 3.28f, 0f, false, true, -1.1f, -1.48f
)
pathBuilder.relativeArcTo(
  6.96f, 6.96f, 0f, false, true, -0.38f, -2.46f
)
pathBuilder.relativeCubicTo(0f, -0.96f, 0.13f, -1.76f, 0.38f, -2.4f)
pathBuilder.relativeCubicTo(0.26f, -0.65f, 0.62f, -1.14f, 1.1f, -1.46f)
pathBuilder.relativeArcTo(
  2.9f, 2.9f, 0f, false, true, 1.7f, -0.5f
)
pathBuilder.relativeCubicTo(0.58f, 0f, 1.08f, 0.15f, 1.5f, 0.44f)
pathBuilder.relativeCubicTo(0.43f, 0.3f, 0.77f, 0.71f, 1.02f, 1.26f)
pathBuilder.relativeLineTo(3.4f, -1.56f)
pathBuilder.relativeArcTo(
  5.34f, 5.34f, 0f, false, false, -2.34f, -2.36f
)
pathBuilder.relativeArcTo(
  7.91f, 7.91f, 0f, false, false, -3.76f, -0.82f
)
pathBuilder.relativeCubicTo(-1.38f, 0f, -2.6f, 0.31f, -3.66f, 0.94f)
pathBuilder.relativeArcTo(
  6.37f, 6.37f, 0f, false, false, -2.46f, 2.58f
)
pathBuilder.relativeArcTo(
  8.32f, 8.32f, 0f, false, false, -0.86f, 3.88f
)
pathBuilder.relativeCubicTo(0f, 1.47f, 0.3f, 2.75f, 0.88f, 3.86f)
pathBuilder.relativeArcTo(
  6.6f, 6.6f, 0f, false, false, 2.5f, 2.6f
)
// This ends the first contour. The next two contours start from absolute points at y = 16.9, so
// where the helpers left the pen does not shift them.
pathBuilder.close()
pathBuilder.moveTo(24.06f, 16.9f)
Icons.appendStrokeEnd(pathBuilder)
Icons.drawCapSegment(pathBuilder)
Icons.drawStopBar(pathBuilder)
pathBuilder.moveTo(29.95f, 16.9f)
Icons.appendStrokeEnd(pathBuilder)
Icons.drawCorner(pathBuilder)
Icons.drawIconPart492(pathBuilder)
pathBuilder.relativeVerticalTo(-2.94f)
Icons.traceTrim(pathBuilder)
Icons.drawNotchTwo(pathBuilder)
pathBuilder.relativeHorizontalTo(5.46f)
Icons.drawCapSegment(pathBuilder)
Icons.drawClosingStroke(pathBuilder)
pathBuilder.close()
// Under Android's WINDING rule, a point is filled when the contours around it have a nonzero net
// winding. Overlapping contours in this layer therefore stay filled unless they run in opposite
// directions.
pathBuilder.setFillType(Path.FillType.WINDING)

// This is the outer contour of the second layer. From (17.21, 2.5) its shown segments run left
// along the top and down the left side. After horizontalTo(30.8) they run right along the bottom
// and up the right side.
innerPath.moveTo(17.21f, 2.5f)
innerPath.relativeCubicTo(-2.16f, 0f, -3.91f, 0f, -5.33f, 0.12f)
innerPath.relativeCubicTo(-1.45f, 0.11f, -2.74f, 0.37f, -3.92f, 0.97f)
Icons.drawArcTick(innerPath)
innerPath.relativeCubicTo(-0.6f, 1.18f, -0.86f, 2.46f, -0.97f, 3.92f)
innerPath.relativeArcTo(
  71.06f, 71.06f, 0f, false, false, -0.12f, 5.33f
)
Icons.drawRightBar2(innerPath)
innerPath.relativeCubicTo(0f, 2.16f, 0f, 3.91f, 0.12f, 5.33f)
innerPath.relativeCubicTo(0.11f, 1.45f, 0.37f, 2.74f, 0.97f, 3.92f)
Icons.drawIconPath92(innerPath)
innerPath.horizontalTo(30.8f)
innerPath.relativeCubicTo(2.16f, 0f, 3.91f, 0f, 5.33f, -0.12f)
innerPath.relativeCubicTo(1.45f, -0.12f, 2.74f, -0.37f, 3.92f, -0.97f)
innerPath.relativeArcTo(
  10f, 10f, 0f, false, false, 4.37f, -4.37f
)
innerPath.relativeCubicTo(
  0.6f, -1.18f, 0.86f, -2.47f, 0.97f, -3.92f
)
innerPath.relativeCubicTo(
  0.12f, -1.42f, 0.12f, -3.17f, 0.12f, -5.33f
)
Icons.drawTopLine172(innerPath)
Icons.drawIconPath073(innerPath)
innerPath.relativeCubicTo(
  -1.18f, -0.6f, -2.47f, -0.86f, -3.92f, -0.97f
)
innerPath.relativeCubicTo(
  -1.42f, -0.12f, -3.17f, -0.12f, -5.33f, -0.12f
)
innerPath.horizontalTo(17.2f)
innerPath.close()
// This is the inner contour, inset from the outer one. Its shown segments run the other way: right
// along the top, down the right side and left along the bottom. With WINDING, the net winding
// inside it is zero, so it stays unfilled; reversing either contour would fill it.
innerPath.moveTo(9.78f, 7.15f)
innerPath.relativeArcTo(
  6.38f, 6.38f, 0f, false, true, 2.43f, -0.55f
)
innerPath.relativeCubicTo(1.23f, -0.1f, 2.82f, -0.1f, 5.09f, -0.1f)
innerPath.relativeHorizontalTo(13.4f)
Icons.drawInnerHook(innerPath)
Icons.drawHorizontalStroke(innerPath)
innerPath.relativeCubicTo(0f, 2.27f, 0f, 3.86f, -0.1f, 5.1f)
innerPath.relativeArcTo(
  6.38f, 6.38f, 0f, false, true, -0.55f, 2.42f
)
innerPath.relativeArcTo(
  6f, 6f, 0f, false, true, -2.63f, 2.63f
)
innerPath.relativeCubicTo(-0.52f, 0.26f, -1.22f, 0.45f, -2.43f, 0.55f)
innerPath.relativeCubicTo(
  -1.23f, 0.1f, -2.82f, 0.1f, -5.09f, 0.1f
)
Icons.drawIconPath454(innerPath)
Icons.drawCurveSwoop2(innerPath)
innerPath.relativeArcTo(
  6.38f, 6.38f, 0f, false, true, -2.42f, -0.55f
)
innerPath.relativeArcTo(
  6f, 6f, 0f, false, true, -2.63f, -2.63f
)
innerPath.relativeArcTo(
  6.38f, 6.38f, 0f, false, true, -0.55f, -2.43f
)
innerPath.relativeCubicTo(-0.1f, -1.23f, -0.1f, -2.82f, -0.1f, -5.09f)
Icons.drawTopLine173(innerPath)
innerPath.relativeCubicTo(0f, -2.27f, 0f, -3.86f, 0.1f, -5.1f)
innerPath.relativeCubicTo(
  0.1f, -1.2f, 0.29f, -1.9f, 0.55f, -2.42f
)
Icons.drawRightCorner(innerPath)
innerPath.close()
innerPath.setFillType(Path.FillType.WINDING)

// This adds strokePaint to the inherited paints collection after both paths are built. The
// inherited paint is not added here.
paints.add(strokePaint)
    }

}
