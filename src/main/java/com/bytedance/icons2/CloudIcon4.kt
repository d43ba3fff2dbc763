/*
 * Builds a one-path vector icon in init, almost entirely from IconPathDrawer helpers, and fills it
 * with the inherited paint on each draw. The few literal segments are rounded corners whose
 * offsets sum to equal steps in x and y, and later corners repeat earlier ones negated. The shape
 * therefore relies on each helper leaving the current point where the next literal segment expects
 * it. Coordinates fit the 48-unit square passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon4: PathDrawable() {

    init {
        MethodCollector.i(3196)

        pathBuilder.apply {
            IconPathDrawer.drawCloudStart(pathBuilder)
            IconPathDrawer.drawCloudBaseLeft(pathBuilder)
            IconPathDrawer.drawCloudBaseCurve(pathBuilder)
            IconPathDrawer.drawRoundedCornerArc(pathBuilder)
            IconPathDrawer.drawCloudBaseRight(pathBuilder)
            IconPathDrawer.drawCloudRightSide(pathBuilder)
            // After the 17.45 straight, the three curves and the 3-radius arc add 0.02 + 0.3 +
            // 2.46 + 0.77 = 3.55 in x and 0.77 + 1.14 + 1.62 + 0.02 = 3.55 in y. The result is a
            // corner that turns an equal 3.55 each way.
            relativeVerticalTo(17.45f)
            relativeCubicTo(0f, 0.23f, 0f, 0.52f, 0.02f, 0.77f)
            relativeCubicTo(0.02f, 0.29f, 0.08f, 0.7f, 0.3f, 1.14f)
            relativeArcTo(3f, 3f, 0f, false, false, 2.46f, 1.62f)
            relativeCubicTo(0.25f, 0.02f, 0.54f, 0.02f, 0.77f, 0.02f)
            IconPathDrawer.drawCloudBottomEdge(pathBuilder)
            IconPathDrawer.drawCloudBottomCorner(pathBuilder)
            IconPathDrawer.drawCloudInnerStart(pathBuilder)
            IconPathDrawer.drawCloudInnerLeft(pathBuilder)
            IconPathDrawer.drawCloudInnerBase(pathBuilder)
            IconPathDrawer.drawCloudInnerCorner(pathBuilder)
            IconPathDrawer.drawCloudInnerRight(pathBuilder)
            // verticalTo sets an absolute y of 14.55. The four steps after it mirror the corner
            // above with every offset negated, moving -3.55 in both x and y, though the last step
            // is a 9.84-radius arc rather than a curve.
            verticalTo(14.55f)
            relativeCubicTo(0f, -0.23f, 0f, -0.52f, -0.02f, -0.77f)
            relativeCubicTo(-0.02f, -0.29f, -0.08f, -0.7f, -0.3f, -1.14f)
            relativeArcTo(3f, 3f, 0f, false, false, -2.46f, -1.62f)
            relativeArcTo(9.84f, 9.84f, 0f, false, false, -0.77f, -0.02f)
            IconPathDrawer.drawRoundedCornerArc(pathBuilder)
            IconPathDrawer.drawCloudTopCorner(pathBuilder)
            IconPathDrawer.drawCloudTopEdge(pathBuilder)
            // This absolute cubicTo ends at (14.4, 4), and the one below ends at (12, 5.6). Both
            // reset the current point, so any offset left by the helpers before them does not
            // carry past them.
            cubicTo(15.24f, 4f, 14.96f, 4f, 14.4f, 4f)
            IconPathDrawer.drawCloudTopLeft(pathBuilder)
            cubicTo(12f, 4.76f, 12f, 5.04f, 12f, 5.6f)
            IconPathDrawer.drawCloudLeftShoulder(pathBuilder)
            IconPathDrawer.drawCloudLeftCorner(pathBuilder)
            // Ends on the far left edge at (4, 12.6).
            cubicTo(4f, 11.76f, 4f, 12.04f, 4f, 12.6f)
            IconPathDrawer.drawCloudLeftSide(pathBuilder)
            IconPathDrawer.drawCloudClose(pathBuilder)
        }

      // Fill type for the whole path, set after the last helper.
      pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3196)
    }
    
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3245)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3245)
    }
}
