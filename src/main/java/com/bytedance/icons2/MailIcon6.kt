/*
 * Fills several closed subpaths in the inherited pathBuilder, mixing inline arcs with many
 * IconPathDrawer helpers, and ends with a full circle under winding fill; drawContent scales by 48
 * and draws the result with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MailIcon6 : PathDrawable() {
    init {
        // The pen runs (19.94, 7.38) → (20.14, 8.17) → (19.54, 22.04) → (19.27, 22.8). The
        // absolute arc to (9.5, 15) and a final relative arc of (10.44, -7.62) then land exactly
        // on the start.
        pathBuilder.moveTo(19.94f, 7.38f)
        pathBuilder.relativeCubicTo(0.33f, 0.1f, 0.42f, 0.52f, 0.2f, 0.79f)
        pathBuilder.relativeArcTo(11.45f, 11.45f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -0.6f, 13.87f)
        pathBuilder.relativeCubicTo(0.2f, 0.28f, 0.07f, 0.69f, -0.27f, 0.76f)
        pathBuilder.arcTo(8.02f, 8.02f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 9.5f, 15f)
        pathBuilder.relativeArcTo(8f, 8f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 10.44f, -7.62f)
        pathBuilder.close()

        pathBuilder.moveTo(5.5f, 39f)
        IconPathDrawer.drawTearDrop(pathBuilder)
        IconPathDrawer.drawIconPart152(pathBuilder)

        pathBuilder.relativeCubicTo(0f, -1.9f, 0.76f, -3.62f, 1.99f, -4.89f)
        pathBuilder.relativeCubicTo(0.35f, -0.36f, 0.11f, -1.11f, -0.4f, -1.11f)
        IconPathDrawer.appendMoveTwelveFive(pathBuilder)
        IconPathDrawer.drawGlyph03(pathBuilder)
        IconPathDrawer.drawSquareFrame9(pathBuilder)
        // An absolute move begins a new subpath here, so what follows does not continue from
        // drawSquareFrame9's end point.
        pathBuilder.moveTo(17.5f, 34f)
        IconPathDrawer.drawGlyph423(pathBuilder)

        IconPathDrawer.traceSlab(pathBuilder)
        IconPathDrawer.traceIconPath52(pathBuilder)
        IconPathDrawer.drawRoundNotch(pathBuilder)

        IconPathDrawer.drawRiseTwentyThree(pathBuilder)

        IconPathDrawer.drawShape583(pathBuilder)
        pathBuilder.moveTo(30f, 24f)
        // Radius 8.5 with a 17 chord is a full diameter, so the two arcs close a circle centred at
        // (30, 15.5).
        pathBuilder.relativeArcTo(8.5f, 8.5f, 0f, isMoreThanHalf = true, arcDirectionCW = false, 0f, -17f)
        pathBuilder.relativeArcTo(8.5f, 8.5f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 0f, 17f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
