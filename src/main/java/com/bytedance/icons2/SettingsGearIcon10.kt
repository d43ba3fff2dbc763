/*
 * Draws two paths: three small filled squares with paint, and a ring from secondPathBuilder with
 * strokePaint. Both are recorded once in init and drawn in that order after drawScaled. Every
 * command here is inline, with no IconPathDrawer segments, so all coordinates can be checked by
 * hand. strokePaint is registered in the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsGearIcon10 : PathDrawable() {
    private val strokePaint: Paint
    private val secondPathBuilder: PathBuilder

    init {
        MethodCollector.i(3882)
        // First of three squares turned 45°, each with a half-diagonal of 2.83 (side ≈ 4.0).
        pathBuilder.relativeMoveTo(18.34F, 15.51F)
        pathBuilder.relativeLineTo(-2.83F, 2.83F)
        pathBuilder.relativeLineTo(2.83F, 2.83F)
        pathBuilder.relativeLineTo(2.83F, -2.83F)
        pathBuilder.relativeLineTo(-2.83F, -2.83F)
        pathBuilder.close()
        // This square is centred on (24, 24); the next one centres on (29.66, 29.66), 5.66 further
        // along the diagonal.
        pathBuilder.moveTo(24.0F, 26.83F)
        pathBuilder.lineTo(21.17F, 24.0F)
        pathBuilder.lineTo(24.0F, 21.17F)
        pathBuilder.lineTo(26.83F, 24.0F)
        pathBuilder.lineTo(24.0F, 26.83F)
        pathBuilder.close()
        pathBuilder.moveTo(26.83F, 29.66F)
        pathBuilder.relativeLineTo(2.83F, 2.82F)
        pathBuilder.relativeLineTo(2.83F, -2.82F)
        pathBuilder.relativeLineTo(-2.83F, -2.83F)
        pathBuilder.relativeLineTo(-2.83F, 2.83F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        secondPathBuilder = PathBuilder()
        // Outer loop: two radius-22 arcs, each over a chord of about 43.8 (for example from
        // (38.08, 40.9) to (7.1, 9.93)), so each is nearly half the circle. The short steps
        // between the arcs form small notches.
        secondPathBuilder.moveTo(38.08F, 40.9F)
        secondPathBuilder.arcTo(22.0F, 22.0F, 0.0F, false, true, 7.1F, 9.93F)
        secondPathBuilder.relativeLineTo(-0.07F, -0.06F)
        secondPathBuilder.relativeLineTo(2.83F, -2.83F)
        secondPathBuilder.relativeLineTo(0.06F, 0.06F)
        secondPathBuilder.arcTo(22.0F, 22.0F, 0.0F, false, true, 40.9F, 38.07F)
        secondPathBuilder.relativeLineTo(0.07F, 0.07F)
        // These steps walk from (40.97, 38.14) to about (38.14, 40.97), and the next step lands by
        // the start (38.08, 40.9).
        secondPathBuilder.relativeLineTo(-1.32F, 1.32F)
        secondPathBuilder.relativeLineTo(-0.19F, 0.2F)
        secondPathBuilder.relativeLineTo(-1.32F, 1.31F)
        secondPathBuilder.relativeLineTo(-0.06F, -0.06F)
        secondPathBuilder.close()
        // From the outer start (38.08, 40.9), this lands on (35.24, 38.06) and begins the inner
        // radius-18 loop.
        secondPathBuilder.relativeMoveTo(-2.84F, -2.84F)
        secondPathBuilder.relativeLineTo(-2.75F, -2.75F)
        secondPathBuilder.relativeLineTo(2.82F, -2.83F)
        secondPathBuilder.relativeLineTo(2.75F, 2.76F)
        // The inner arcs use sweep false, while the outer ones use true, so the inner loop winds
        // the other way. With WINDING fill its interior stays empty, leaving a band between radii
        // 18 and 22.
        secondPathBuilder.relativeArcTo(18.0F, 18.0F, 0.0F, false, false, -25.3F, -25.3F)
        secondPathBuilder.relativeLineTo(2.75F, 2.75F)
        secondPathBuilder.relativeLineTo(-2.82F, 2.82F)
        secondPathBuilder.relativeLineTo(-2.75F, -2.75F)
        secondPathBuilder.relativeArcTo(18.0F, 18.0F, 0.0F, false, false, 25.3F, 25.3F)
        secondPathBuilder.close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(3882)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3996)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        canvas.drawPath(secondPathBuilder.build(), strokePaint)
        MethodCollector.o(3996)
    }
}
