/*
 * Draws two layers. The base path comes entirely from CommonPaths.shared.outerOutline, and a
 * second path built in a field is painted over it with overlayPaint. drawContent applies
 * drawScaled(canvas, 48) and then draws the base followed by the overlay.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class UserIcon2 : PathDrawable() {
    init {
        CommonPaths.shared.outerOutline(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
            canvas.drawPath(path.path, overlayPaint)
        }

    /**
     * This field must stay above path, because initializers run in order and path's also block
     * adds this Paint to paints.
     */
    private val overlayPaint = Paint()
    /**
     * The overlay is mirrored about x = 24 and spans x = 16.13 to 31.88. Its last curve ends at
     * (24, 19.18), so close() bridges only 0.01 back to the start.
     */
    private val path =
        PathBuilder().apply {
            moveTo(24.0f, 19.19f)
            relativeSmoothCubicTo(-1.12f, -1.5f, -3.37f, -1.5f, false)
            relativeCubicTo(-2.63f, 0.0f, -4.5f, 2.06f, -4.5f, 4.69f)
            relativeCubicTo(0.0f, 3.0f, 2.48f, 5.67f, 4.68f, 7.68f)
            relativeCubicTo(1.35f, 1.24f, 2.44f, 2.07f, 3.19f, 2.07f)
            relativeSmoothCubicTo(1.8f, -0.82f, 3.19f, -2.07f, true)
            relativeCubicTo(2.23f, -2.01f, 4.69f, -4.68f, 4.69f, -7.68f)
            relativeCubicTo(0.0f, -2.63f, -1.88f, -4.7f, -4.5f, -4.7f)
            relativeCubicTo(-2.25f, 0.0f, -3.38f, 1.5f, -3.38f, 1.5f)
            close()
            setFillType(Path.FillType.WINDING)
        }.also { paints.add(overlayPaint) }
}
