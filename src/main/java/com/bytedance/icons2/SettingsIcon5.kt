/*
 * Builds a filled circle in pathBuilder, painted with the inherited paint. It also builds an
 * outline in outlinePath, an outer closed curve plus an inner oval, painted with strokePaint over
 * the circle in a 48-unit space.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class SettingsIcon5 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val strokePaint: Paint

    init {
        // The segment ends (28.83, 24.5), (24, 29.42), (19.17, 24.5) and (24, 19.58) put the
        // circle's centre at (24, 24.5), with radius about 4.83 to 4.92.
        pathBuilder.moveTo(28.83f, 24.5f)
            .arcTo(4.88f, 4.88f, 0f, false, true, 24f, 29.42f)
            .relativeArcTo(4.88f, 4.88f, 0f, false, true, -4.83f, -4.92f)
            .arcTo(4.88f, 4.88f, 0f, false, true, 24f, 19.58f)
            .relativeCubicTo(2.67f, 0f, 4.83f, 2.2f, 4.83f, 4.92f)
            .close()
            .setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        outlinePath = PathBuilder()
        IconPathFragments.drawSettingsRingStart(outlinePath)
        // In the inner oval, the offsets (-9.12, 9.3), (-9.12, -9.3), (9.12, -9.3) and (9.12, 9.3)
        // sum to zero. The oval therefore closes on itself, centred 9.12 to the left of where
        // relativeMoveTo leaves the pen.
        outlinePath
            .relativeCubicTo(14f, 0f, 21f, -12.35f, 22f, -17.5f)
            .cubicTo(45f, 19.35f, 38f, 7f, 24f, 7f)
            .smoothCubicTo(3f, 19.35f, 2f, 24.5f, true)
            .cubicTo(3f, 29.65f, 10f, 42f, 24f, 42f)
            .close()
            .relativeMoveTo(9.12f, -17.5f)
            .relativeCubicTo(0f, 5.13f, -4.08f, 9.3f, -9.12f, 9.3f)
            .relativeArcTo(9.21f, 9.21f, 0f, false, true, -9.12f, -9.3f)
            .relativeCubicTo(0f, -5.13f, 4.08f, -9.3f, 9.12f, -9.3f)
            .relativeArcTo(9.21f, 9.21f, 0f, false, true, 9.12f, 9.3f)
            .close()
            .setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
