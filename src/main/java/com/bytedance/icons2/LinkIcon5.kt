/*
 * Builds one WINDING-filled path in init and paints it with the inherited paint after
 * drawScaled(canvas, 48f). The path is a run of IconPathDrawer helpers followed by a chevron band
 * drawn from local offsets.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon5 : PathDrawable() {
    init {
        MethodCollector.i(3126)
        pathBuilder.apply {
            IconPathDrawer.drawSquareStart(this)
            IconPathDrawer.drawWidePanel(this)
            IconPathDrawer.drawGlyph205(this)
            IconPathDrawer.drawSmallCornerArcs(this)
            IconPathDrawer.drawShape264(this)
            IconPathDrawer.drawIconPath436(this)
            IconPathDrawer.drawIcon77(this)
            IconPathDrawer.drawShape182(this)
            IconPathDrawer.drawBaseLedge(this)
            // This offset is taken from the builder's current point after the helpers, so any
            // change to them moves the chevron.
            relativeMoveTo(
                6.52f,
                6.38f
            )
            // Same chevron as in BrokenLinkIcon (22.56 wide, inner point 5 deep, outer 5.79) with
            // the same offsets, but walked in the opposite direction with the arc sweep flags
            // flipped. Under WINDING, direction decides whether overlapping contours add or
            // cancel, so the two are not interchangeable. The offsets sum to zero, so close() adds
            // no segment.
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                false,
                .4f,
                1.35f
            )
            relativeLineTo(10.6f, 5.79f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                false,
                .96f,
                0f
            )
            relativeLineTo(10.6f, -5.79f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                false,
                .4f,
                -1.35f
            )
            relativeLineTo(-.96f, -1.76f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                false,
                -1.36f,
                -.4f
            )
            relativeLineTo(-9.16f, 5f)
            relativeLineTo(-9.16f, -5f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                false,
                -1.36f,
                .4f
            )
            relativeLineTo(-.96f, 1.76f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3126)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3201)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3201)
    }
}
