/*
 * Builds one path of two contours in init and draws it with the inherited paint after
 * scaleCanvas(canvas, 48f). The first contour starts at (40.0, 10.0) and is closed; the second
 * starts at (39.41, 27.59).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon20 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4135)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4135)
    }

    init {
        MethodCollector.i(4100)
        pathBuilder.moveTo(40.0f, 10.0f)
        PathFragments.drawStepJog(pathBuilder)
        PathFragments.drawShape546(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(39.41f, 27.59f)
        PathFragments.drawPath87(pathBuilder)
        // A 45-degree run, 13.29 left and 13.3 up.
        pathBuilder.relativeLineTo(-13.29f, -13.3f)
        PathFragments.drawIconPart83(pathBuilder)
        pathBuilder.lineTo(21.0f, 21.74f)
        PathFragments.drawIconPath522(pathBuilder)
        PathFragments.appendTailSweep(pathBuilder)
        pathBuilder.relativeLineTo(8.17f, 8.63f)
        // This unit-radius arc steps 1.44 right and 0.02 down after the 8.17, 8.63 diagonal.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.44f, 0.02f)
        PathFragments.drawCrossDiag(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4100)
    }
}
