/*
 * Builds one filled outline in init and draws it with the inherited paint after
 * scaleCanvas(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlagIcon6 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4090)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4090)
    }

    init {
        MethodCollector.i(4089)
        pathBuilder.relativeMoveTo(44.12f, 21.88f)
        // relativeMoveTo is the first command, so its offset base is the builder's start. This
        // line then runs 15.3 left and 15.3 up, which is a 45-degree edge.
        pathBuilder.relativeLineTo(-15.3f, -15.3f)
        PathFragments.smallNotch(pathBuilder)
        pathBuilder.lineTo(24.6f, 9.4f)
        // This arc moves y from 9.4 to 10.83, and the arc after lineTo(24.62, 37.17) moves y from
        // 37.17 to 38.6. Both pairs average 24, so these two notches mirror each other across y =
        // 24.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.02f, 1.43f)
        pathBuilder.lineTo(35.26f, 21.0f)
        PathFragments.drawTwinTick(pathBuilder)
        pathBuilder.relativeHorizontalTo(30.26f)
        pathBuilder.lineTo(24.62f, 37.17f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.02f, 1.43f)
        pathBuilder.relativeLineTo(2.81f, 2.81f)
        PathFragments.traceDial(pathBuilder)
        pathBuilder.relativeLineTo(15.3f, -15.29f)
        PathFragments.drawPath06(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4089)
    }
}
