/*
 * Builds one filled path once in the constructor from two closed subpaths and draws it with the
 * inherited paint on each drawContent call. The subpaths mix absolute, relative and arc commands
 * with shared PathFragments pieces. Every command continues from where the previous one ended, so
 * the call order in init is part of the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class BellIcon14 : PathDrawable() {
    init {
        pathBuilder.relativeMoveTo(39.83f, 34.96f)
        pathBuilder.lineToRelative(-3.84f, -2.27f)
        pathBuilder.lineToRelative(3.1f, -1.84f)
        // The 13.51 chord is shorter than the 15.6 diameter, so the two flags decide which arc is
        // drawn; flipping either one reshapes this curve.
        pathBuilder.arcToRelative(7.8f, 7.8f, 0f, false, false, 0f, -13.51f)
        pathBuilder.lineTo(19.45f, 5.68f)
        pathBuilder.cubicTo(14f, 2.45f, 7f, 6.25f, 7f, 12.44f)
        PathFragments.curlRightDown(pathBuilder)
        pathBuilder.cubicToRelative(0f, 0.04f, 0.01f, 0.07f, 0.03f, 0.1f)
        pathBuilder.lineToRelative(0.08f, 0.06f)
        pathBuilder.arcToRelative(0.18f, 0.18f, 0f, false, false, 0.19f, -0.04f)
        pathBuilder.arcToRelative(10.8f, 10.8f, 0f, false, true, 6.55f, -3.07f)
        pathBuilder.cubicToRelative(0.05f, 0f, 0.09f, -0.02f, 0.11f, -0.05f)
        pathBuilder.arcToRelative(0.17f, 0.17f, 0f, false, false, 0.05f, -0.12f)
        pathBuilder.verticalToRelative(-4.81f)
        pathBuilder.cubicToRelative(0f, -0.3f, 0.08f, -0.6f, 0.24f, -0.86f)
        pathBuilder.cubicToRelative(0.16f, -0.26f, 0.38f, -0.47f, 0.65f, -0.62f)
        pathBuilder.arcToRelative(1.8f, 1.8f, 0f, false, true, 1.77f, 0.03f)
        pathBuilder.lineToRelative(17.94f, 10.65f)
        pathBuilder.arcToRelative(1.66f, 1.66f, 0f, false, true, 0f, 2.9f)
        pathBuilder.lineToRelative(-5.34f, 3.16f)
        pathBuilder.lineToRelative(-9.83f, -5.83f)
        pathBuilder.cubicTo(14f, 19.65f, 7f, 23.45f, 7f, 29.64f)
        PathFragments.curlRightUp(pathBuilder)
        pathBuilder.cubicToRelative(0f, 6.2f, 7f, 9.99f, 12.45f, 6.76f)
        pathBuilder.lineToRelative(9.82f, -5.83f)
        pathBuilder.lineToRelative(6.9f, 4.09f)
        pathBuilder.arcToRelative(3.57f, 3.57f, 0f, false, false, 4.89f, -1.08f)
        pathBuilder.arcToRelative(3.33f, 3.33f, 0f, false, false, -1.23f, -4.72f)
        pathBuilder.close()
        // The relative steps of this subpath sum to zero in both axes (x: -2.43 - 0.24 + 0.9 +
        // 1.77 + 5.88 - 5.88, y: -0.6 - 0.85 - 4.08 - 1.48 + 0.03 + 3.5 + 3.48), so close() adds
        // no visible join; any edited offset must be balanced elsewhere.
        pathBuilder.relativeMoveTo(-23.15f, 1.22f)
        pathBuilder.arcToRelative(1.8f, 1.8f, 0f, false, true, -2.43f, -0.6f)
        pathBuilder.arcToRelative(1.66f, 1.66f, 0f, false, true, -0.24f, -0.85f)
        pathBuilder.verticalToRelative(-4.08f)
        pathBuilder.arcToRelative(1.73f, 1.73f, 0f, false, true, 0.9f, -1.48f)
        pathBuilder.arcToRelative(1.8f, 1.8f, 0f, false, true, 1.77f, 0.03f)
        pathBuilder.lineToRelative(5.88f, 3.5f)
        pathBuilder.lineToRelative(-5.88f, 3.48f)
        pathBuilder.close()
        // With WINDING fill, the second subpath leaves a hole where it overlaps the first only if
        // the two wind in opposite directions.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
