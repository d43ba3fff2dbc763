/*
 * Builds one multi-contour filled outline at construction and draws it on the 48-unit grid. Each
 * contour is a run of relative lines and curves plus shared IconPathDrawer fragments, ended by
 * close() or by a helper. The next contour then starts with a relativeMoveTo or an absolute
 * moveTo. Relative moves depend on where the previous contour ended, so editing one contour can
 * shift every later one that is placed relatively.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudDownloadIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(17.8f, 10.56f)
        IconPathDrawer.drawArcTinyF(pathBuilder)
        // An absolute endpoint pins this corner at (14.36, 7), independent of where drawArcTinyF
        // left the pen.
        pathBuilder.lineTo(14.36f, 7.0f)
        IconPathDrawer.drawCornerArcTwo(pathBuilder)
        pathBuilder.relativeLineTo(1.39f, -0.8f)
        IconPathDrawer.drawGlyph813(pathBuilder)
        pathBuilder.relativeCubicTo(0.33f, 0.57f, 0.13f, 1.3f, -0.44f, 1.64f)
        pathBuilder.relativeLineTo(-1.39f, 0.8f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.55f, 17.18f)
        IconPathDrawer.drawGlyph146(pathBuilder)
        // The offsets (-8.31, 4.8) have a ratio of 0.578, about tan 30°, so this edge slopes at 30
        // degrees. The ±(7.28, 4.2) and ±(3.99, 2.3) bars below use the same slope.
        pathBuilder.relativeLineTo(-8.31f, 4.8f)
        IconPathDrawer.drawNotchCurve(pathBuilder)
        pathBuilder.relativeArcTo(11.59f, 11.59f, 0f, false, true, -8.86f, -5.74f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-3.1f, -10.27f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, true, -1.47f, 0.84f)
        // (-3.48, -0.93) slopes at about 15 degrees and the following (0.42, -1.54) at about 75
        // degrees, so these two sides meet at a right angle.
        pathBuilder.relativeLineTo(-3.48f, -0.93f)
        IconPathDrawer.drawSmallArcA(pathBuilder)
        pathBuilder.relativeLineTo(0.42f, -1.54f)
        IconPathDrawer.appendCheek(pathBuilder)
        pathBuilder.relativeLineTo(3.47f, 0.93f)
        IconPathDrawer.drawWaveSegment(pathBuilder)
        pathBuilder.relativeLineTo(-0.41f, 1.55f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(14.07f, -9.63f)
        IconPathDrawer.drawSmallArcA(pathBuilder)
        pathBuilder.relativeLineTo(0.93f, -3.48f)
        IconPathDrawer.appendCheek(pathBuilder)
        pathBuilder.relativeLineTo(1.55f, 0.42f)
        pathBuilder.relativeCubicTo(
            0.64f, 0.17f, 1.02f, 0.82f, 0.84f, 1.47f
        )
        IconPathDrawer.drawIcon53(pathBuilder)
        pathBuilder.relativeLineTo(-1.54f, -0.41f)
        pathBuilder.close()
        // This contour's two long sides are the +(7.28, -4.2) and -(7.28, -4.2) lines below: the
        // same segment walked out and back, so they stay parallel.
        pathBuilder.relativeMoveTo(3.61f, 32.96f)
        IconPathDrawer.drawCornerArcTwo(pathBuilder)
        pathBuilder.relativeLineTo(7.28f, -4.2f)
        IconPathDrawer.drawWaveSegments(pathBuilder)
        pathBuilder.relativeLineTo(-7.28f, 4.2f)
        IconPathDrawer.drawNotchShape(pathBuilder)
        pathBuilder.relativeMoveTo(4.24f, 3.33f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, true, 0.43f, -1.64f)
        pathBuilder.relativeLineTo(3.99f, -2.3f)
        IconPathDrawer.drawWaveSegments(pathBuilder)
        pathBuilder.relativeLineTo(-3.99f, 2.3f)
        IconPathDrawer.drawDotsIcon(pathBuilder)
        IconPathDrawer.drawSmallCurve2(pathBuilder)
        // An absolute move, so this contour's position doesn't depend on where drawSmallCurve2
        // ended.
        pathBuilder.moveTo(36.93f, 6.8f)
        IconPathDrawer.drawIconPath502(pathBuilder)
        // (1.12, 1.13) and (-2.54, 2.54) both have near-equal components, so these edges run at 45
        // degrees and are perpendicular to each other.
        pathBuilder.relativeLineTo(1.12f, 1.13f)
        IconPathDrawer.drawGlyph536(pathBuilder)
        pathBuilder.relativeLineTo(-2.54f, 2.54f)
        IconPathDrawer.drawHookShape7(pathBuilder)
        pathBuilder.relativeLineTo(-0.42f, -1.55f)
        pathBuilder.relativeCubicTo(-0.17f, -0.64f, 0.21f, -1.3f, 0.85f, -1.47f)
        IconPathDrawer.drawCheekCurve(pathBuilder)
        pathBuilder.relativeLineTo(0.41f, 1.55f)
        pathBuilder.relativeCubicTo(
            0.17f, 0.64f, -0.2f, 1.3f, -0.85f, 1.46f
        )
        pathBuilder.relativeLineTo(-3.47f, 0.94f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
