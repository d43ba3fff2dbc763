/*
 * Builds four separate four-pointed shapes in one path and fills them with the inherited paint
 * after drawScaled with 48.0f. Each shape is a closed contour whose tips are joined by
 * inward-bowing cubic curves. Two large shapes have tips 13.5 from their centers at (32.5, 15.5)
 * and (15.5, 32.5), and two small ones have tips 6 from (9, 11) and (39, 39). Every contour is
 * closed before the next begins. Each new contour opens with moveTo, except the third, which
 * starts wherever drawEndDiagonal leaves off.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class StarBurstIcon : PathDrawable() {

    init {
        MethodCollector.i(1981)
        // Tracing the end points: (34.20, 5.45) → top tip (32.5, 2.0) → (30.8, 5.46) → left tip
        // (19, 15.5) → bottom tip (32.5, 29) → right tip (46, 15.5) → (34.21, 5.45). close() then
        // bridges the remaining 0.01.
        pathBuilder.moveTo(34.20f, 5.45f)
        pathBuilder.cubicTo(33.77f, 3.55f, 33.4f, 2.0f, 32.5f, 2.0f)
        pathBuilder.relativeCubicTo(-0.90f, 0.0f, -1.26f, 1.55f, -1.70f, 3.46f)
        pathBuilder.relativeCubicTo(-0.48f, 2.03f, -1.06f, 4.47f, -2.46f, 5.88f)
        pathBuilder.relativeCubicTo(-1.41f, 1.40f, -3.85f, 1.98f, -5.88f, 2.45f)
        pathBuilder.relativeCubicTo(-1.90f, 0.45f, -3.46f, 0.82f, -3.46f, 1.71f)
        pathBuilder.relativeCubicTo(0.0f, 0.90f, 1.55f, 1.26f, 3.45f, 1.70f)
        pathBuilder.relativeCubicTo(2.04f, 0.48f, 4.48f, 1.06f, 5.89f, 2.47f)
        pathBuilder.relativeCubicTo(1.41f, 1.42f, 1.98f, 3.85f, 2.46f, 5.88f)
        pathBuilder.relativeCubicTo(0.45f, 1.90f, 0.80f, 3.45f, 1.70f, 3.45f)
        pathBuilder.relativeCubicTo(0.90f, 0.0f, 1.26f, -1.54f, 1.70f, -3.45f)
        pathBuilder.relativeCubicTo(0.49f, -2.03f, 1.06f, -4.47f, 2.47f, -5.88f)
        pathBuilder.relativeCubicTo(1.41f, -1.40f, 3.85f, -1.98f, 5.88f, -2.46f)
        pathBuilder.relativeCubicTo(1.90f, -0.45f, 3.45f, -0.82f, 3.45f, -1.71f)
        pathBuilder.relativeCubicTo(0.0f, -0.90f, -1.55f, -1.26f, -3.46f, -1.70f)
        pathBuilder.relativeCubicTo(-2.02f, -0.48f, -4.46f, -1.06f, -5.87f, -2.46f)
        pathBuilder.relativeCubicTo(-1.40f, -1.41f, -1.98f, -3.85f, -2.46f, -5.89f)
        pathBuilder.close()

        // This is the same shape moved by (−17, +17), with tips at (15.5, 19), (2, 32.5), (15.5,
        // 46) and (29, 32.5). Here the first curve is relative, and a few control offsets differ
        // from the first copy by 0.01.
        pathBuilder.moveTo(17.20f, 22.45f)
        pathBuilder.relativeCubicTo(-0.44f, -1.90f, -0.80f, -3.45f, -1.70f, -3.45f)
        pathBuilder.relativeCubicTo(-0.90f, 0.0f, -1.26f, 1.55f, -1.70f, 3.46f)
        pathBuilder.relativeCubicTo(-0.48f, 2.03f, -1.06f, 4.47f, -2.46f, 5.88f)
        pathBuilder.relativeCubicTo(-1.41f, 1.40f, -3.85f, 1.98f, -5.88f, 2.45f)
        pathBuilder.relativeCubicTo(-1.90f, 0.45f, -3.46f, 0.82f, -3.46f, 1.71f)
        pathBuilder.relativeCubicTo(0.0f, 0.90f, 1.55f, 1.26f, 3.45f, 1.70f)
        pathBuilder.relativeCubicTo(2.04f, 0.48f, 4.48f, 1.06f, 5.89f, 2.47f)
        pathBuilder.relativeCubicTo(1.41f, 1.42f, 1.98f, 3.85f, 2.46f, 5.88f)
        pathBuilder.relativeCubicTo(0.45f, 1.90f, 0.80f, 3.45f, 1.70f, 3.45f)
        pathBuilder.relativeCubicTo(0.90f, 0.0f, 1.26f, -1.54f, 1.70f, -3.45f)
        pathBuilder.relativeCubicTo(0.49f, -2.03f, 1.06f, -4.47f, 2.47f, -5.88f)
        pathBuilder.relativeCubicTo(1.41f, -1.40f, 3.85f, -1.98f, 5.88f, -2.46f)
        pathBuilder.relativeCubicTo(1.90f, -0.45f, 3.45f, -0.82f, 3.45f, -1.71f)
        pathBuilder.relativeCubicTo(0.0f, -0.90f, -1.55f, -1.26f, -3.46f, -1.70f)
        pathBuilder.relativeCubicTo(-2.02f, -0.48f, -4.46f, -1.06f, -5.87f, -2.46f)
        pathBuilder.relativeCubicTo(-1.40f, -1.41f, -1.99f, -3.85f, -2.46f, -5.89f)
        pathBuilder.close()

        // This contour's start comes from drawEndDiagonal. The absolute cubicTo calls below pin
        // the bottom tip (9, 17), the left tip (3, 11) and the top tip (9, 5). Only the relative
        // steps before the first of those calls follow the helper's end point.
        IconPathDrawer.drawEndDiagonal(pathBuilder)
        pathBuilder.relativeCubicTo(0.40f, 0.0f, 0.56f, 0.66f, 0.77f, 1.49f)
        pathBuilder.relativeCubicTo(0.22f, 0.88f, 0.50f, 1.95f, 1.14f, 2.60f)
        pathBuilder.relativeCubicTo(0.65f, 0.65f, 1.72f, 0.92f, 2.60f, 1.14f)
        pathBuilder.relativeCubicTo(0.83f, 0.20f, 1.49f, 0.37f, 1.49f, 0.77f)
        pathBuilder.smoothCubicTo(-0.66f, 0.56f, -1.50f, 0.77f, true)
        pathBuilder.relativeCubicTo(-0.87f, 0.22f, -1.94f, 0.50f, -2.60f, 1.14f)
        pathBuilder.relativeCubicTo(-0.64f, 0.65f, -0.90f, 1.72f, -1.13f, 2.60f)
        pathBuilder.cubicTo(9.57f, 16.34f, 9.40f, 17.0f, 9.0f, 17.0f)
        // With true, the end point is an offset from the current point. From (9, 17), the step
        // (−0.77, −1.50) gives (8.23, 15.5), and the next relative steps lead to (4.49, 11.77)
        // before the absolute left tip at (3, 11).
        pathBuilder.smoothCubicTo(-0.56f, -0.66f, -0.77f, -1.50f, true)
        pathBuilder.relativeCubicTo(-0.22f, -0.87f, -0.50f, -1.94f, -1.14f, -2.60f)
        pathBuilder.relativeCubicTo(-0.65f, -0.64f, -1.72f, -0.90f, -2.60f, -1.13f)
        pathBuilder.cubicTo(3.66f, 11.57f, 3.0f, 11.40f, 3.0f, 11.0f)
        pathBuilder.smoothCubicTo(0.66f, -0.56f, 1.49f, -0.77f, true)
        pathBuilder.relativeCubicTo(0.88f, -0.22f, 1.95f, -0.50f, 2.60f, -1.14f)
        pathBuilder.relativeCubicTo(0.65f, -0.65f, 0.92f, -1.72f, 1.14f, -2.60f)
        pathBuilder.cubicTo(8.43f, 5.66f, 8.60f, 5.0f, 9.0f, 5.0f)
        pathBuilder.close()

        // Tracing from (39.77, 34.49): top tip (39, 33), left tip (33, 39), bottom tip (39, 45),
        // right tip (45, 39). The last step returns exactly to the start.
        pathBuilder.moveTo(39.77f, 34.49f)
        pathBuilder.relativeCubicTo(-0.20f, -0.83f, -0.37f, -1.49f, -0.77f, -1.49f)
        pathBuilder.smoothCubicTo(-0.56f, 0.66f, -0.77f, 1.49f, true)
        pathBuilder.relativeCubicTo(-0.22f, 0.88f, -0.50f, 1.95f, -1.14f, 2.60f)
        pathBuilder.relativeCubicTo(-0.65f, 0.65f, -1.72f, 0.92f, -2.60f, 1.14f)
        pathBuilder.relativeCubicTo(-0.83f, 0.20f, -1.49f, 0.37f, -1.49f, 0.77f)
        pathBuilder.smoothCubicTo(0.66f, 0.56f, 1.49f, 0.77f, true)
        pathBuilder.relativeCubicTo(0.88f, 0.22f, 1.95f, 0.50f, 2.60f, 1.14f)
        pathBuilder.relativeCubicTo(0.65f, 0.65f, 0.92f, 1.72f, 1.14f, 2.60f)
        pathBuilder.relativeCubicTo(0.20f, 0.83f, 0.37f, 1.49f, 0.77f, 1.49f)
        pathBuilder.smoothCubicTo(0.56f, -0.66f, 0.77f, -1.49f, true)
        pathBuilder.relativeCubicTo(0.22f, -0.88f, 0.50f, -1.95f, 1.14f, -2.60f)
        pathBuilder.relativeCubicTo(0.65f, -0.65f, 1.72f, -0.92f, 2.60f, -1.14f)
        pathBuilder.relativeCubicTo(0.83f, -0.20f, 1.49f, -0.37f, 1.49f, -0.77f)
        pathBuilder.smoothCubicTo(-0.66f, -0.56f, -1.49f, -0.77f, true)
        pathBuilder.relativeCubicTo(-0.88f, -0.22f, -1.95f, -0.50f, -2.60f, -1.14f)
        pathBuilder.relativeCubicTo(-0.65f, -0.65f, -0.92f, -1.72f, -1.14f, -2.60f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(1981)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2034)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2034)
    }
}
