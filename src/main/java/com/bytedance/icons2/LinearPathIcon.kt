/*
 * Builds one WINDING-filled path from three subpaths and draws it with the inherited paint. The
 * first subpath traces the diagonal shared with ClippedPathIcon2 in reverse, from (31.68, 1.42)
 * down to (8.56, 26.32). The second is an outline standing on y = 47. The third is a small
 * triangle placed relative to the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinearPathIcon : PathDrawable() {

    init {
        MethodCollector.i(3886)
        pathBuilder.moveTo(31.68f, 1.42f)
        pathBuilder.lineTo(8.56f, 26.32f)
        pathBuilder.arcTo(1f, 1f, 0f, false, false, 9.29f, 28f)
        IconPathDrawer.drawGlyph02(pathBuilder)
        pathBuilder.relativeCubicTo(0.32f, 0f, 0.56f, 0.3f, 0.48f, 0.62f)
        pathBuilder.relativeLineTo(-4.37f, 17.5f)
        pathBuilder.relativeCubicTo(-0.12f, 0.5f, 0.5f, 0.83f, 0.85f, 0.46f)
        pathBuilder.relativeLineTo(23.12f, -24.9f)
        IconPathDrawer.drawClosingCorner(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(34.65f, 47f)
        IconPathDrawer.drawHorizontalCubic301(pathBuilder)
        // The outline climbs 16.92, crosses 6.14 and drops back to (46.53, 47).
        pathBuilder.relativeLineTo(5.14f, -16.92f)
        pathBuilder.relativeHorizontalTo(6.14f)
        pathBuilder.lineTo(46.53f, 47f)
        IconPathDrawer.traceHalo(pathBuilder)
        pathBuilder.relativeLineTo(-0.89f, -3.55f)
        IconPathDrawer.drawIcon78(pathBuilder)
        pathBuilder.relativeLineTo(-0.9f, 3.55f)
        pathBuilder.close()

        // This move is relative to the point close() leaves, so it depends on where the previous
        // subpath ended.
        pathBuilder.relativeMoveTo(3.6f, -14.28f)
        // The triangle goes down-left, then right, then up-left, turning the opposite way to the
        // outline's up, across and down. WINDING therefore leaves it unfilled wherever it lies
        // inside that outline.
        pathBuilder.relativeLineTo(-1.85f, 7.37f)
        pathBuilder.relativeHorizontalTo(3.86f)

        pathBuilder.relativeLineTo(-1.84f, -7.37f)
        IconPathDrawer.drawNickTiny2(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3886)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3904)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3904)
    }
}
