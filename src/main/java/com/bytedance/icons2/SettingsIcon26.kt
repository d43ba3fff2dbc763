package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Builds one filled outline of nested contours at construction and draws it on the 48-unit grid.
 * The outline is a crossing pair of arcs, a ring-shaped contour, a full circle, a heart-shaped
 * outline and an inner contour inside the heart. Every later contour is placed by a relative move
 * from the end of the one before.
 */
class SettingsIcon26 : PathDrawable() {
    init {
        pathBuilder.moveTo(21.15f, 7f)
        pathBuilder.arcTo(14.15f, 14.15f, 0f, false, false, +8.73f, 27.94f)
        pathBuilder.relativeArcTo(18.15f, 18.15f, 0f, false, true, +19.2f, -19.2f)
        pathBuilder.arcTo(14.09f, 14.09f, 0f, false, false, +21.16f, 7f)
        pathBuilder.close()
        // The first contour ends at (21.16, 7), so this move lands near (36.52, 11.48). The cubics
        // and arcs below then run through (26.85, 45), (11.48, 36.52) and (21.15, 3) back to about
        // the start.
        pathBuilder.relativeMoveTo(15.37f, 4.48f)
        pathBuilder.arcTo(18.14f, 18.14f, 0f, false, true, +26.85f, 45.00f)
        pathBuilder.relativeCubicTo(-6.47f, 0f, -12.15f, -3.4f, -15.37f, -8.48f)
        pathBuilder.arcTo(18.14f, 18.14f, 0f, false, true, +21.15f, 3f)
        pathBuilder.relativeCubicTo(+6.47f, 0f, 12.15f, 3.40f, 15.37f, 8.48f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.67f, 1.22f)
        // From (26.85, 12.7), two arcs of radius 14.15 go down 28.3 and back up, which is a full
        // circle centred at (26.85, 26.85).
        pathBuilder.relativeArcTo(14.15f, 14.15f, 0f, true, false, +0f, 28.3f)
        pathBuilder.relativeArcTo(14.15f, 14.15f, 0f, false, false, +0f, -28.3f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(+0.15f, 6.58f)
        // From (27, 19.28), this outline passes (35.1, 19.8), (35.1, 28.83), (28.4, 35.43), (25.6,
        // 35.43), (18.9, 28.83) and (18.9, 19.8). It is symmetric about x = 27.
        pathBuilder.relativeArcTo(6.15f, 6.15f, 0f, false, true, +8.10f, +0.52f)
        pathBuilder.relativeArcTo(6.32f, 6.32f, 0f, false, true, +0f, +9.03f)
        pathBuilder.relativeLineTo(-6.7f, +6.6f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -2.8f, +0f)
        pathBuilder.relativeLineTo(-6.7f, -6.6f)
        pathBuilder.relativeArcTo(6.32f, 6.32f, 0f, false, true, +0f, -9.03f)
        pathBuilder.relativeArcTo(6.15f, 6.15f, 0f, false, true, +8.10f, -0.52f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-1.92f, 3.64f)
        // This contour goes left first, then down to (27, 31.2), then right and back up to (27,
        // 24.83). That is the opposite direction to the heart outline above, which matters under
        // the WINDING fill rule.
        pathBuilder.relativeCubicTo(-1.05f, -1.20f, -2.48f, -1.15f, -3.38f, -0.27f)
        pathBuilder.relativeArcTo(2.32f, 2.32f, 0f, false, false, +0f, 3.33f)
        pathBuilder.lineTo(27f, 31.2f)
        pathBuilder.relativeLineTo(+5.3f, -5.2f)
        pathBuilder.relativeCubicTo(0.93f, -0.93f, 0.93f, -2.42f, 0f, -3.34f)
        pathBuilder.relativeCubicTo(-0.9f, -0.88f, -2.33f, -0.94f, -3.38f, 0.27f)
        pathBuilder.relativeLineTo(-0.05f, 0.06f)
        pathBuilder.lineTo(27f, 24.83f)
        pathBuilder.relativeLineTo(-1.87f, -1.85f)
        pathBuilder.relativeLineTo(-.05f, -0.06f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
