/*
 * Builds two filled paths once in the constructor and draws them in order: the inherited path with
 * the inherited paint, then a detail path with detailPaint on top. Both are single closed contours
 * of relative cubics and arcs with WINDING fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LeafIcon3 : PathDrawable() {
    private val path = PathBuilder()
    private val detailPaint = Paint()

    init {
        pathBuilder.moveTo(39.5f, 22.09f)
        // Radius 0.3 over a chord of about 0.59, close to the 0.6 diameter, so this is nearly a
        // half-circle end cap.
        pathBuilder.arcToRelative(0.3f, 0.3f, 0f, false, true, -0.43f, -0.4f)
        pathBuilder.cubicToRelative(2.3f, -3.42f, 2.82f, -5.04f, 2.18f, -6.85f)
        pathBuilder.cubicToRelative(-1.97f, -3.54f, -10.42f, -2.25f, -19.9f, 3.01f)
        pathBuilder.cubicToRelative(-9.46f, 5.27f, -15f, 11.9f, -13.02f, 15.44f)
        pathBuilder.cubicToRelative(1.52f, 2.75f, 7.67f, 1.35f, 13.37f, -0.28f)
        pathBuilder.cubicToRelative(0.36f, -0.1f, 0.56f, 0.34f, 0.25f, 0.52f)
        pathBuilder.cubicToRelative(-8.3f, 4.98f, -19.77f, 7.42f, -21.62f, 4.24f)
        pathBuilder.cubicToRelative(-2.13f, -3.66f, 6.3f, -12.31f, 19.36f, -19.92f)
        pathBuilder.cubicToRelative(13.07f, -7.6f, 25.85f, -11.28f, 27.97f, -7.62f)
        pathBuilder.cubicToRelative(1.42f, 2.44f, -1.73f, 6.62f, -8.15f, 11.86f)
        // Tracing the offsets from (39.5, 22.09) ends at (39.51, 22.09), so close() adds only a
        // 0.01 join; on the way x reaches about 0.33 and 47.66, nearly the full 48 passed to
        // drawScaled.
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        path.moveTo(35.85f, 23.61f)
        path.arcToRelative(0.34f, 0.34f, 0f, false, true, -0.5f, 0.14f)
        path.cubicToRelative(-0.8f, -0.53f, -2.3f, -1.3f, -3.82f, -1.3f)
        path.cubicToRelative(-2.2f, 0f, -2.87f, 0.73f, -2.87f, 1.39f)
        path.cubicToRelative(0f, 0.44f, 0f, 1.43f, 3.92f, 1.92f)
        path.cubicToRelative(3.9f, 0.5f, 4.92f, 2.98f, 4.92f, 4.68f)
        path.cubicToRelative(0f, 1.71f, -1.16f, 4.96f, -6.46f, 4.96f)
        path.cubicToRelative(-4.04f, 0f, -5.64f, -1.17f, -6.56f, -1.88f)
        path.arcToRelative(0.21f, 0.21f, 0f, false, true, -0.06f, -0.26f)
        path.lineToRelative(1.1f, -2.39f)
        path.arcToRelative(0.21f, 0.21f, 0f, false, true, 0.3f, -0.1f)
        path.cubicToRelative(0.95f, 0.51f, 2.54f, 1.27f, 4.55f, 1.27f)
        path.cubicToRelative(2.71f, 0f, 3.04f, -0.82f, 3.04f, -1.21f)
        path.relativeSmoothCubicTo(-0.15f, -1.61f, -3.98f, -2.19f, true)
        path.cubicToRelative(-4.23f, -0.63f, -4.86f, -2.93f, -4.86f, -4.2f)
        path.cubicToRelative(0f, -1.26f, 0.31f, -2.63f, 2.1f, -4.02f)
        path.arcToRelative(6.82f, 6.82f, 0f, false, true, 4.48f, -1.32f)
        path.cubicToRelative(1.37f, 0f, 3.9f, 0.66f, 5.67f, 1.58f)
        path.cubicToRelative(0.14f, 0.07f, 0.2f, 0.25f, 0.13f, 0.4f)
        path.lineToRelative(-1.1f, 2.53f)
        // The offsets in this contour add up to zero when the last pair of each curve call is
        // taken as its end offset, so close() lands back on (35.85, 23.61) with no extra join.
        path.close()
        path.fillType = Path.FillType.WINDING

        // detailPaint joins the inherited paints collection; drawContent still passes it
        // explicitly.
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, detailPaint)
    }
}
