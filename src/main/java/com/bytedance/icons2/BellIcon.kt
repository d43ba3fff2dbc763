/*
 * Builds two filled outlines once, during construction, and draws them each time drawContent runs.
 * The inherited pathBuilder gets one shape traced partly by an IconPathDrawer helper, plus a small
 * round dot. path2 holds four closed subpaths laid out mirror-symmetric about x = 24 and is drawn
 * with its own path2Paint. Property initializers and init blocks run top to bottom, so path2Paint
 * exists before the second init block registers it in paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(28.1f, 32.98f)
            IconPathDrawer.drawPathStep40(this)
            moveTo(34.2f, 27.35f)
            // Two arcs of radius 2.66 form a small round dot. The first ends at (37.98, 23.58) and
            // the second returns to (34.21, 27.35), one hundredth from the start, so close() joins
            // that gap.
            relativeArcTo(2.66f, 2.66f, 0.0f, true, true, 3.78f, -3.77f)
            relativeArcTo(2.66f, 2.66f, 0.0f, false, true, -3.77f, 3.77f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    private val path2Paint = Paint()

    private val path2 = PathBuilder().apply {
        // Traced from (21.53, 1.9), the relative steps reach (44.7, 15.16) and (44.7, 32.84) on
        // the right and (3.3, 32.84) and (3.3, 15.16) on the left. Each left x pairs with a right
        // x summing to 48, for example 21.53 + 26.47 and 3.3 + 44.7.
        moveTo(21.53f, 1.9f)
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 4.94f, 0.0f)
        relativeLineTo(15.7f, 8.91f)
        // a5 5 0 0 1 2.53 4.35
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 2.53f, 4.35f)
        // v17.68
        relativeVerticalTo(17.68f)
        // a5 5 0 0 1-2.53 4.35
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -2.53f, 4.35f)
        // l-15.7 8.9
        relativeLineTo(-15.7f, 8.9f)
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -4.94f, 0.0f)
        relativeLineTo(-15.7f, -8.9f)
        // a5 5 0 0 1-2.53-4.35
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -2.53f, -4.35f)
        // V15.16
        verticalTo(15.16f)
        // a5 5 0 0 1 2.53-4.35
        relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 2.53f, -4.35f)
        // l15.7-8.9z
        relativeLineTo(15.7f, -8.9f)
        close()
        // The move is taken from the subpath start (21.53, 1.9), so it lands at (24.49, 5.38),
        // where the final lineTo(24.5, 5.38) closes. Later, relativeLineTo(14.44, -8.34) from (24,
        // 21.64) reaches (38.44, 13.3), matching its absolute-style comment.
        relativeMoveTo(2.96f, 3.48f)
        // a1 1 0 0 0-0.98 0
        relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.98f, 0.0f)
        // L9.56 13.3
        lineTo(9.56f, 13.3f)
        // L24 21.64
        lineTo(24.0f, 21.64f)
        // L38.44 13.3
        relativeLineTo(14.44f, -8.34f)
        // L24.5 5.38z
        lineTo(24.5f, 5.38f)
        close()
        moveTo(7.3f, 16.62f)
        relativeVerticalTo(16.22f)
        relativeCubicTo(0.0f, 0.36f, 0.2f, 0.7f, 0.5f, 0.87f)
        // L22 41.77
        lineTo(22.0f, 41.77f)
        // V25.1
        verticalTo(25.1f)
        // L7.3 16.62z
        lineTo(7.3f, 16.62f)
        close()
        moveTo(26.0f, 25.1f)
        // V41.77
        relativeVerticalTo(16.67f)
        // l14.2-8.06
        relativeLineTo(14.2f, -8.06f)
        // a1 1 0 0 0 0.5-0.87
        relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.5f, -0.87f)
        IconPathDrawer.drawCornerReturn(this)
        // This ends at y 25.12 rather than the start's 25.1, so close() adds the short join back
        // to (26, 25.1).
        lineTo(26.0f, 25.12f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(path2Paint)
    }

    override fun drawContent(canvas: Canvas) {
        // Both paths are drawn after drawScaled(canvas, 48f), so any canvas state it sets applies
        // to each. path2 uses path2Paint, not the inherited paint.
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2.path, path2Paint)
    }

}
