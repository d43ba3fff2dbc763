/*
 * Builds a one-path vector icon with two contours and fills it with the inherited paint on each
 * draw. The first contour alternates IconPathDrawer helpers with literal corners and absolute
 * anchors. The second contour comes from four helpers alone and is closed separately. Both
 * contours share one WINDING fill, so their relative directions decide how the second shows where
 * it overlaps the first. Coordinates fit the 48-unit square passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudOffIcon: PathDrawable() {

    init {
        MethodCollector.i(3194)

        pathBuilder.apply {
            IconPathDrawer.drawCloudOffStart(pathBuilder)
            // After the 15.95 straight, the corner moves 0.02 + 3.22 + 0.81 = 4.05 in x and 0.81 +
            // 3.22 + 0.02 = 4.05 in y: a 3.5-radius arc between two short curves. horizontalTo
            // then runs to an absolute x of 31.5.
            relativeVerticalTo(15.95f)
            relativeCubicTo(0f, 0.23f, 0f, 0.54f, 0.02f, 0.81f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, 3.22f, 3.22f)
            relativeCubicTo(0.27f, 0.02f, 0.58f, 0.02f, 0.81f, 0.02f)
            horizontalTo(31.5f)
            IconPathDrawer.drawCloudOffCornerStep(pathBuilder)
            IconPathDrawer.drawCloudOffBaseEdge(pathBuilder)
            IconPathDrawer.drawCloudOffBaseCorner(pathBuilder)
            relativeVerticalTo(-5.9f)
            IconPathDrawer.drawCloudOffLineEnd(pathBuilder)
            IconPathDrawer.drawCloudOffRightEdge(pathBuilder)
            IconPathDrawer.drawCloudOffRightCorner(pathBuilder)
            IconPathDrawer.drawCloudOffRightSide(pathBuilder)
            IconPathDrawer.drawCloudOffInnerRight(pathBuilder)
            // verticalTo(15.55) is absolute. The three steps after it repeat the corner above with
            // offsets negated, moving -4.05 on each axis.
            verticalTo(15.55f)
            relativeCubicTo(0f, -0.23f, 0f, -0.54f, -0.02f, -0.81f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, -3.22f, -3.22f)
            relativeCubicTo(-0.27f, -0.02f, -0.58f, -0.02f, -0.81f, -0.02f)
            IconPathDrawer.drawCloudOffInnerTop(pathBuilder)
            IconPathDrawer.drawCloudTopCorner(pathBuilder)
            IconPathDrawer.drawCloudOffTopEdge(pathBuilder)
            // Absolute anchors at (14.9, 4) here and (4, 13.1) below reset the current point,
            // whatever the helpers before them left.
            cubicTo(15.74f, 4f, 15.46f, 4f, 14.9f, 4f)
            IconPathDrawer.drawCloudOffTopLeft(pathBuilder)
            relativeCubicTo(-0.1f, 0.21f, -0.1f, 0.49f, -0.1f, 1.05f)
            IconPathDrawer.drawCloudOffCornerStep(pathBuilder)
            IconPathDrawer.drawCloudLeftCorner(pathBuilder)
            cubicTo(4f, 12.26f, 4f, 12.54f, 4f, 13.1f)
            IconPathDrawer.drawCloudOffLeftSide(pathBuilder)
            IconPathDrawer.drawCloudOffLineEnd(pathBuilder)
            // Closes the first contour. The helpers that follow begin the second.
            close()
            // The second contour's start point and outline come only from these four helpers and
            // the close() after them.
            IconPathDrawer.drawSlashStart(pathBuilder)
            IconPathDrawer.drawSlashLine(pathBuilder)
            IconPathDrawer.drawSlashEnd(pathBuilder)
            IconPathDrawer.drawSlashReturn(pathBuilder)
            close()
        }

      // One fill type covers both contours.
      pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3194)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3308)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3308)
    }
}
