/*
 * Builds one filled outline in init from inline path commands mixed with helpers on
 * PathSegments.INSTANCE, then drawContent calls drawScaled(canvas, 48f) and fills the outline with
 * the inherited paint. Each helper call sits at a fixed place in the command sequence, so the call
 * order is part of the shape. ChipIcon shares chipAndLinkSegment with LinkIcon2 and
 * chipAndHomeSegment with HomeIcon, so editing either helper changes those icons too.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChipIcon : PathDrawable() {
    init {
        MethodCollector.i(3328)
        pathBuilder.apply {
            moveTo(25.71f, 13.0f)
            PathSegments.INSTANCE.chipSegment1(this)
            curveTo(4.51f, 13.0f, 4.0f, 13.45f, 4.0f, 14.0f)
            PathSegments.INSTANCE.chipSegment2(this)
            PathSegments.INSTANCE.chipSegment3(this)
            PathSegments.INSTANCE.chipSegment4(this)
            relativeHorizontalTo(17.15f)
            PathSegments.INSTANCE.chipSegment5(this)
            PathSegments.INSTANCE.chipSegment6(this)
            close()
            PathSegments.INSTANCE.chipSegment7(this)
            PathSegments.INSTANCE.chipAndLinkSegment(this)
            // Offset from the point the preceding chipAndLinkSegment call leaves, so changing that
            // helper moves this whole second block.
            relativeMoveTo(13.71f, 16.0f)
            PathSegments.INSTANCE.chipSegment1(this)
            // The same corner curve as the first block, 18 units lower (y 31 against 13), which
            // draws a second row under the first.
            curveTo(4.51f, 31.0f, 4.0f, 31.45f, 4.0f, 32.0f)
            PathSegments.INSTANCE.chipSegment2(this)
            PathSegments.INSTANCE.chipSegment8(this)
            PathSegments.INSTANCE.chipSegment4(this)
            PathSegments.INSTANCE.chipSegment3(this)
            PathSegments.INSTANCE.chipSegment5(this)
            horizontalLineTo(35.7f)
            close()
            PathSegments.INSTANCE.chipAndHomeSegment(this)
            PathSegments.INSTANCE.chipAndLinkSegment(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3328)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3445)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3445)
    }
}
