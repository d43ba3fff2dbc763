/*
 * Builds a single filled outline once in init, mostly from twelve monitorSegment helpers on
 * PathSegments.INSTANCE with a few inline commands between them. drawContent fills it with the
 * inherited paint after drawScaled(canvas, 48f). The helpers run in a fixed order between the
 * inline commands, so that order is part of the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class MonitorIcon : PathDrawable() {

    init {
        MethodCollector.i(3327)
        pathBuilder.apply {
            PathSegments.INSTANCE.monitorSegment1(this)
            PathSegments.INSTANCE.monitorSegment2(this)
            PathSegments.INSTANCE.monitorSegment3(this)
            PathSegments.INSTANCE.monitorSegment4(this)
            // Starts a new subpath. The relative line below moves 13.3 right and 13.29 down, an
            // edge close to 45 degrees.
            moveTo(28.7f, 9.3f)
            PathSegments.INSTANCE.monitorSegment5(this)
            relativeLineTo(13.3f, 13.29f)
            PathSegments.INSTANCE.monitorSegment6(this)
            PathSegments.INSTANCE.monitorSegment7(this)
            PathSegments.INSTANCE.monitorSegment8(this)
            lineTo(37.17f, 26.0f)
            PathSegments.INSTANCE.monitorSegment9(this)
            PathSegments.INSTANCE.monitorSegment10(this)
            PathSegments.INSTANCE.monitorSegment11(this)
            PathSegments.INSTANCE.monitorSegment12(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3327)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3332)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3332)
    }
}
