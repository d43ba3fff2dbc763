/*
 * Draws two filled layers, a base path from the profile helpers in the inherited pathBuilder and a
 * closed contour in a private PathBuilder painted with paint150. Both are built once and drawn,
 * base first, after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon9 : PathDrawable() {
    // Outline drawn with the base paint
    init {
        pathBuilder.apply {
            IconSegments.Shapes.appendProfileStart(this)
            IconSegments.Shapes.appendProfileHeadTop(this)
            IconSegments.Shapes.appendProfileCurve(this)
            IconSegments.Shapes.appendProfileHeadSide(this)
            IconSegments.Shapes.appendProfileShoulder(this)
            IconSegments.Shapes.appendProfileBodyTop(this)
            IconSegments.Shapes.appendProfileBodySide(this)
            IconSegments.Shapes.appendProfileCurve(this)
            IconSegments.Shapes.appendProfileBodyBottom(this)
            IconSegments.Shapes.appendProfileShoulder(this)
            fillType = Path.FillType.WINDING
        }
    }

    private val paint150 = Paint()
    private val path = PathBuilder().apply {
        moveTo(12.88f, 15.2f)
        IconSegments.Shapes.drawLowCurve(this)
        IconSegments.Shapes.traceQuill(this)
        IconSegments.Shapes.drawSmallArcSweep(this)
        // This curve and the next form a mirrored pair. The y value rises 3.12 and then falls 3.12
        // across 16.59 in total. The first curve ends flat where the second starts flat, so the
        // join has no kink.
        relativeCubicTo(2.2f, 2.2f, 5.15f, 3.12f, 8.29f, 3.12f)
        relativeCubicTo(3.14f, 0f, 6.1f, -0.92f, 8.3f, -3.12f)
        IconSegments.Shapes.drawGlyph213(this)
        IconSegments.Shapes.drawGlyphR(this)
        // This ends at (24, 19.5). The next offset (-11.12, -4.3) returns exactly to the start
        // (12.88, 15.2), so close() adds no visible edge.
        cubicTo(32.25f, 18.08f, 28.21f, 19.5f, 24f, 19.5f)
        relativeCubicTo(-4.21f, 0f, -8.13f, -1.3f, -11.12f, -4.3f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint150)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint150)
    }
}
