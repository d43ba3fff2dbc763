/*
 * Builds a filled shape of three closed contours once in init and paints it on every drawContent
 * call after drawScaled(canvas, 48f). Each later contour begins with a relative move, so its
 * position depends on where the contour before it ended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon37: PathDrawable() {
  init {
    MethodCollector.i(1451)
    // Outer band. At x = 24 the 30.93 arc passes y = 8 and the 25.94 arc passes y = 13, so the
    // band is 5 units thick there. Its steps come back to (47.36, 20.17), 0.01 from this start.
    pathBuilder.moveTo(47.37f, 20.16f)
    pathBuilder.arcToRelative(0.98f, 0.98f, 0.0f, false, false, 0.12f, -1.39f)
    pathBuilder.arcTo(30.93f, 30.93f, 0.0f, false, false, 24.0f, 8.0f)
    pathBuilder.curveTo(14.7f, 8.0f, 6.36f, 12.1f, 0.68f, 18.57f)
    pathBuilder.arcToRelative(0.98f, 0.98f, 0.0f, false, false, 0.12f, 1.4f)
    pathBuilder.lineToRelative(2.3f, 1.92f)
    pathBuilder.curveToRelative(0.42f, 0.36f, 1.06f, 0.3f, 1.43f, -0.12f)
    pathBuilder.arcTo(25.94f, 25.94f, 0.0f, false, true, 24.0f, 13.0f)
    pathBuilder.curveToRelative(7.83f, 0.0f, 14.86f, 3.46f, 19.62f, 8.94f)
    pathBuilder.curveToRelative(0.37f, 0.42f, 1.0f, 0.49f, 1.44f, 0.13f)
    pathBuilder.lineToRelative(2.3f, -1.9f)
    pathBuilder.close()
    // Measured from about (47.37, 20.16), where the first band began and, within 0.01, ended, this
    // move gives (38.13, 27.81). Its own steps return to (38.12, 27.81).
    pathBuilder.moveToRelative(-9.24f, 7.65f)
    pathBuilder.arcToRelative(0.96f, 0.96f, 0.0f, false, false, 0.12f, -1.38f)
    pathBuilder.arcTo(18.95f, 18.95f, 0.0f, false, false, 24.0f, 20.0f)
    pathBuilder.arcToRelative(18.95f, 18.95f, 0.0f, false, false, -14.14f, 6.31f)
    pathBuilder.arcToRelative(0.96f, 0.96f, 0.0f, false, false, 0.11f, 1.38f)
    pathBuilder.lineToRelative(2.3f, 1.93f)
    pathBuilder.curveToRelative(0.42f, 0.36f, 1.07f, 0.3f, 1.45f, -0.12f)
    pathBuilder.arcToRelative(13.96f, 13.96f, 0.0f, false, true, 20.65f, 0.09f)
    pathBuilder.curveToRelative(0.37f, 0.42f, 1.02f, 0.49f, 1.45f, 0.13f)
    pathBuilder.lineToRelative(2.3f, -1.91f)
    pathBuilder.close()
    // Lands at about (28.9, 35.44). The six relative steps of this last contour add up to exactly
    // (0, 0), and its lowest points sit at y 38.96, at x 23.36 and 24.64.
    pathBuilder.moveToRelative(-9.23f, 7.63f)
    pathBuilder.curveToRelative(0.41f, -0.33f, 0.49f, -0.94f, 0.12f, -1.32f)
    pathBuilder.arcToRelative(6.98f, 6.98f, 0.0f, false, false, -10.0f, -0.05f)
    pathBuilder.curveToRelative(-0.37f, 0.38f, -0.3f, 0.99f, 0.11f, 1.33f)
    pathBuilder.lineToRelative(4.23f, 3.56f)
    pathBuilder.arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.28f, 0.0f)
    pathBuilder.lineToRelative(4.26f, -3.52f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1451)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1517)
    // drawScaled runs before drawPath, so whatever it sets on the canvas is in place when the path
    // is painted.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1517)
  }
}
