/*
 * Builds a clip outline, a background shape and a four-contour glyph once, in init, and paints
 * them every time drawContent runs. drawContent sets the clip first, then fills the background in
 * one opaque color and the white glyph over it. All paths and paints are fields fixed at
 * construction, so drawing only reads them. The background and glyph paints are also added to the
 * inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class EditIcon11 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val backgroundPaint: Paint
    private val backgroundPath: PathBuilder
    private val glyphPaint: Paint
    private val glyphPath: PathBuilder

    init {
        // Opens a MethodCollector pair. The matching o call at the end of init takes the same
        // argument, so keep both when adding or removing steps.
        MethodCollector.i(4211)
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            fillType = Path.FillType.WINDING
        }

        backgroundPaint = Paint()
        backgroundPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
            fillType = Path.FillType.WINDING
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            // The ARGB literal has alpha FF, so the fill is opaque. toInt() is needed because the
            // literal exceeds Int.MAX_VALUE, which makes Kotlin type it as Long, while Paint.color
            // takes an Int.
            color = 0xFFF9B71B.toInt()
        }
        paints.add(backgroundPaint)

        glyphPaint = Paint()
        glyphPath = PathBuilder().apply {
            // All four glyph contours share one WINDING path, and every coordinate stays inside
            // 0–48, the same size passed to drawScaled.
            relativeMoveTo(35.49f, 33.84f)
            relativeLineTo(6.83f, -11.83f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -1.83f, -6.83f)
            relativeLineTo(-1.64f, -0.94f)
            relativeCubicTo(0.0f, 0.35f, -0.03f, 0.7f, -0.09f, 1.06f)
            relativeLineTo(-3.27f, 18.54f)
            close()
            moveTo(33.17f, 32.6f)
            relativeLineTo(-4.5f, -21.14f)
            relativeCubicTo(-0.1f, -0.49f, -0.25f, -0.96f, -0.44f, -1.4f)
            relativeLineTo(3.72f, 0.65f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 4.06f, 5.8f)
            lineTo(33.17f, 32.6f)
            close()
            // The third contour has four straight sides joined by 5-radius arcs: it starts at
            // (8.9, 10.56), reaches (20.3, 8.13) and runs down to (30.73, 33.18) before returning.
            moveTo(8.9f, 10.56f)
            relativeLineTo(11.4f, -2.43f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 5.93f, 3.85f)
            relativeLineTo(4.5f, 21.2f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -3.84f, 5.93f)
            relativeLineTo(-11.42f, 2.42f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -5.93f, -3.85f)
            relativeLineTo(-4.5f, -21.2f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 3.85f, -5.92f)
            close()
            // This contour lies inside the third one and winds the opposite way: it goes left
            // along its top, down its left side, then back up-right. Under WINDING the two cancel
            // here, so this area stays unfilled.
            moveTo(23.0f, 25.2f)
            relativeCubicTo(0.66f, -0.6f, 0.43f, -1.7f, -0.43f, -1.98f)
            relativeLineTo(-7.82f, -2.54f)
            relativeArcTo(1.17f, 1.17f, 0.0f, false, false, -1.5f, 1.35f)
            relativeLineTo(1.7f, 8.05f)
            relativeArcTo(1.17f, 1.17f, 0.0f, false, false, 1.93f, 0.62f)
            relativeLineTo(6.11f, -5.5f)
            close()
            fillType = Path.FillType.WINDING
        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(glyphPaint)
        MethodCollector.o(4211)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4321)
        drawScaled(canvas, 48.0f)
        // The clip is set before any fill, so both paths are cut to it. A draw placed before this
        // line would not be clipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        // The glyph is drawn last so it covers the background where they overlap.
        canvas.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4321)
    }
}
