/*
 * Builds one filled path on the inherited pathBuilder. drawComplexGlyph contributes first, and
 * then a circle and a closed outline of straight runs with small rounded corners are added with
 * absolute moves. drawContent draws the result with the inherited paint after drawScaled(canvas,
 * 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon29 : PathDrawable() {
    init {
        IconPathDrawer.drawComplexGlyph(pathBuilder)

        // Two arcs of radius 2.56 with offsets (-5.12, 0) and (5.12, 0) each span a full diameter.
        // Together they trace a whole circle centred on (28.30, 19.56).
        pathBuilder.moveTo(30.86f, 19.56f)
        pathBuilder.relativeArcToAlt(2.56f, 2.56f, 0f, true, true, -5.12f, 0f)
        pathBuilder.relativeArcToAlt(2.56f, 2.56f, 0f, false, true, 5.12f, 0f)
        pathBuilder.close()

        // An absolute move, so this contour's placement does not depend on what the helper or the
        // circle left as the current point.
        pathBuilder.moveTo(16.44f, 28.7f)
        pathBuilder.relativeLineTo(4.8f, -6.72f)
        pathBuilder.relativeCubicTo(0.23f, -0.31f, 0.34f, -0.47f, 0.48f, -0.52f)
        pathBuilder.relativeArcToAlt(0.51f, 0.51f, 0f, false, true, 0.38f, 0f)
        pathBuilder.relativeCubicTo(0.14f, 0.05f, 0.25f, 0.20f, 0.48f, 0.52f)
        pathBuilder.lineTo(26.16f, 27f)
        pathBuilder.relativeLineTo(1.51f, -1.85f)
        pathBuilder.relativeCubicTo(0.22f, -0.27f, 0.33f, -0.40f, 0.46f, -0.45f)
        pathBuilder.relativeArcToAlt(0.51f, 0.51f, 0f, false, true, 0.35f, 0f)
        pathBuilder.relativeCubicTo(0.13f, 0.05f, 0.24f, 0.18f, 0.46f, 0.45f)
        pathBuilder.relativeLineTo(2.87f, 3.51f)
        pathBuilder.relativeCubicTo(0.35f, 0.43f, 0.53f, 0.64f, 0.53f, 0.82f)
        pathBuilder.relativeCubicTo(0f, 0.16f, -0.07f, 0.30f, -0.20f, 0.40f)
        pathBuilder.relativeCubicTo(-0.13f, 0.12f, -0.40f, 0.12f, -0.96f, 0.12f)
        IconPathDrawer.drawBar171(pathBuilder)
        pathBuilder.relativeCubicTo(-0.52f, 0f, -0.77f, 0f, -0.91f, -0.10f)
        pathBuilder.relativeArcToAlt(0.51f, 0.51f, 0f, false, true, -0.20f, -0.40f)
        pathBuilder.relativeCubicTo(0f, -0.17f, 0.14f, -0.38f, 0.44f, -0.80f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
