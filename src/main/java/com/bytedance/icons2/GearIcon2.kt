/*
 * Builds in init a WINDING-filled gear from two contours. The first is a ring of teeth with 2-unit
 * rounded corners, joined by arcs of radius about 19.4 to 19.7. The second is a circle of radius
 * 15.1 centred on (24, 24). Nearly every step is relative, so each point is the sum of all the
 * offsets before it. The one helper, drawLineTo14, decides where the lower half begins.
 * drawContent applies drawScaled with 48 and draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GearIcon2 : PathDrawable() {

    init {
        // Worked start: from (22.74, 2.22) the offset (-2.04, -0.9) reaches (20.7, 1.32), then
        // (-1.37, 0.23) reaches (19.33, 1.55). The outline runs leftward along the top and then
        // down the left side.
        pathBuilder.moveTo(22.74f, 2.22f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.04f, -0.9f)
        pathBuilder.relativeLineTo(-1.37f, 0.23f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.6f, 1.55f)
        pathBuilder.relativeLineTo(-0.35f, 1.57f)
        pathBuilder.relativeCurveTo(-0.14f, 0.67f, -0.61f, 1.2f, -1.24f, 1.48f)
        pathBuilder.relativeCurveTo(-1.3f, 0.57f, -2.53f, 1.29f, -3.67f, 2.12f)
        pathBuilder.relativeCurveTo(-0.55f, 0.4f, -1.25f, 0.55f, -1.9f, 0.34f)
        pathBuilder.relativeLineTo(-1.54f, -0.5f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.14f, 0.62f)
        pathBuilder.relativeLineTo(-0.9f, 1.07f)
        // The absolute target fixes this point at (5.76, 12), so edits to the offsets above
        // reshape only the segments up to here.
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 5.76f, 12f)
        pathBuilder.relativeLineTo(0.75f, 1.43f)
        pathBuilder.relativeCurveTo(0.32f, 0.6f, 0.3f, 1.33f, 0f, 1.94f)
        // An arc of radius 19.36 between teeth, dropping from (6.51, 15.37) to (5.06, 19.35).
        pathBuilder.relativeArcTo(19.36f, 19.36f, 0f, false, false, -1.45f, 3.98f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0f, false, true, -1.24f, 1.48f)
        pathBuilder.relativeLineTo(-1.5f, 0.61f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.24f, 1.85f)
        // Every relative step after this call is measured from wherever the helper leaves the
        // current point, so changing the helper moves the whole remainder of the contour.
        IconPathDrawer.drawLineTo14(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.24f, 1.84f)
        pathBuilder.relativeLineTo(1.5f, 0.61f)
        pathBuilder.relativeCurveTo(0.62f, 0.26f, 1.07f, 0.82f, 1.23f, 1.49f)
        pathBuilder.relativeCurveTo(0.34f, 1.39f, 0.83f, 2.73f, 1.46f, 3.98f)
        pathBuilder.relativeCurveTo(0.3f, 0.61f, 0.31f, 1.33f, 0f, 1.94f)
        pathBuilder.relativeLineTo(-0.75f, 1.42f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.23f, 2.22f)
        pathBuilder.relativeLineTo(0.9f, 1.06f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.14f, 0.62f)
        pathBuilder.relativeLineTo(1.54f, -0.49f)
        pathBuilder.relativeCurveTo(0.64f, -0.2f, 1.35f, -0.07f, 1.9f, 0.34f)
        pathBuilder.relativeCurveTo(1.14f, 0.83f, 2.37f, 1.55f, 3.67f, 2.12f)
        pathBuilder.relativeCurveTo(0.63f, 0.28f, 1.1f, 0.82f, 1.24f, 1.48f)
        pathBuilder.relativeLineTo(0.34f, 1.57f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.61f, 1.55f)
        pathBuilder.relativeLineTo(1.37f, 0.24f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.04f, -0.9f)
        pathBuilder.relativeLineTo(0.86f, -1.37f)
        pathBuilder.relativeCurveTo(0.36f, -0.57f, 1f, -0.92f, 1.67f, -0.96f)
        pathBuilder.relativeCurveTo(1.45f, -0.1f, 2.85f, -0.34f, 4.19f, -0.73f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0f, false, true, 1.9f, 0.33f)
        pathBuilder.relativeLineTo(1.27f, 0.98f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.22f, 0.15f)
        pathBuilder.relativeLineTo(1.2f, -0.7f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.99f, -2f)
        pathBuilder.relativeLineTo(-0.22f, -1.59f)
        pathBuilder.relativeCurveTo(-0.1f, -0.67f, 0.17f, -1.34f, 0.66f, -1.81f)
        pathBuilder.relativeArcTo(19.6f, 19.6f, 0f, false, false, 2.74f, -3.25f)
        pathBuilder.relativeCurveTo(0.37f, -0.57f, 0.99f, -0.94f, 1.67f, -0.97f)
        pathBuilder.relativeLineTo(1.6f, -0.06f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 1.8f, -1.32f)
        pathBuilder.relativeLineTo(0.48f, -1.3f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -0.54f, -2.17f)
        pathBuilder.relativeLineTo(-1.19f, -1.08f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0f, false, true, -0.66f, -1.8f)
        // A zero x offset over 4.27 units with radius 19.74 bows out by only about 0.12 units, so
        // this arc is nearly straight.
        pathBuilder.relativeArcTo(19.74f, 19.74f, 0f, false, false, 0f, -4.27f)
        pathBuilder.relativeCurveTo(-0.07f, -0.67f, 0.16f, -1.35f, 0.66f, -1.81f)
        pathBuilder.relativeLineTo(1.2f, -1.08f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.53f, -2.16f)
        pathBuilder.relativeLineTo(-0.48f, -1.31f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.8f, -1.32f)
        pathBuilder.relativeLineTo(-1.6f, -0.06f)
        pathBuilder.relativeCurveTo(-0.68f, -0.02f, -1.3f, -0.4f, -1.67f, -0.96f)
        pathBuilder.relativeArcTo(19.6f, 19.6f, 0f, false, false, -2.74f, -3.26f)
        pathBuilder.relativeArcTo(2.13f, 2.13f, 0f, false, true, -0.66f, -1.81f)
        pathBuilder.relativeLineTo(0.22f, -1.6f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -0.98f, -2f)
        pathBuilder.relativeLineTo(-1.2f, -0.7f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.23f, 0.16f)
        pathBuilder.relativeLineTo(-1.27f, 0.98f)
        pathBuilder.relativeCurveTo(-0.54f, 0.42f, -1.25f, 0.53f, -1.9f, 0.34f)
        pathBuilder.relativeArcTo(19.44f, 19.44f, 0f, false, false, -4.19f, -0.74f)
        pathBuilder.relativeArcTo(2.12f, 2.12f, 0f, false, true, -1.67f, -0.96f)
        pathBuilder.relativeLineTo(-0.86f, -1.36f)
        pathBuilder.close()
        // A circle of radius 15.1: 39.1 − 30.2 = 8.9, so the arcs run between (39.1, 24) and (8.9,
        // 24), centred on (24, 24). Under WINDING it stays empty only while it winds opposite to
        // the teeth contour, so flipping both sweep flags can fill it in.
        pathBuilder.moveTo(39.1f, 24f)
        pathBuilder.relativeArcTo(15.1f, 15.1f, 0f, true, true, -30.2f, 0f)
        pathBuilder.relativeArcTo(15.1f, 15.1f, 0f, false, true, 30.2f, 0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }
}
