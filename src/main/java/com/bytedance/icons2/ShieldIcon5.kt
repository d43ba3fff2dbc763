/*
 * Builds one filled outline in init by interleaving its own commands with many CommonPaths.shared
 * segments, some of them used twice, and then draws it after drawScaled(canvas, 48). The absolute
 * arcTo and lineTo calls pin the pen to fixed points. A shared segment that ends somewhere else
 * therefore shifts only the relative commands that come before the next absolute one.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShieldIcon5 : PathDrawable() {
    init {
        pathBuilder.moveTo(9.02f, 21.18f)
        // The chord is 29.96 against a diameter of 30, so this arc is nearly a half circle. It
        // ends at (38.98, 21.18), mirroring the start about x = 24.
        pathBuilder.relativeArcTo(15.0f, 15.0f, 0.0f, false, true, 29.96f, 0.0f)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, false, 37.0f, 24.0f)
        CommonPaths.shared.sideEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.75f, 0.27f, 1.43f, 0.72f, 1.95f)
        pathBuilder.relativeLineTo(-2.6f, 6.77f)
        pathBuilder.arcTo(2.0f, 2.0f, 0.0f, false, true, 33.25f, 39.0f)
        CommonPaths.shared.waveTop(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -2.6f, -1.5f)
        CommonPaths.shared.lineNeg6(pathBuilder)
        CommonPaths.shared.sharpTurn(pathBuilder)
        CommonPaths.shared.baseEdge(pathBuilder)
        CommonPaths.shared.traceZigzag(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, 2.6f, -1.5f)
        pathBuilder.relativeHorizontalTo(3.65f)
        pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, false, 5.6f, -3.85f)
        pathBuilder.lineTo(41.6f, 32.0f)
        CommonPaths.shared.lineFour(pathBuilder)
        CommonPaths.shared.rectCorner(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -2.02f, -2.84f)
        // This arc runs leftward with sweep false, so it bulges to the same side as the first
        // large arc. Its chord is 37.96 against a diameter of 38.
        pathBuilder.relativeArcTo(19.0f, 19.0f, 0.0f, false, false, -37.96f, 0.0f)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, false, 3.0f, 24.0f)
        CommonPaths.shared.sideEdge(pathBuilder)
        CommonPaths.shared.squareMark(pathBuilder)
        CommonPaths.shared.innerEdge(pathBuilder)
        CommonPaths.shared.rectCorner(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, false, -1.98f, -2.82f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
        }
}
