/*
 * Builds one WINDING path in the constructor from three subpaths mixing explicit segments and
 * shared helpers. The two explicit V-shaped runs are symmetric about x = 24. drawContent hands 48
 * to drawScaled and draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SwapIcon : PathDrawable() {
    init {
        MethodCollector.i(4598)
        pathBuilder.moveTo(6.85f, 10.9f)
        pathBuilder.arcTo(3.0f, 3.0f, 0.0f, false, true, 9.0f, 10.0f)
        SharedPathParts.INSTANCE.glyph175(pathBuilder)
        SharedPathParts.INSTANCE.iconPart85(pathBuilder)
        SharedPathParts.INSTANCE.lineLong21(pathBuilder)
        SharedPathParts.INSTANCE.glyph3ArcPair(pathBuilder)
        SharedPathParts.INSTANCE.rowThirteen(pathBuilder)
        // This arc lands on the subpath start 6.85,10.9 only if the helpers leave the point at
        // 6.0,13.0. Otherwise close() adds a straight edge back.
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, 0.85f, -2.1f)
        pathBuilder.close()
        pathBuilder.moveTo(9.6f, 12.0f)
        // From 9.6,12 the line reaches 23.36,23.64, and the arc moves to 24.66,23.64. The lineTo
        // then goes to 38.4,12, which mirrors 9.6,12 about x = 24.
        pathBuilder.relativeLineTo(13.76f, 11.64f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.3f, 0.0f)
        pathBuilder.lineTo(38.4f, 12.0f)
        SharedPathParts.INSTANCE.startAt9x6(pathBuilder)
        pathBuilder.moveTo(40.0f, 13.28f)
        // From 40,13.28 the line reaches 25.94,25.18, and the arc moves to 22.06,25.18 before the
        // lineTo to 8,13.27. Both pairs average x = 24.
        pathBuilder.relativeLineTo(-14.06f, 11.9f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -3.88f, 0.0f)
        pathBuilder.lineTo(8.0f, 13.27f)
        SharedPathParts.INSTANCE.barTall34(pathBuilder)
        SharedPathParts.INSTANCE.circleOutline3(pathBuilder)
        // verticalTo sets only y, back to the 13.28 of this subpath's start, so close() finishes
        // with a horizontal edge if x differs from 40.
        pathBuilder.verticalTo(13.28f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4598)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4703)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4703)
    }
}
