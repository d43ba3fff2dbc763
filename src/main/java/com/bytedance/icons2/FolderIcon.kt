/*
 * Builds two paths once in init, using only PathSegments helpers: the main outline in the
 * inherited pathBuilder, and a second shape in path with its own Paint, paint7, which is added to
 * the inherited paints list. drawContent scales with 48f and fills the main path before the
 * second, so the second covers the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FolderIcon : PathDrawable() {
    private val paint7: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4635)
        pathBuilder.apply {
            PathSegments.INSTANCE.folderSegment(this)
            setFillType(Path.FillType.WINDING)
        }
        paint7 = Paint()
        path = PathBuilder().apply {
            PathSegments.INSTANCE.folderOverlaySegment1(this)
            PathSegments.INSTANCE.folderOverlaySegment2(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint7)
        MethodCollector.o(4635)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4725)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint7)
        MethodCollector.o(4725)
    }
}
