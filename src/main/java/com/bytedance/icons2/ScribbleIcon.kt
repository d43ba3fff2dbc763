/*
 * Fills one path built once in the constructor. First comes a thick ring centred at (24, 24),
 * between radii 14.44 and 18.81, with an opening near the top right. Three small closed pieces and
 * a final piece follow, mixed with shared helper calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ScribbleIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            // (24, 9.56) sits 14.44 above (24, 24), and this arc ends at (26.95, 38.14), also
            // 14.44 from that centre. After the short curve, line and 0.84 cap, the pen is at
            // (28.10, 42.36), 18.81 from the centre. The outer arc then follows that larger radius
            // to (36.86, 10.26).
            moveTo(24f, 9.56f)
            relativeArcTo(14.44f, 14.44f, 0f, true, false, 2.95f, 28.58f)
            relativeCubicTo(0.47f, -0.1f, 0.95f, 0.17f, 1.08f, 0.64f)
            relativeLineTo(0.69f, 2.53f)
            relativeArcTo(0.84f, 0.84f, 0f, false, true, -0.62f, 1.05f)
            relativeArcTo(18.81f, 18.81f, 0f, true, true, 8.76f, -32.1f)
            // This is an absolute point among relative calls, so the steps after it are anchored
            // here and not to the arc's end.
            lineTo(39.13f, 8.0f)
            relativeArcTo(0.87f, 0.87f, 0f, false, true, 1.5f, 0.62f)
            IconPathDrawer.drawRowSeventeen(this)
            relativeCubicTo(0f, 0.48f, -0.4f, 0.88f, -0.88f, 0.88f)
            relativeHorizontalTo(-8.39f)
            relativeArcTo(0.87f, 0.87f, 0f, false, true, -0.62f, -1.5f)
            relativeLineTo(3.02f, -3.02f)

            relativeCubicTo(-2.57f, -2.36f, -6f, -3.8f, -9.76f, -3.8f)
            close()
            // Each piece from here on begins with relativeMoveTo after a close, so its start
            // depends on where the builder leaves the pen after closing.
            relativeMoveTo(13.9f, 20.89f)
            relativeArcTo(0.92f, 0.92f, 0f, false, true, -0.46f, -1.18f)
            relativeCubicTo(0.54f, -1.37f, 0.88f, -2.85f, 0.97f, -4.4f)
            relativeArcTo(0.92f, 0.92f, 0f, false, true, 0.9f, -0.87f)
            IconPathDrawer.drawIconPath476(this)
            relativeCubicTo(0.48f, 0f, 0.87f, 0.4f, 0.85f, 0.87f)
            relativeCubicTo(-0.1f, 2.2f, -0.58f, 4.3f, -1.37f, 6.25f)
            relativeArcTo(0.84f, 0.84f, 0f, false, true, -1.15f, 0.43f)
            relativeLineTo(-2.38f, -1.1f)
            close()
            relativeMoveTo(-7.05f, 7.25f)
            relativeArcTo(0.92f, 0.92f, 0f, false, true, 0.37f, -1.2f)
            relativeCubicTo(1.55f, -0.9f, 2.91f, -2.06f, 4.03f, -3.45f)
            relativeArcTo(0.92f, 0.92f, 0f, false, true, 1.24f, -0.19f)
            relativeLineTo(2.14f, 1.53f)
            relativeCubicTo(0.39f, 0.28f, 0.48f, 0.82f, 0.19f, 1.2f)
            relativeArcTo(18.9f, 18.9f, 0f, false, true, -5.63f, 4.83f)
            relativeArcTo(0.84f, 0.84f, 0f, false, true, -1.17f, -0.37f)
            relativeLineTo(-1.17f, -2.35f)
            close()
            relativeMoveTo(-4.4f, -14.35f)
            relativeArcTo(0.88f, 0.88f, 0f, false, true, -0.26f, -0.62f)
            IconPathDrawer.drawIcon362(this)
            relativeCubicTo(0f, -0.49f, -0.4f, -0.88f, -0.88f, -0.88f)

            IconPathDrawer.drawIcon532(this)
            IconPathDrawer.drawIcon69(this)
            // A vertical run of 8.41 is followed by a diagonal arm that goes out 5.89 by 5.9 and
            // comes back 4.6 by 4.61 before the close.
            relativeVerticalTo(8.41f)
            relativeCubicTo(0f, 0.24f, 0.1f, 0.46f, 0.26f, 0.62f)
            relativeLineTo(5.89f, 5.9f)
            relativeCubicTo(0.34f, 0.33f, 0.9f, 0.33f, 1.24f, 0f)
            relativeLineTo(1.85f, -1.86f)
            relativeArcTo(0.87f, 0.87f, 0f, false, false, 0f, -1.24f)
            relativeLineTo(-4.6f, -4.61f)

            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
