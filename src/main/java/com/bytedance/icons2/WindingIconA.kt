/*
 * Builds a filled house with a doorway cut into its base as one closed contour, and draws it with
 * the inherited paint. The contour starts at the roof peak and runs down the right slope and wall.
 * It then goes along the bottom, up into and out of the doorway through shared segments, and up
 * the left wall and slope back to the start. With only one contour, winding fill covers its whole
 * interior while the doorway stays outside it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WindingIconA : PathDrawable() {
    init {
        MethodCollector.i(1852)
        pathBuilder.apply {
            moveTo(22.83f, 3.83f)
            // The peak arc moves 2.34 right, to x=25.17, which centres the apex on x = 22.83 +
            // 1.17 = 24.
            addArc(4.25f, 4.25f, 0f, false, true, 2.34f, 0f)
            addCubic(0.5f, 0.14f, 0.92f, 0.39f, 1.33f, 0.68f)
            addCubic(0.39f, 0.28f, 0.83f, 0.65f, 1.35f, 1.08f)
            // The right roof slope goes 11.21 across and 9.39 down; the left slope later uses the
            // same step with y reversed.
            relativeLineTo(11.21f, 9.39f)
            addCubic(0.94f, 0.78f, 1.58f, 1.32f, 2.06f, 2f)
            addCubic(0.42f, 0.6f, 0.73f, 1.26f, 0.92f, 1.97f)
            addCubic(0.21f, 0.8f, 0.21f, 1.64f, 0.21f, 2.86f)
            relativeVerticalTo(14.44f)
            addCubic(0f, 0.8f, 0f, 1.47f, -0.05f, 2.02f)
            addArc(4.33f, 4.33f, 0f, false, true, -0.41f, 1.66f)
            addCubic(-0.41f, 0.8f, -1.06f, 1.45f, -1.86f, 1.86f)
            addCubic(-0.53f, 0.27f, -1.08f, 0.37f, -1.66f, 0.41f)
            addCubic(-0.55f, 0.05f, -1.22f, 0.05f, -2.02f, 0.05f)
            SharedPathSegments.instance.appendBottomEdgeRight(this)
            SharedPathSegments.instance.appendDoorRightJamb(this)
            SharedPathSegments.instance.appendDoorTopRightCorner(this)
            SharedPathSegments.instance.appendDoorLintel(this)
            SharedPathSegments.instance.appendDoorTopLeftCorner(this)
            SharedPathSegments.instance.appendDoorLeftJambStart(this)
            // The doorway's left jamb drops 14.55 back down to the bottom edge before the
            // bottom-left corner.
            relativeVerticalTo(14.55f)
            SharedPathSegments.instance.appendDoorBottomLeftCorner(this)
            relativeHorizontalTo(-8.15f)
            addCubic(-0.8f, 0f, -1.47f, 0f, -2.02f, -0.05f)
            addArc(4.34f, 4.34f, 0f, false, true, -1.66f, -0.41f)
            addArc(4.25f, 4.25f, 0f, false, true, -1.86f, -1.86f)
            addArc(4.34f, 4.34f, 0f, false, true, -0.41f, -1.66f)
            addCubic(-0.05f, -0.55f, -0.05f, -1.22f, -0.05f, -2.02f)
            // This absolute vertical fixes the top of the left wall at y=21.81, whatever x the
            // corner above left it on.
            verticalTo(21.81f)
            addCubic(0f, -1.22f, 0f, -2.07f, 0.21f, -2.86f)
            addCubic(0.2f, -0.7f, 0.5f, -1.38f, 0.92f, -1.97f)
            addCubic(0.48f, -0.68f, 1.12f, -1.22f, 2.06f, -2f)
            relativeLineTo(11.21f, -9.39f)
            addCubic(0.52f, -0.43f, 0.96f, -0.8f, 1.35f, -1.08f)
            addCubic(0.41f, -0.3f, 0.83f, -0.54f, 1.33f, -0.68f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1852)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1956)
        // Path coordinates are laid out in a 48-unit viewport.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1956)
    }
}
