/*
 * Draws two separately built paths, one over the other. The first init block fills the inherited
 * pathBuilder, and shapePath is a second builder drawn with its own fillPaint. drawContent calls
 * drawScaled with 48, draws the pathBuilder path with the inherited paint, then draws shapePath
 * with fillPaint. Kotlin runs the first init block, then the fillPaint and shapePath initializers,
 * then the second init block.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIcon2 : PathDrawable() {
    /**
     * This block runs before fillPaint and shapePath are initialized, so it may use only inherited
     * members such as pathBuilder.
     */
    init {
        pathBuilder.apply {
            moveTo(23.86f, 15f)

            IconPathDrawer.appendBarLeadIn(this)

            IconPathDrawer.appendBarUpperCorner(this)

            relativeCubicTo(-0.63f, 0f, -1.14f, 0.45f, -1.14f, 1f)

            IconPathDrawer.drawBentCorner(this)

            IconPathDrawer.appendArcClose(this)

            // Each corner curve in this contour spans 1.08 across and 1 down or up. The bottom
            // edge goes 18.08 + 11.84 = 29.92, so close() meets the starting x of 29.92.
            moveTo(29.92f, 21f)

            relativeCubicTo(0.6f, 0.0f, 1.08f, -0.45f, 1.08f, -1f)

            IconPathDrawer.drawDownStroke(this)

            relativeCubicTo(0f, -0.55f, -0.48f, -1f, -1.08f, -1f)

            horizontalTo(18.08f)

            relativeCubicTo(-0.6f, 0.0f, -1.08f, 0.45f, -1.08f, 1f)

            IconPathDrawer.appendBarLeftSide(this)

            relativeCubicTo(0f, 0.55f, 0.48f, 1f, 1.08f, 1f)

            relativeHorizontalTo(11.84f)

            close()
            fillType = Path.FillType.WINDING
        }
    }

    private val fillPaint = Paint()

    private val shapePath = PathBuilder().apply {
        IconPathDrawer.drawFolderIcon(this)

        IconPathDrawer.drawRoundKnob(this)

        relativeVerticalTo(11.27f)

        relativeArcTo(4f, 4f, 0f, false, true, 5f, 3.87f)

        IconPathDrawer.appendLowerFlap(this)

        IconPathDrawer.appendRoundedJoint(this)

        IconPathDrawer.appendShortStep(this)

        relativeArcTo(4f, 4f, 0f, false, true, 5f, -3.87f)

        IconPathDrawer.appendUpperFlap(this)

        IconPathDrawer.drawSquareArc(this)

        close()

        relativeMoveTo(22.13f, 17f)

        IconPathDrawer.appendInnerNotch(this)

        IconPathDrawer.drawTwoSegments(this)

        IconPathDrawer.drawLineLong13(this)

        IconPathDrawer.drawDimple(this)

        lineTo(24f, 26.2f)

        lineTo(35.13f, 21f)

        close()

        moveTo(22.3f, 29.82f)

        lineTo(8f, 23.14f)

        IconPathDrawer.appendBaseCorner(this)

        IconPathDrawer.appendSideCurve(this)

        IconPathDrawer.appendShortStep(this)

        relativeLineTo(-14.3f, 6.68f)

        relativeArcTo(4f, 4f, 0f, false, true, -3.4f, 0f)

        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * fillPaint is already assigned here, because its initializer comes before this block.
     */
    init {
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so it paints over the first path wherever the two overlap.
        canvas.drawPath(shapePath.path, fillPaint)
    }
}
