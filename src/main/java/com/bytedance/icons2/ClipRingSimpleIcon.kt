/*
 * Clips the canvas to a path from the same drawPath10 helper that ClipRingIcon uses for its clip.
 * Inside that area it fills one helper-built path with ringPaint, which is registered in paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClipRingSimpleIcon: PathDrawable() {

    private val clipPaint: Paint = Paint()
    private val clipPath: PathBuilder = PathBuilder()
    private val ringPaint: Paint = Paint()
    private val ringPath: PathBuilder = PathBuilder()

    init {

        IconPathDrawer.drawPath10(clipPath)

        clipPath.setFillType(Path.FillType.WINDING)

        IconPathDrawer.drawGlyphPart16(ringPath)
        ringPath.setFillType(Path.FillType.WINDING)

        paints.add(ringPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is set before the fill, so the fill is confined to it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(ringPath.path, ringPaint)
    }
}
