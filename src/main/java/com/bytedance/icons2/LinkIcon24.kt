/*
 * Builds, once at construction, a ring of outer radius 18 and inner radius 16 about (24,24),
 * crossed by a diagonal band, and fills it after drawScaled with 48 on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon24 : PathDrawable() {

    init {
        MethodCollector.i(4586)
        pathBuilder.moveTo(36.73f, 11.27f)
        // (36.73,11.27) and the point 25.46 along each axis from it lie 36.0 apart, a full
        // diameter for radius 18, so the two arcs make a whole circle centred at (24,24).
        pathBuilder.arcToRelative(18f, 18f, 0f, arcLarge = true, arcPositive = true, -25.46f, 25.46f)
        pathBuilder.arcToRelative(18f, 18f, 0f, arcLarge = false, arcPositive = true, 25.46f, -25.46f)
        pathBuilder.close()
        pathBuilder.moveTo(34.58f, 36f)
        pathBuilder.lineTo(12f, 13.42f)
        pathBuilder.arcTo(16f, 16f, 0f, arcLarge = false, arcPositive = false, 34.58f, 36f)
        pathBuilder.close()
        // This relative move counts from (34.58,36), where close() left the current point, and
        // lands on (35.31,12.69), which is 16 from (24,24). The two chords, y = x + 1.42 and y = x
        // - 1.41, run 2 units apart, giving the band between the pieces.
        pathBuilder.moveToRelative(0.73f, -23.31f)
        pathBuilder.arcToRelative(16f, 16f, 0f, arcLarge = false, arcPositive = false, -21.9f, -0.69f)
        pathBuilder.lineTo(36f, 34.58f)
        pathBuilder.arcToRelative(16f, 16f, 0f, arcLarge = false, arcPositive = false, -0.69f, -21.9f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4586)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4688)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        MethodCollector.o(4688)
    }
}
