/*
 * Builds two paths in init and draws them in order. The inherited pathBuilder is filled with the
 * inherited paint, and a private innerPath is drawn over it with a separate strokePaint. Both
 * builders mix their own line and arc calls with Icons helpers that receive the same builder. The
 * fields are declared before init, so they exist when init runs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon11 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, strokePaint)
    }

    private val strokePaint = Paint()

    private val innerPath = PathBuilder()

    init {
// This first contour uses two 5.66-radius arcs with the large-arc flag set. The two relativeLineTo
// steps of 1.18 and 1.17 between those arcs meet at a single point.
pathBuilder.moveTo(33.26f, 28.8f)
Icons.drawIconPart092(pathBuilder)
pathBuilder.relativeLineTo(-7.76f, -7.77f)
pathBuilder.relativeArcTo(
  2.02f, 2.02f, 0f, false, true, -0.08f, -0.09f
)
pathBuilder.relativeLineTo(-0.1f, 0.1f)
pathBuilder.relativeLineTo(-7.76f, 7.77f)
Icons.drawIconPart092(pathBuilder)
Icons.drawDiagonalMinus(pathBuilder)
pathBuilder.relativeLineTo(2.91f, -2.91f)
pathBuilder.relativeArcTo(
  5.66f, 5.66f, 0f, true, true, 6.61f, -9.04f
)
pathBuilder.relativeLineTo(1.18f, 1.18f)
pathBuilder.relativeLineTo(1.17f, -1.18f)
pathBuilder.relativeArcTo(
  5.66f, 5.66f, 0f, true, true, 6.6f, 9.04f
)
Icons.drawLinkStep(pathBuilder)
Icons.drawDiagonalReturn(pathBuilder)
pathBuilder.close()
// Two small closed contours follow. Each is built from 1.66-radius arcs and short diagonal steps,
// and each is placed by a relativeMoveTo offset.
pathBuilder.relativeMoveTo(-2.9f, -11.94f)
pathBuilder.relativeArcTo(
  1.66f, 1.66f, 0f, false, false, -2.35f, 0f
)
pathBuilder.relativeLineTo(-1.18f, 1.18f)
pathBuilder.relativeLineTo(1.18f, 1.17f)
pathBuilder.relativeArcTo(
  1.66f, 1.66f, 0f, true, false, 2.35f, -2.35f
)
pathBuilder.close()
pathBuilder.relativeMoveTo(-10.36f, 0f)
pathBuilder.relativeArcTo(
  1.66f, 1.66f, 0f, true, false, 0f, 2.35f
)
pathBuilder.relativeLineTo(1.18f, -1.17f)
pathBuilder.lineTo(20f, 16.86f)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)

// This is the outer contour, with corner radius 6. On screen it runs clockwise: right along y = 2
// from x 14.1 to 33.9, then down the right side through relativeLineTo(3.4, 31).
innerPath.moveTo(8.14f, 7.34f)
innerPath.arcTo(
  6f, 6f, 0f, false, true, 14.1f, 2f
)
innerPath.relativeHorizontalTo(19.8f)
innerPath.relativeArcTo(
  6f, 6f, 0f, false, true, 5.96f, 5.34f
)
innerPath.relativeLineTo(3.4f, 31f)
innerPath.arcTo(
  6f, 6f, 0f, false, true, 37.3f, 45f
)
Icons.drawCupBottom(innerPath)
innerPath.relativeArcTo(
  6f, 6f, 0f, false, true, -5.97f, -6.66f
)
innerPath.relativeLineTo(3.41f, -31f)
innerPath.close()
// This is the inner contour, with corner radius 2. Its top lies at y = 6 against y = 2 outside,
// and its radius is 2 against 6, which leaves a band 4 units wide. It starts down the left side,
// opposite to the outer contour, so under WINDING the area inside it nets to zero winding.
innerPath.moveTo(14.1f, 6f)
innerPath.relativeArcTo(
  2f, 2f, 0f, false, false, -1.98f, 1.78f
)
innerPath.relativeLineTo(-3.41f, 31f)
innerPath.arcTo(
  2f, 2f, 0f, false, false, 10.7f, 41f
)
Icons.drawPath57(innerPath)
innerPath.relativeArcTo(
  2f, 2f, 0f, false, false, 2f, -2.22f
)
innerPath.relativeLineTo(-3.42f, -31f)
innerPath.arcTo(
  2f, 2f, 0f, false, false, 33.9f, 6f
)
Icons.drawLowerRightBar(innerPath)
innerPath.close()
innerPath.setFillType(Path.FillType.WINDING)

// This places strokePaint in the inherited paints collection once both paths exist.
paints.add(strokePaint)
    }

}
