/*
 * Builds one closed outline once in init and paints it in drawContent after drawScaled(canvas,
 * 48f). The outline is a single absolute moveTo followed only by relative curves, arcs and lines.
 * Because each step is relative, every offset shifts all the points after it. The offsets as
 * written add up back to exactly (45.52, 11.1), so close() adds no visible edge; editing one
 * offset leaves a gap that close() bridges with a straight line.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlameIcon: PathDrawable() {
  init {
    MethodCollector.i(1448)
    pathBuilder.moveTo(45.52f, 11.1f)
    pathBuilder.curveToRelative(-0.87f, 0.05f, -1.7f, 0.38f, -2.37f, 0.93f)
    pathBuilder.arcToRelative(8.78f, 8.78f, 0.0f, false, false, -1.9f, 3.06f)
    // The long lines trace the outer edge. This one ends at (31.27, 37.69), a later line climbs to
    // (24.57, 25.91), and the one after comes down to (18.13, 37.68), so the lowest outer points
    // sit near y 38.
    pathBuilder.lineToRelative(-9.98f, 22.6f)
    pathBuilder.curveToRelative(-0.07f, 0.2f, -0.25f, 0.31f, -0.55f, 0.31f)
    pathBuilder.arcToRelative(0.62f, 0.62f, 0.0f, false, true, -0.55f, -0.31f)
    pathBuilder.lineToRelative(-5.6f, -11.78f)
    pathBuilder.lineToRelative(-6.44f, 11.77f)
    pathBuilder.arcToRelative(0.6f, 0.6f, 0.0f, false, true, -0.55f, 0.31f)
    pathBuilder.arcToRelative(0.56f, 0.56f, 0.0f, false, true, -0.57f, -0.31f)
    // Runs from about (17.01, 37.68) up to (7.21, 15.08), the left end of the outer edge.
    pathBuilder.lineToRelative(-9.8f, -22.6f)
    pathBuilder.arcToRelative(7.9f, 7.9f, 0.0f, false, false, -1.93f, -2.92f)
    pathBuilder.arcToRelative(5.28f, 5.28f, 0.0f, false, false, -2.85f, -1.03f)
    pathBuilder.arcToRelative(0.39f, 0.39f, 0.0f, false, true, -0.29f, -0.17f)
    pathBuilder.arcToRelative(0.59f, 0.59f, 0.0f, false, true, -0.14f, -0.38f)
    pathBuilder.curveToRelative(0.0f, -0.37f, 0.1f, -0.55f, 0.31f, -0.55f)
    // The flat runs along the top, here and in the later groups, stay between y 10.0 and 10.26.
    pathBuilder.curveToRelative(0.87f, 0.0f, 1.79f, 0.04f, 2.74f, 0.12f)
    pathBuilder.arcToRelative(31.81f, 31.81f, 0.0f, false, false, 5.32f, 0.0f)
    pathBuilder.curveToRelative(1.09f, -0.08f, 2.09f, -0.12f, 3.02f, -0.12f)
    pathBuilder.curveToRelative(0.2f, 0.0f, 0.3f, 0.18f, 0.3f, 0.55f)
    pathBuilder.curveToRelative(0.0f, 0.37f, -0.06f, 0.55f, -0.19f, 0.55f)
    pathBuilder.curveToRelative(-0.74f, 0.02f, -1.45f, 0.26f, -2.06f, 0.67f)
    pathBuilder.arcToRelative(1.8f, 1.8f, 0.0f, false, false, -0.78f, 1.53f)
    pathBuilder.curveToRelative(0.02f, 0.41f, 0.13f, 0.81f, 0.31f, 1.18f)
    // From (10.97, 14.51), this line and the next two reach (19.11, 32.84), (23.71, 24.11) and
    // (19.42, 15.07). This inner edge stays well above the outer bottom near y 38.
    pathBuilder.lineToRelative(8.14f, 18.33f)
    pathBuilder.lineToRelative(4.6f, -8.73f)
    pathBuilder.lineToRelative(-4.29f, -9.04f)
    pathBuilder.arcToRelative(11.67f, 11.67f, 0.0f, false, false, -1.9f, -3.11f)
    pathBuilder.arcToRelative(3.8f, 3.8f, 0.0f, false, false, -2.25f, -0.86f)
    pathBuilder.arcToRelative(0.35f, 0.35f, 0.0f, false, true, -0.26f, -0.17f)
    pathBuilder.arcToRelative(0.62f, 0.62f, 0.0f, false, true, -0.13f, -0.38f)
    pathBuilder.curveToRelative(0.0f, -0.37f, 0.1f, -0.55f, 0.28f, -0.55f)
    pathBuilder.curveToRelative(0.8f, 0.0f, 1.6f, 0.03f, 2.4f, 0.11f)
    pathBuilder.curveToRelative(0.75f, 0.08f, 1.5f, 0.12f, 2.25f, 0.12f)
    pathBuilder.curveToRelative(0.78f, 0.0f, 1.61f, -0.04f, 2.49f, -0.12f)
    pathBuilder.curveToRelative(0.87f, -0.07f, 1.76f, -0.11f, 2.66f, -0.11f)
    pathBuilder.curveToRelative(0.2f, 0.0f, 0.3f, 0.18f, 0.3f, 0.55f)
    pathBuilder.curveToRelative(0.0f, 0.37f, -0.06f, 0.55f, -0.19f, 0.55f)
    pathBuilder.curveToRelative(-1.74f, 0.12f, -2.62f, 0.63f, -2.62f, 1.53f)
    pathBuilder.curveToRelative(0.08f, 0.64f, 0.29f, 1.26f, 0.61f, 1.82f)
    // Goes from (23.06, 14.45) to (25.91, 20.25), and the next line returns up to (28.72, 14.95).
    pathBuilder.lineToRelative(2.85f, 5.8f)
    pathBuilder.lineToRelative(2.81f, -5.3f)
    pathBuilder.curveToRelative(0.34f, -0.58f, 0.55f, -1.22f, 0.6f, -1.89f)
    pathBuilder.curveToRelative(0.0f, -1.2f, -0.88f, -1.85f, -2.63f, -1.93f)
    pathBuilder.curveToRelative(-0.16f, 0.0f, -0.23f, -0.18f, -0.23f, -0.55f)
    pathBuilder.curveToRelative(0.0f, -0.13f, 0.04f, -0.26f, 0.11f, -0.37f)
    pathBuilder.curveToRelative(0.08f, -0.12f, 0.16f, -0.18f, 0.24f, -0.18f)
    pathBuilder.curveToRelative(0.62f, 0.0f, 1.4f, 0.04f, 2.32f, 0.12f)
    pathBuilder.curveToRelative(0.93f, 0.07f, 1.65f, 0.11f, 2.15f, 0.11f)
    pathBuilder.curveToRelative(0.4f, 0.0f, 1.0f, -0.03f, 1.78f, -0.1f)
    pathBuilder.curveToRelative(1.0f, -0.1f, 1.82f, -0.14f, 2.49f, -0.14f)
    pathBuilder.curveToRelative(0.15f, 0.0f, 0.23f, 0.16f, 0.23f, 0.48f)
    pathBuilder.curveToRelative(0.0f, 0.41f, -0.14f, 0.62f, -0.43f, 0.62f)
    pathBuilder.arcToRelative(4.9f, 4.9f, 0.0f, false, false, -2.45f, 0.85f)
    pathBuilder.curveToRelative(-0.96f, 0.9f, -1.75f, 1.96f, -2.33f, 3.13f)
    // From (30.57, 15.1), the three lines reach (26.81, 22.1), (31.9, 32.52) and (39.41, 14.96).
    // The point (31.9, 32.52) lies at about the same depth as the left inner point (19.11, 32.84).
    pathBuilder.lineToRelative(-3.76f, 7.0f)
    pathBuilder.lineToRelative(5.09f, 10.42f)
    pathBuilder.lineToRelative(7.51f, -17.56f)
    pathBuilder.curveToRelative(0.24f, -0.56f, 0.37f, -1.17f, 0.39f, -1.77f)
    pathBuilder.curveToRelative(0.0f, -1.3f, -0.88f, -1.98f, -2.62f, -2.05f)
    pathBuilder.curveToRelative(-0.16f, 0.0f, -0.24f, -0.18f, -0.24f, -0.55f)
    pathBuilder.curveToRelative(0.0f, -0.37f, 0.12f, -0.55f, 0.35f, -0.55f)
    pathBuilder.curveToRelative(0.64f, 0.0f, 1.4f, 0.04f, 2.28f, 0.11f)
    pathBuilder.arcToRelative(19.57f, 19.57f, 0.0f, false, false, 4.03f, 0.0f)
    pathBuilder.curveToRelative(0.7f, -0.08f, 1.41f, -0.13f, 2.13f, -0.15f)
    pathBuilder.curveToRelative(0.18f, 0.0f, 0.27f, 0.16f, 0.27f, 0.47f)
    pathBuilder.curveToRelative(0.0f, 0.16f, -0.05f, 0.31f, -0.15f, 0.44f)
    // This last step ends exactly on the start point (45.52, 11.1).
    pathBuilder.arcToRelative(0.4f, 0.4f, 0.0f, false, true, -0.33f, 0.19f)
    pathBuilder.close()
    // With a single contour, the winding rule only matters where that contour crosses itself.
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1448)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1547)
    // drawScaled runs before drawPath, so whatever it sets on the canvas is in place when the path
    // is painted.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1547)
  }
}
