/*
 * Builds, once at construction, a filled path made of an outline started by Attrs calls, an
 * eight-toothed gear centred at (37,37), and a circle of radius 5.16 at the gear's middle, then
 * fills it after drawScaled with 48. The gear is traced step by step with relative commands, so
 * each point depends on every earlier step. A changed step shifts the rest of the gear, and
 * close() then draws a stray edge back to (37.7,26.17). The WINDING fill type set last decides how
 * the circle combines with the gear.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon20 : PathDrawable() {

    init {
        MethodCollector.i(2365)
        Attrs.drawIconPath17(pathBuilder)
        pathBuilder.curveToRelative(2.61f, 0f, 4.97f, 0.45f, 7.04f, 1.29f)
        pathBuilder.arcToRelative(13.99f, 13.99f, 0f, arcLarge = false, arcPositive = false, -2.04f, 3.5f)
        pathBuilder.arcToRelative(15.22f, 15.22f, 0f, arcLarge = false, arcPositive = false, -5f, -0.79f)
        Attrs.drawCloudOutline(pathBuilder)
        // No close() is shown for the outline above; this moveTo starts a fresh contour, and a
        // fill treats an unclosed contour as closed. The gear begins at the right edge of its top
        // tooth. Stepping 1.39 left puts that tooth between x 36.31 and 37.70, centred on 37.0,
        // and y 26.17 sits 10.83 above the centre.
        pathBuilder.moveTo(37.7f, 26.17f)
        pathBuilder.horizontalLineToRelative(-1.39f)
        pathBuilder.arcToRelative(0.93f, 0.93f, 0f, arcLarge = false, arcPositive = false, -0.91f, 0.8f)
        pathBuilder.lineToRelative(-0.18f, 1.38f)
        // Eight arcs of radius 8.7 or 8.78 form the valleys between teeth, each spanning 3.07 by
        // 1.28 or 1.28 by 3.07. The short lines and radius-0.9 arcs between them shape each
        // tooth's flanks and corners.
        pathBuilder.arcToRelative(8.7f, 8.7f, 0f, arcLarge = false, arcPositive = false, -3.07f, 1.28f)
        pathBuilder.lineToRelative(-1.11f, -0.86f)
        pathBuilder.arcToRelative(0.9f, 0.9f, 0f, arcLarge = false, arcPositive = false, -1.2f, 0.09f)
        pathBuilder.lineToRelative(-0.98f, 0.98f)
        pathBuilder.arcToRelative(0.9f, 0.9f, 0f, arcLarge = false, arcPositive = false, -0.09f, 1.2f)
        pathBuilder.lineToRelative(0.86f, 1.11f)
        pathBuilder.arcToRelative(8.7f, 8.7f, 0f, arcLarge = false, arcPositive = false, -1.28f, 3.07f)
        pathBuilder.lineToRelative(-1.38f, 0.18f)
        pathBuilder.arcToRelative(0.93f, 0.93f, 0f, arcLarge = false, arcPositive = false, -0.8f, 0.91f)
        pathBuilder.verticalLineToRelative(1.39f)
        pathBuilder.curveToRelative(0f, 0.46f, 0.35f, 0.85f, 0.8f, 0.91f)
        pathBuilder.lineToRelative(1.38f, 0.18f)
        pathBuilder.arcToRelative(8.78f, 8.78f, 0f, arcLarge = false, arcPositive = false, 1.28f, 3.07f)
        pathBuilder.lineToRelative(-0.86f, 1.1f)
        pathBuilder.arcToRelative(0.92f, 0.92f, 0f, arcLarge = false, arcPositive = false, 0.09f, 1.21f)
        pathBuilder.lineToRelative(0.98f, 0.98f)
        pathBuilder.arcToRelative(0.9f, 0.9f, 0f, arcLarge = false, arcPositive = false, 1.2f, 0.09f)
        pathBuilder.lineToRelative(1.11f, -0.86f)
        pathBuilder.arcToRelative(8.7f, 8.7f, 0f, arcLarge = false, arcPositive = false, 3.07f, 1.28f)
        pathBuilder.lineToRelative(0.18f, 1.37f)
        // The bottom tooth matches the top one at 1.39 wide, with corner steps of 0.91 across and
        // 0.81 down.
        pathBuilder.curveToRelative(0.06f, 0.46f, 0.45f, 0.81f, 0.91f, 0.81f)
        pathBuilder.horizontalLineToRelative(1.39f)
        pathBuilder.curveToRelative(0.46f, 0f, 0.85f, -0.35f, 0.91f, -0.81f)
        pathBuilder.lineToRelative(0.18f, -1.37f)
        pathBuilder.arcToRelative(8.78f, 8.78f, 0f, arcLarge = false, arcPositive = false, 3.07f, -1.28f)
        pathBuilder.lineToRelative(1.1f, 0.86f)
        pathBuilder.curveToRelative(0.37f, 0.28f, 0.89f, 0.24f, 1.21f, -0.09f)
        pathBuilder.lineToRelative(0.98f, -0.98f)
        pathBuilder.arcToRelative(0.92f, 0.92f, 0f, arcLarge = false, arcPositive = false, 0.09f, -1.21f)
        pathBuilder.lineToRelative(-0.86f, -1.1f)
        pathBuilder.arcToRelative(8.78f, 8.78f, 0f, arcLarge = false, arcPositive = false, 1.28f, -3.07f)
        pathBuilder.lineToRelative(1.37f, -0.18f)
        pathBuilder.arcToRelative(0.93f, 0.93f, 0f, arcLarge = false, arcPositive = false, 0.81f, -0.91f)
        pathBuilder.verticalLineToRelative(-1.39f)
        pathBuilder.arcToRelative(0.93f, 0.93f, 0f, arcLarge = false, arcPositive = false, -0.81f, -0.91f)
        pathBuilder.lineToRelative(-1.37f, -0.18f)
        pathBuilder.arcToRelative(8.7f, 8.7f, 0f, arcLarge = false, arcPositive = false, -1.28f, -3.07f)
        pathBuilder.lineToRelative(0.86f, -1.11f)
        pathBuilder.arcToRelative(0.9f, 0.9f, 0f, arcLarge = false, arcPositive = false, -0.09f, -1.2f)
        pathBuilder.lineToRelative(-0.98f, -0.98f)
        pathBuilder.arcToRelative(0.92f, 0.92f, 0f, arcLarge = false, arcPositive = false, -1.21f, -0.09f)
        pathBuilder.lineToRelative(-1.1f, 0.86f)
        pathBuilder.arcToRelative(8.78f, 8.78f, 0f, arcLarge = false, arcPositive = false, -3.07f, -1.28f)
        pathBuilder.lineToRelative(-0.18f, -1.38f)
        pathBuilder.arcToRelative(0.93f, 0.93f, 0f, arcLarge = false, arcPositive = false, -0.91f, -0.8f)
        pathBuilder.close()
        pathBuilder.moveTo(31.84f, 37f)
        // The arcs move 10.32 right and then back, twice the radius 5.16, so they trace a full
        // circle centred at (37,37). These arcs use arcPositive = true while every gear arc uses
        // false, so the two contours run in opposite directions. Under WINDING their counts cancel
        // inside the circle, leaving it unfilled.
        pathBuilder.arcToRelative(5.16f, 5.16f, 0f, arcLarge = true, arcPositive = true, 10.32f, 0f)
        pathBuilder.arcToRelative(5.16f, 5.16f, 0f, arcLarge = false, arcPositive = true, -10.32f, 0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2365)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2408)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(2408)
    }
}
