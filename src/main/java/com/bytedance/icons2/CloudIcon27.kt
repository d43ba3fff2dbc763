/*
 * Builds one closed contour in the constructor and draws it with the inherited paint. The contour
 * traces a two-lobed outline and then its inner edge, so the fill is a band rather than a solid
 * shape. It runs from the upper left lobe, down and back up a zigzag gap, around the inner edge,
 * across to the outer right lobe and round the outside to its start. Because it is all one
 * contour, each command depends on where the previous one ended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class CloudIcon27 : PathDrawable() {
    init {
        pathBuilder.moveTo(5f, 18.38f)
        // Ends at (16.26, 7); the arc below then moves to (22.93, 9.41), where the zigzag begins.
        pathBuilder.cubicTo(5f, 12.04f, 9.7f, 7f, 16.26f, 7f)
        pathBuilder.arcToRelative(9.91f, 9.91f, 0f, false, true, 6.67f, 2.41f)
        pathBuilder.arcToRelative(1f, 1f, 0f, false, true, 0.34f, 0.49f)
        pathBuilder.cubicToRelative(0.18f, 0.6f, 0.06f, 1.28f, 0.02f, 1.89f)
        // These lines step down the zigzag by (-0.64, 3.83), (3.37, 2.93), (-2.15, 4.28) and
        // (1.98, 4.33); after the small end cap, the lines climb back up by similar but shifted
        // steps, leaving the gap between the two runs.
        pathBuilder.lineToRelative(-0.64f, 3.83f)
        pathBuilder.lineToRelative(3.37f, 2.93f)
        pathBuilder.cubicToRelative(0.34f, 0.3f, 0.44f, 0.8f, 0.23f, 1.2f)
        pathBuilder.lineToRelative(-2.15f, 4.28f)
        pathBuilder.lineToRelative(1.98f, 4.33f)
        pathBuilder.arcToRelative(0.5f, 0.5f, 0f, false, true, -0.25f, 0.67f)
        pathBuilder.lineToRelative(-0.82f, 0.37f)
        pathBuilder.arcToRelative(0.5f, 0.5f, 0f, false, true, -0.66f, -0.25f)
        pathBuilder.lineToRelative(-2.15f, -4.72f)
        pathBuilder.arcToRelative(1f, 1f, 0f, false, true, 0.01f, -0.86f)
        pathBuilder.lineToRelative(2.04f, -4.05f)
        pathBuilder.lineToRelative(-3.23f, -2.8f)
        pathBuilder.arcToRelative(1f, 1f, 0f, false, true, -0.33f, -0.93f)
        pathBuilder.lineToRelative(0.7f, -4.17f)
        pathBuilder.cubicToRelative(0.03f, -0.33f, 0.04f, -0.65f, 0.05f, -0.97f)
        pathBuilder.arcToRelative(7.86f, 7.86f, 0f, false, false, -5.18f, -1.76f)
        // From here the contour traces the inner edge: this lobe is 9.36 units wide, against the
        // outer lobe's 11.26 from x 5 to 16.26.
        pathBuilder.cubicToRelative(-5.46f, 0f, -9.36f, 4.14f, -9.36f, 9.49f)
        pathBuilder.cubicToRelative(0f, 3.07f, 1.31f, 6.03f, 3.3f, 8.83f)
        pathBuilder.cubicToRelative(2f, 2.8f, 4.62f, 5.35f, 7.13f, 7.58f)
        pathBuilder.arcToRelative(49.77f, 49.77f, 0f, false, false, 4.37f, 3.5f)
        pathBuilder.cubicToRelative(0.67f, 0.46f, 1.39f, 0.99f, 2.17f, 1.27f)
        pathBuilder.cubicToRelative(0.1f, 0.04f, 0.15f, 0.04f, 0.26f, 0f)
        pathBuilder.cubicToRelative(0.77f, -0.28f, 1.48f, -0.8f, 2.15f, -1.27f)
        pathBuilder.cubicToRelative(1.27f, -0.9f, 2.83f, -2.14f, 4.4f, -3.5f)
        pathBuilder.arcToRelative(45.34f, 45.34f, 0f, false, false, 7.14f, -7.58f)
        pathBuilder.cubicToRelative(1.99f, -2.8f, 3.28f, -5.76f, 3.28f, -8.83f)
        pathBuilder.cubicToRelative(0f, -5.35f, -3.9f, -9.49f, -9.36f, -9.49f)
        pathBuilder.cubicToRelative(-1.04f, 0f, -1.96f, 0.15f, -2.77f, 0.38f)
        // Small cap joining the inner edge to the outer right lobe; the cubicTo after it mirrors
        // the left one, ending at (43, 18.38) against the start's x of 5.
        pathBuilder.arcToRelative(0.52f, 0.52f, 0f, false, true, -0.64f, -0.33f)
        pathBuilder.lineToRelative(-0.29f, -0.84f)
        pathBuilder.arcToRelative(0.48f, 0.48f, 0f, false, true, 0.32f, -0.62f)
        pathBuilder.cubicToRelative(0.98f, -0.3f, 2.11f, -0.48f, 3.38f, -0.48f)
        pathBuilder.cubicTo(38.3f, 7f, 43f, 12.04f, 43f, 18.38f)
        pathBuilder.cubicToRelative(0f, 3.6f, -1.52f, 6.95f, -3.62f, 9.92f)
        pathBuilder.arcToRelative(47.18f, 47.18f, 0f, false, true, -7.45f, 7.9f)
        pathBuilder.arcToRelative(57.01f, 57.01f, 0f, false, true, -4.56f, 3.63f)
        pathBuilder.cubicToRelative(-0.8f, 0.57f, -1.65f, 1.16f, -2.58f, 1.5f)
        pathBuilder.cubicToRelative(-0.23f, 0.09f, -0.5f, 0.17f, -0.79f, 0.17f)
        pathBuilder.cubicToRelative(-0.29f, 0f, -0.57f, -0.08f, -0.79f, -0.16f)
        pathBuilder.arcToRelative(11.9f, 11.9f, 0f, false, true, -2.6f, -1.51f)
        pathBuilder.arcToRelative(51.66f, 51.66f, 0f, false, true, -4.55f, -3.63f)
        pathBuilder.arcToRelative(49.3f, 49.3f, 0f, false, true, -7.4f, -7.9f)
        // Ends at (5, 18.39), 0.01 below the start (5, 18.38), so close() draws only that tiny
        // join.
        pathBuilder.cubicTo(6.54f, 25.35f, 5f, 22f, 5f, 18.39f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
