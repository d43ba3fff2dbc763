/*
 * Builds one filled path of three closed contours at construction and paints it with the inherited
 * paint in a 48-unit space. The first contour mixes shared fragments with a long curved upper
 * outline. The second is a small arc-bounded piece, and the third a lower-left shape; all are
 * filled under WINDING.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class HomeIcon3 : PathDrawable() {
    init {
        pathBuilder.moveTo(7.35f, 6.47f)
        IconPathFragments.drawSlashStart(pathBuilder)
        pathBuilder.lineTo(40.6f, 40.42f)
        IconPathFragments.drawSlashEnd(pathBuilder)
        IconPathFragments.drawSlashCap(pathBuilder)
        IconPathFragments.drawSlashReturn(pathBuilder)
        IconPathFragments.drawCurveTo33(pathBuilder)
        pathBuilder
            .cubicTo(43.7f, 31f, 45.52f, 26.95f, 46f, 24.5f)
            .cubicTo(45f, 19.35f, 38f, 7f, 24f, 7f)
            .relativeCubicTo(-3.49f, 0f, -6.54f, 0.77f, -9.17f, 2f)
            .relativeLineTo(-4.65f, -4.65f)
        IconPathFragments.drawSlashCorner(pathBuilder)
        // Ending at (7.34, 6.47), 0.01 from the moveTo start, leaves close() only a hairline gap
        // to join. relativeMoveTo(14.3, 9.34) from that start lands at (21.65, 15.81); the arc
        // reaches (32.69, 26.86), and lineTo(21.64, 15.8) comes back almost to where it began. The
        // last contour passes (8.06, 13.89), (15.56, 21.39), (27.12, 32.95), (33.85, 39.67) and
        // (24, 42), then ends exactly at its start (2, 24.5).
        pathBuilder
            .lineTo(7.34f, 6.47f)
            .close()
            .relativeMoveTo(14.3f, 9.34f)
            .relativeArcTo(9.01f, 9.01f, 0f, false, true, 11.04f, 11.05f)
            .lineTo(21.64f, 15.8f)
            .close()
            .moveTo(2f, 24.5f)
            .relativeCubicTo(.5f, -2.56f, 2.48f, -6.9f, 6.06f, -10.61f)
            .relativeLineTo(7.5f, 7.5f)
            .relativeArcTo(9f, 9f, 0f, false, false, 11.56f, 11.56f)
            .relativeLineTo(6.73f, 6.72f)
            .arcTo(21.4f, 21.4f, 0f, false, true, 24f, 42f)
            .cubicTo(10f, 42f, 3f, 29.65f, 2f, 24.5f)
            .close()
            .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
