/*
 * Draws two paths, both built once in init. The first outline is filled with the inherited paint,
 * and the second path is drawn on top with strokePaint. strokePaint and secondPathBuilder are
 * declared before init, so they are initialized before init uses them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class MicIcon : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4221)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4221)
    }

    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4105)
        pathBuilder.moveTo(29.32f, 21.64f)
        // Going from (29.32, 21.64) to (18.6, 32.36) is 10.72 left and 10.72 down. This is the
        // same 45-degree length that CameraIcon10 draws with relativeLineTo(10.72f, 10.72f).
        pathBuilder.lineTo(18.6f, 32.36f)
        PathFragments.drawArcLeftSmall(pathBuilder)
        PathFragments.drawPath19(pathBuilder)
        PathFragments.drawIconPath06(pathBuilder)
        pathBuilder.lineTo(26.49f, 18.8f)
        PathFragments.drawOffsetLine2(pathBuilder)
        PathFragments.drawArcBridge2(pathBuilder)
        PathFragments.drawShape454(pathBuilder)
        PathFragments.appendRoundedCornerE(pathBuilder)
        // CameraIcon10 also uses drawSlopeCut, drawDropMark2 and the second path's
        // drawIconPath784, so changing any of them alters both icons.
        PathFragments.drawSlopeCut(pathBuilder)
        PathFragments.drawGlyph533(pathBuilder)
        PathFragments.drawDropMark2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        PathFragments.drawIconPath784(secondPathBuilder)
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4105)
    }
}
