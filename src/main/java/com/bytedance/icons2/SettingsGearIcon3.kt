/*
 * Builds one filled outline in the constructor and draws it with the inherited paint on each
 * drawContent call, after drawScaled with 48f. The outline holds several closed subpaths. The
 * first is an outer rounded square through (4, 24), (24, 44), (44, 24) and (24, 4), and the second
 * is an inner rounded square 4 units inside it. Two helper-drawn hub parts follow, then a circle
 * 12 across and a small circle 4.8 across. Under WINDING fill, each subpath's direction decides
 * whether it fills or cancels another.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsGearIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2856)

        // path1
        IconPathDrawer.drawIcon41(pathBuilder)
        // 追加边相对曲线
        pathBuilder.relativeCubicTo(-5.43f, 0f, -6.11f, 0.02f, -8.25f, 0.12f)
        pathBuilder.relativeCubicTo(-2.12f, 0.1f, -3.58f, 0.44f, -4.85f, 0.93f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, -3.54f, 2.3f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, -2.31f, 3.55f)
        pathBuilder.relativeCubicTo(-0.5f, 1.27f, -0.83f, 2.73f, -0.93f, 4.85f)
        pathBuilder.cubicTo(4.02f, 17.9f, 4.0f, 18.57f, 4.0f, 24.0f)
        // 追加边相对平滑曲线
        pathBuilder.relativeSmoothCubicTo(0.02f, 6.11f, 0.12f, 8.25f, true)
        pathBuilder.relativeCubicTo(0.1f, 2.12f, 0.44f, 3.58f, 0.93f, 4.85f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, 2.3f, 3.54f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, 3.55f, 2.31f)
        pathBuilder.relativeCubicTo(1.27f, 0.5f, 2.73f, 0.83f, 4.85f, 0.93f)
        pathBuilder.relativeCubicTo(2.14f, 0.1f, 2.82f, 0.12f, 8.25f, 0.12f)
        pathBuilder.relativeSmoothCubicTo(6.11f, -0.02f, 8.25f, -0.12f, true)
        pathBuilder.relativeCubicTo(2.12f, -0.1f, 3.58f, -0.44f, 4.85f, -0.93f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, 3.54f, -2.3f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, 2.31f, -3.55f)
        pathBuilder.relativeCubicTo(0.5f, -1.27f, 0.83f, -2.73f, 0.93f, -4.85f)
        pathBuilder.relativeCubicTo(0.1f, -2.14f, 0.12f, -2.82f, 0.12f, -8.25f)
        pathBuilder.relativeSmoothCubicTo(-0.02f, -6.11f, -0.12f, -8.25f, true)
        pathBuilder.relativeCubicTo(-0.1f, -2.12f, -0.44f, -3.58f, -0.93f, -4.85f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, -2.3f, -3.54f)
        pathBuilder.relativeArcTo(9.8f,9.8f,  0.0f, false, false, -3.55f, -2.31f)
        pathBuilder.relativeCubicTo(-1.27f, -0.5f, -2.73f, -0.83f, -4.85f, -0.93f)
        // The absolute end at (24, 4) closes the outer outline, which has run left first through
        // (4, 24), (24, 44) and (44, 24).
        pathBuilder.cubicTo(30.1f, 4.02f, 29.43f, 4f, 24f, 4f)
        pathBuilder.close()
        IconPathDrawer.drawInnerRingStart(pathBuilder)
        // 追加边相对曲线
        pathBuilder.relativeCubicTo(5.21f, 0f, 5.83f, 0.02f, 7.89f, 0.11f)
        pathBuilder.relativeCubicTo(1.9f, 0.1f, 2.93f, 0.4f, 3.62f, 0.68f)
        pathBuilder.relativeCubicTo(0.91f, 0.35f, 1.56f, 0.77f, 2.24f, 1.46f)
        pathBuilder.relativeCubicTo(0.69f, 0.68f, 1.11f, 1.33f, 1.46f, 2.24f)
        pathBuilder.relativeCubicTo(0.27f, 0.69f, 0.59f, 1.72f, 0.68f, 3.62f)
        pathBuilder.relativeCubicTo(0.09f, 2.06f, 0.11f, 2.68f, 0.11f, 7.89f)
        pathBuilder.relativeCubicTo(0f, 5.21f, -0.02f, 5.83f, -0.11f, 7.89f)
        // The inner corners use arcs of radius 10.8 and 6.05, in place of the outer 9.8 arcs.
        pathBuilder.relativeArcTo(10.8f,10.8f,  0.0f, false, true, -0.68f, 3.62f)
        pathBuilder.relativeArcTo(6.05f,6.05f,  0.0f, false, true, -1.46f, 2.24f)
        pathBuilder.relativeArcTo(6.05f,6.05f,  0.0f, false, true, -2.24f, 1.46f)
        pathBuilder.relativeCubicTo(-0.69f, 0.27f, -1.72f, 0.59f, -3.62f, 0.68f)
        pathBuilder.relativeCubicTo(-2.06f, 0.09f, -2.68f, 0.11f, -7.89f, 0.11f)
        pathBuilder.relativeCubicTo(-5.21f, 0f, -5.83f, -0.02f, -7.89f, -0.11f)
        pathBuilder.relativeArcTo(10.8f,10.8f,  0.0f, false, true, -3.62f, -0.68f)
        pathBuilder.relativeArcTo(6.05f,6.05f,  0.0f, false, true, -2.24f, -1.46f)
        pathBuilder.relativeArcTo(6.05f,6.05f,  0.0f, false, true, -1.46f, -2.24f)
        pathBuilder.relativeArcTo(10.8f,10.8f,  0.0f, false, true, -0.68f, -3.62f)
        // The absolute (8, 24) pins the left midpoint, so any drift in the relative steps before
        // it does not carry into the last quarter.
        pathBuilder.cubicTo(8.02f, 29.83f, 8f, 29.2f, 8f, 24f)
        // 追加边相对曲线
        pathBuilder.relativeCubicTo(0f, -5.21f, 0.02f, -5.83f, 0.11f, -7.89f)
        pathBuilder.relativeCubicTo(0.1f, -1.9f, 0.4f, -2.93f, 0.68f, -3.62f)
        pathBuilder.relativeCubicTo(0.35f, -0.91f, 0.77f, -1.56f, 1.46f, -2.24f)
        pathBuilder.relativeArcTo(6.05f,6.05f,  0.0f, false, true, 2.24f, -1.46f)
        pathBuilder.relativeArcTo(10.8f,10.8f,  0.0f, false, true, 3.62f, -0.68f)
        pathBuilder.cubicTo(18.17f, 8.02f, 18.8f, 8f, 24f, 8f)
        pathBuilder.close()
        IconPathDrawer.drawHubOutline(pathBuilder)
        IconPathDrawer.drawHubCenter(pathBuilder)
        // 追加边相对移动到
        pathBuilder.relativeMoveTo(10f, 6f)
        // 追加边相对弧
        pathBuilder.relativeArcTo(6f,6f,  0.0f, true, false, 0f,  -12f)
        pathBuilder.relativeArcTo(6f,6f,  0.0f, false, false, 0f, 12f)
        pathBuilder.close()
        // 追加边相对移动到
        pathBuilder.relativeMoveTo(10.68f, -14.28f)
        // 追加边相对弧
        pathBuilder.relativeArcTo(2.4f,2.4f,  0.0f, true, false, 0f,  -4.8f)
        pathBuilder.relativeArcTo(2.4f,2.4f,  0.0f, false, false, 0f, 4.8f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2856)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2964)
        drawScaled(canvas, 48f)
        // path1
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2964)
    }
}
