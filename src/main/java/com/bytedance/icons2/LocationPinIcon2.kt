/*
 * Builds one WINDING-filled path in the constructor and draws it with the inherited paint after
 * drawScaled(canvas, 48). A large arc of radius 19 and a short bar form the outer part. Then
 * several moveTo and relativeMoveTo calls open further subpaths that reuse the drawIcon042 and
 * drawHalfRing2 helpers at different offsets.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class LocationPinIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2419)
        pathBuilder.moveTo(34.94f, 38.78f)
        // Large-arc flag true with sweep false, so the arc from (34.94, 38.78) to (23, 43) takes
        // the long way round. relativeHorizontalTo(17.94) then continues to x = 40.94.
        pathBuilder.arcTo(19f, 19f, 0f, true, false, 23f, 43f)
        pathBuilder.relativeHorizontalTo(17.94f)
        pathBuilder.relativeCubicTo(0.59f, 0f, 1.06f, -0.47f, 1.06f, -1.06f)
        IconPathParts.Segments.drawGlyph635(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.59f, -0.47f, -1.06f, -1.06f, -1.06f)
        IconPathParts.Segments.drawLowerCap(pathBuilder)
        // Starts a new subpath. Its fill combines with the others through the WINDING rule rather
        // than joining them with a line.
        pathBuilder.moveTo(23f, 18.72f)
        IconPathParts.Segments.drawIcon042(pathBuilder)
        pathBuilder.relativeMoveTo(3.17f, 13.72f)
        IconPathParts.Segments.drawHalfRing2(pathBuilder)
        // The offset is measured from wherever drawHalfRing2 left the pen, so changing that helper
        // moves this subpath too.
        pathBuilder.relativeMoveTo(-11.61f, -5.27f)
        IconPathParts.Segments.drawIcon042(pathBuilder)
        pathBuilder.moveTo(34.6f, 24f)
        IconPathParts.Segments.drawHalfRing2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2419)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2467)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(2467)
    }
}
