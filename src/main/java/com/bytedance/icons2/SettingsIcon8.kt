/*
 * Builds one filled path at construction and draws it with the inherited paint after drawScaled.
 * The path holds an outer body traced from (14.5, 7) round to (33.5, 7), two small oval contours,
 * and an inner outline made mostly of PathSegments helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon8 : PathDrawable() {
    init {
        this.pathBuilder.apply {
            moveTo(14.5f, 7.0f)
            arcTo(9.6f, 9.6f, 0f, false, false, 5.0f, 16.72f)
            // This drops 17.87 from y 16.72 to 34.59. The right side lands on the same height,
            // since its curve ending at y 42 rises by 7.41.
            relativeVerticalTo(17.87f)
            cubicTo(5.0f, 38.69f, 8.25f, 42.0f, 12.25f, 42.0f)
            relativeCubicTo(2.78f, 0f, 4.36f, -1.62f, 5.57f, -4.18f)
            relativeLineTo(2.5f, -5.26f)
            relativeCubicTo(0.03f, -0.07f, 0.1f, -0.1f, 0.17f, -0.1f)

            // Tracing the outline from (12.25, 42) gives points mirrored about x = 24:
            // 12.25↔35.75, 5↔43 and 14.5↔33.5. This 7.02 run spans x 20.49 to 27.51.
            relativeHorizontalTo(7.02f)

            relativeCubicTo(0.07f, 0f, 0.14f, 0.03f, 0.17f, 0.1f)

            relativeLineTo(2.5f, 5.26f)
            relativeCubicTo(1.21f, 2.56f, 2.8f, 4.18f, 5.57f, 4.18f)

            relativeCubicTo(4.0f, 0f, 7.25f, -3.32f, 7.25f, -7.41f)
            verticalTo(16.72f)
            arcTo(9.6f, 9.6f, 0f, false, false, 33.5f, 7.0f)
            PathSegments.negativeStep(pathBuilder)

            relativeMoveTo(19.44f, 11.4f)

            // Three inline quarter curves, with half-width 2.53 and half-height 2.4, outline a
            // small oval. drawSmallArcRight2 sits between the last of them and close().
            relativeCubicTo(0f, -1.33f, 1.14f, -2.4f, 2.53f, -2.4f)
            relativeCubicTo(1.4f, 0f, 2.53f, 1.07f, 2.53f, 2.4f)

            relativeCubicTo(0f, 1.33f, -1.13f, 2.4f, -2.53f, 2.4f)

            PathSegments.drawSmallArcRight2(this)

            close()

            relativeMoveTo(-2.52f, 2.4f)

            relativeCubicTo(1.4f, 0f, 2.52f, 1.07f, 2.52f, 2.4f)

            relativeCubicTo(0f, 1.33f, -1.13f, 2.4f, -2.52f, 2.4f)

            PathSegments.drawSmallArcRight2(this)

            relativeCubicTo(0f, -1.33f, 1.13f, -2.4f, 2.53f, -2.4f)

            close()

            relativeMoveTo(-13.93f, -4.34f)

            PathSegments.appendTurnRight(this)

            PathSegments.drawIconPath642(this)

            PathSegments.drawHeelCurve(this)

                PathSegments.appendSlantRight(this)
            // Control points at 0.57 of a 1.03 offset round this corner with a radius of about
            // 1.03. The same pattern repeats at the other corners.
            relativeCubicTo(0f, 0.57f, -0.46f, 1.03f, -1.03f, 1.03f)
            PathSegments.drawBar175(this)

            PathSegments.appendSlantRight(this)

            relativeCubicTo(0f, 0.56f, -0.46f, 1.02f, -1.03f, 1.02f)
            // The x here is absolute, so this edge ends at 14.4 regardless of where the preceding
            // helpers left the pen.
            horizontalTo(14.4f)
            relativeCubicTo(-0.57f, 0f, -1.03f, -0.46f, -1.03f, -1.02f)
            PathSegments.drawGlyph043(this)
            PathSegments.drawIconShape442(this)

            relativeCubicTo(-0.56f, 0f, -1.02f, -0.46f, -1.02f, -1.03f)
            PathSegments.drawGlyph043(this)
            relativeCubicTo(0f, -0.57f, 0.46f, -1.03f, 1.02f, -1.03f)

            PathSegments.drawGlyph053(this)
            PathSegments.drawDropCurve(this)
            PathSegments.appendCornerTurn(this)
            PathSegments.drawGlyph053(this)
            PathSegments.drawHeelCurve(this)

            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, paint)
    }

}
