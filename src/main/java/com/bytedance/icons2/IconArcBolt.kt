/*
 * Builds one filled outline at construction from shared IconPathSegments pieces and its own
 * commands, then fills it with the inherited paint after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 */
class IconArcBolt(): PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathSegments.drawIconPath14(this)
            IconPathSegments.drawNotchLine(this)
            // Relative steps start wherever the preceding shared segment left the pen, so editing
            // that segment shifts this whole run.
            relativeVerticalTo(28.6f)
            relativeLineTo(8.85f, -7.2f)
            relativeArcTo(5f, 5f, 0f, false, true, 6.3f, 0f)
            lineTo(36f, 37.6f)
            IconPathSegments.drawCornerStep2(this)
            IconPathSegments.drawFolderIcon(this)
            IconPathSegments.drawIconPath273(this)
            IconPathSegments.drawLongStub2(this)
            relativeArcTo(2f, 2f, 0f, false, true, -3.26f, 1.55f)
            relativeLineTo(-12.1f, -9.84f)
            // This is the apex of a symmetric roof: the two 12.1-unit lines mirror in y (-9.84,
            // then +9.84) around this 1.27-wide arc of radius 1.
            relativeArcTo(1f, 1f, 0f, false, false, -1.27f, 0f)
            relativeLineTo(-12.1f, 9.84f)
            // The absolute end point keeps the roof's left foot at (8, 41.8) whatever offsets came
            // before.
            arcTo(2f, 2f, 0f, false, true, 8f, 41.8f)
            IconPathSegments.drawBaseEdge(this)
            IconPathSegments.drawPart12(this)
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
