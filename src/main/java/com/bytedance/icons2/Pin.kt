/*
 * Builds one path starting at (18, 5): drawTripleBars, then drawIconPath802, then drawTripleBars
 * again. drawContent passes 48 to drawScaled and draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class Pin : PathDrawable() {
  init {
    MethodCollector.i(4237)
    pathBuilder.run {
      moveTo(18f, 5f)
      drawTripleBars()
      drawIconPath802()
      // The second call starts from wherever drawIconPath802 leaves the current point, so editing
      // that helper shifts any relative steps this call makes.
      drawTripleBars()

      fillType = Path.FillType.WINDING
    }
    MethodCollector.o(4237)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4349)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4349)
  }
}
