/*
 * Builds one WINDING-filled path in init and paints it with the inherited paint after
 * drawScaled(canvas, 48f). The path has a contour from (3, 12) assembled by IconPathDrawer
 * helpers, plus a chevron band drawn from local offsets.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BrokenLinkIcon : PathDrawable() {
    init {
        MethodCollector.i(3129)
        pathBuilder.apply {
            moveTo(3f, 12f)
            IconPathDrawer.drawShape415(this)
            IconPathDrawer.drawStarIcon(this)
            IconPathDrawer.drawCornerBox(this)
            IconPathDrawer.drawHalfBarWithArc(this)
            close()
            // This offset is taken from the builder's current point after close(), so anything
            // that changes the contour above also moves the chevron.
            relativeMoveTo(
                9.92f,
                7.73f
            )
            // Chevron band 22.56 wide. The inner edge dips 5 to its point at 11.08 across, and the
            // outer edge drops 5.79, leaving 4.3 of thickness at the centre. All offsets sum to
            // zero, so close() adds no segment.
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -.4f,
                -1.35f
            )
            relativeLineTo(.96f, -1.76f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                1.36f,
                -.4f
            )
            relativeLineTo(9.16f, 5f)
            relativeLineTo(9.16f, -5f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                1.36f,
                .4f
            )
            relativeLineTo(.96f, 1.76f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -.4f,
                1.35f
            )
            relativeLineTo(-10.6f, 5.79f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -.96f,
                0f
            )
            relativeLineTo(-10.6f, -5.79f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3129)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3244)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3244)
    }
}
