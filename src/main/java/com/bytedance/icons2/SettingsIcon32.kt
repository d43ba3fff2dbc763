/*
 * Builds one filled path in init and draws it with paint on each drawContent call: a thick
 * circular arc with a hooked end at the top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon32 : PathDrawable(){
    init{
        MethodCollector.i(4323)
            pathBuilder.apply {
                moveTo(24.18f, 1.58f)
                relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -2.36f, 1.84f)
                relativeLineTo(3.2f, 4.1f)
                lineTo(24.0f, 7.5f)
                // Both ends of this arc lie 19.5 from (24, 27). The 16.5 arc from (40.5, 27) to
                // (25.03, 10.53) is centred there too, so the two arcs leave a band 3 wide. The
                // 1.5-radius arc between them is a half-circle end cap of diameter 3.
                arcTo(19.5f, 19.5f, 0.0f, true, false, 43.5f, 27.0f)
                relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -3.0f, 0.0f)
                relativeArcTo(16.5f, 16.5f, 0.0f, true, true, -15.47f, -16.47f)
                // From (25.03, 10.53) the path goes to (20.96, 14.42), rounds a 1.5 corner to
                // (23.04, 16.58), climbs to (29.3, 10.6) and then heads back to its start. This
                // forms the hook beside the gap in the band.
                relativeLineTo(-4.07f, 3.89f)
                relativeArcTo(1.5f, 1.5f, 0.0f, false, false, 2.08f, 2.16f)
                relativeLineTo(6.26f, -5.98f)
                relativeCubicTo(0.63f, -0.6f, 0.7f, -1.59f, 0.16f, -2.27f)
                relativeLineTo(-5.28f, -6.75f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(4323)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4433)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(4433)
}}
