/*
 * Builds a closed outline that begins at 28.74,24.00 and goes to 15.08,10.33. It then strings
 * together drawUpperArm, drawRightTip, drawSegment28, drawIconPart30 and drawIconPath06 with a
 * line to 34.54,23.30 and one relative step between them. drawContent scales with 48 and fills the
 * outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon053 : PathDrawable() {
    init {
            MethodCollector.i(3666);

        pathBuilder.moveTo(28.74f, 24.00f)
        pathBuilder.lineTo(15.08f, 10.33f)

        // Apply detail sections
        IconPathDrawer.drawUpperArm(pathBuilder)
        pathBuilder.lineTo(34.54f, 23.30f)
        IconPathDrawer.drawRightTip(pathBuilder)
        pathBuilder.relativeLineTo(-16.20f, 16.21f)
        IconPathDrawer.drawSegment28(pathBuilder)
        IconPathDrawer.drawIconPart30(pathBuilder)
        IconPathDrawer.drawIconPath06(pathBuilder)
        // Ends on the 28.74,24.0 start point so that close() finishes the contour there.
        pathBuilder.lineTo(28.74f, 24.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3666);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3897);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3897);
    }
}
