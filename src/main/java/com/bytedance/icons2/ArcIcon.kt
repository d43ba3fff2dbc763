/*
 * Builds one fixed outline in init and fills it on every draw. The single builder holds an outer
 * rounded shape spanning x 1 to 47 and y 5 to 43, plus closed cells inside it that are placed
 * symmetrically about x = 24. The path is finished during construction. drawContent only calls
 * drawScaled with 48 and then passes the stored path and the inherited paint to the canvas.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcIcon : PathDrawable() {

    init {
        // Paired with MethodCollector.o(3754) at the end of init; keep the two calls together if
        // steps are added or moved.
        MethodCollector.i(3754)
        pathBuilder.apply {
            // In this cell the curve ends at (41.94, 31.54) and the two arcs end at (33.47, 32.55)
            // and (32.60, 38.30). The last curve then returns exactly to (40.14, 36.78), so
            // close() adds no visible edge. The cell runs up, then left, then down, which is the
            // opposite turn to the outer outline, so under WINDING it counts as a hole.
            moveTo(40.14f, 36.78f)
            relativeCubicTo(0.53f, -1.26f, 1.22f, -3.1f, 1.8f, -5.24f)
            relativeArcTo(142.86f, 142.86f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.47f, 1.01f)
            relativeArcTo(90.47f, 90.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.87f, 5.75f)
            relativeCubicTo(3.15f, -0.48f, 5.86f, -1.1f, 7.54f, -1.52f)
            close()
            moveTo(28.43f, 38.8f)
            relativeArcTo(84.02f, 84.02f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.97f, -5.96f)
            relativeArcTo(98.49f, 98.49f, 0f, isMoreThanHalf = false, isPositiveArc = true, -10.8f, 0f)
            relativeArcTo(86.81f, 86.81f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.97f, 5.96f)
            relativeArcTo(51.47f, 51.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.86f, 0f)
            close()
            // This move is measured from (28.43, 38.8), where the previous cell starts and ends,
            // so it lands on (33.84, 28.5). The four arcs then come back to that point, the last
            // one by a 9-unit rise.
            relativeMoveTo(5.41f, -10.3f)
            relativeArcTo(136.76f, 136.76f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.93f, -1.14f)
            relativeArcTo(25.75f, 25.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -6.72f)
            relativeArcTo(134.56f, 134.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.93f, -1.14f)
            relativeArcTo(67.15f, 67.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 9f)
            close()
            // From (33.84, 28.5) this move reaches (29.81, 19.19). The central cell spans x 18.19
            // to 29.81 and y 19.19 to 28.81, centred on (24, 24).
            relativeMoveTo(-4.03f, -9.31f)
            relativeArcTo(96f, 96f, 0f, isMoreThanHalf = false, isPositiveArc = false, -11.62f, 0f)
            relativeArcTo(64.18f, 64.18f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 9.62f)
            relativeArcTo(96f, 96f, 0f, isMoreThanHalf = false, isPositiveArc = false, 11.62f, 0f)
            relativeArcTo(64.18f, 64.18f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -9.62f)
            close()
            relativeMoveTo(3.66f, -3.74f)
            relativeArcTo(139.77f, 139.77f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.46f, 1.01f)
            relativeArcTo(40.29f, 40.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.79f, -5.24f)
            arcTo(79.58f, 79.58f, 0f, isMoreThanHalf = false, isPositiveArc = false, 32.6f, 9.7f)
            relativeArcTo(90.67f, 90.67f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.87f, 5.75f)
            close()
            moveTo(28.43f, 9.2f)
            relativeArcTo(51.5f, 51.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.86f, 0f)
            relativeArcTo(84.04f, 84.04f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.97f, 5.96f)
            relativeArcTo(98.49f, 98.49f, 0f, isMoreThanHalf = false, isPositiveArc = true, 10.8f, 0f)
            relativeArcTo(86.81f, 86.81f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.97f, -5.96f)
            close()
            // This lands on (15.03, 36.1). The cell mirrors the first one about x = 24 (for
            // example, 7.86 = 48 - 40.14), and the closing line ends within 0.01 of the start.
            relativeMoveTo(-13.4f, 26.9f)
            relativeArcTo(90.47f, 90.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.5f, -3.55f)
            relativeArcTo(139.76f, 139.76f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.46f, -1.01f)
            relativeArcTo(40.28f, 40.28f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.79f, 5.24f)
            relativeArcTo(79.6f, 79.6f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.54f, 1.52f)
            relativeLineTo(-0.38f, -2.2f)
            close()
            // The relative commands after this helper start from whatever point it leaves in the
            // builder, so changing the helper shifts both this cell and the next one.
            IconPathDrawer.drawIconPath34(this)
            relativeCubicTo(0f, -1.53f, 0.06f, -3.04f, 0.16f, -4.5f)
            relativeArcTo(136.75f, 136.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.93f, 1.14f)
            relativeArcTo(25.75f, 25.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 6.72f)
            relativeArcTo(134.52f, 134.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.93f, 1.14f)
            relativeCubicTo(-0.1f, -1.46f, -0.16f, -2.97f, -0.16f, -4.5f)
            close()
            // The relative steps of this cell sum to about zero, so it closes on itself wherever
            // it starts.
            relativeMoveTo(1.02f, -12.1f)
            relativeLineTo(0.38f, -2.2f)
            relativeCubicTo(-3.15f, 0.48f, -5.86f, 1.1f, -7.54f, 1.52f)
            relativeArcTo(40.28f, 40.28f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.8f, 5.24f)
            relativeArcTo(142.87f, 142.87f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.48f, -1.01f)
            relativeCubicTo(0.15f, -1.28f, 0.32f, -2.47f, 0.48f, -3.54f)
            close()
            // The outer outline runs clockwise on screen. It passes the top through (24, 5), the
            // right side through (47, 24), the bottom through (24, 43) and the left side through
            // (1, 24), with a short curve or arc of about 2.35 by 1.99 at each corner.
            moveTo(6.64f, 7.4f)
            cubicTo(9.75f, 6.6f, 16.87f, 5f, 24f, 5f)
            relativeCubicTo(7.13f, 0f, 14.25f, 1.6f, 17.36f, 2.4f)
            relativeCubicTo(1.05f, 0.27f, 1.92f, 0.99f, 2.35f, 1.99f)
            cubicTo(44.86f, 12.05f, 47f, 17.85f, 47f, 24f)
            relativeCubicTo(0f, 6.15f, -2.14f, 11.95f, -3.3f, 14.61f)
            relativeCubicTo(-0.42f, 1.0f, -1.29f, 1.72f, -2.34f, 1.99f)
            cubicTo(38.25f, 41.4f, 31.13f, 43f, 24f, 43f)
            relativeCubicTo(-7.13f, 0f, -14.25f, -1.6f, -17.36f, -2.4f)
            relativeArcTo(3.47f, 3.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.35f, -1.99f)
            cubicTo(3.14f, 35.95f, 1f, 30.15f, 1f, 24f)
            relativeCubicTo(0f, -6.15f, 2.14f, -11.95f, 3.3f, -14.61f)
            relativeCubicTo(0.42f, -1f, 1.29f, -1.72f, 2.34f, -1.99f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3754)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3864)
        // This call runs before drawPath, so whatever it sets on the canvas applies to the path;
        // 48 matches the 0 to 48 range the coordinates lie in.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3864)
    }
}
