/*
 * Builds two filled shapes once and paints them on each drawContent call: pathBuilder with the
 * inherited paint, then path with paint53 on top. pathBuilder holds an outline started by the
 * cloud helpers, followed by a separate closed polygon of short straight edges joined by tiny
 * arcs. path holds a base outline traced between helper calls, with radius-4 arcs at its bends,
 * closed back to (6.06, 22.11).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class WeatherIcon : PathDrawable() {

    private val paint53 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(2859)

        // path1
        IconPathDrawer.drawCloudStart(pathBuilder)
        IconPathDrawer.drawCloudEdge(pathBuilder)
        pathBuilder.relativeVerticalTo(16.27f)
        // The arc ends at (35.46, 24). The line of (-11.1, 4.36) and the 0.73 step then reach
        // (23.63, 28.36), and lineTo returns to (12.53, 24), forming a shallow V below y = 24.
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 35.46f, 24f)
        pathBuilder.relativeLineTo(-11.1f, 4.36f)
        pathBuilder.relativeArcTo(1f,1f,  0.0f, false, true, -0.73f,  0f)
        pathBuilder.lineTo(12.53f, 24f)
        pathBuilder.arcTo(4f, 4f, 0f, false, true, 10f, 20.27f)
        IconPathDrawer.drawRoundedCornerPair2(pathBuilder)
        IconPathDrawer.drawGlyph193(pathBuilder)
        // A relative move starts a new subpath, offset (11.86, 15.46) from where drawGlyph193
        // leaves the pen. The polygon that follows is closed by close() below.
        pathBuilder.relativeMoveTo(11.86f, 15.46f)
        pathBuilder.relativeArcTo(0.3f,0.3f,  0.0f, false, true, 0.28f,  0f)
        // The straight edges alternate with tiny arcs. The 0.3 arcs have sweep true and the 0.6
        // arcs sweep false, so successive corners bend in opposite directions and none is sharp.
        pathBuilder.relativeLineTo(3.04f, 1.52f)
        pathBuilder.relativeArcTo(0.6f,0.6f,  0.0f, false, false, 0.87f,  -0.63f)
        pathBuilder.relativeLineTo(-0.52f, -3.62f)
        pathBuilder.relativeArcTo(0.3f,0.3f,  0.0f, false, true, 0.09f,  -0.26f)
        pathBuilder.relativeLineTo(2.2f, -2.2f)
        pathBuilder.relativeArcTo(0.6f,0.6f,  0.0f, false, false, -0.33f,  -1.03f)
        pathBuilder.relativeLineTo(-3.22f, -0.5f)
        pathBuilder.relativeArcTo(0.3f,0.3f,  0.0f, false, true, -0.23f,  -0.17f)
        pathBuilder.relativeLineTo(-1.49f, -3.22f)
        IconPathDrawer.drawGlyph203(pathBuilder)
        pathBuilder.relativeLineTo(-1.49f, 3.22f)
        pathBuilder.relativeArcTo(0.3f,0.3f,  0.0f, false, true, -0.23f,  0.18f)
        pathBuilder.relativeLineTo(-3.22f, 0.5f)
        pathBuilder.relativeArcTo(0.6f,0.6f,  0.0f, false, false, -0.33f,  1.02f)
        pathBuilder.relativeLineTo(2.2f, 2.2f)
        // Here a cubic takes the place of a 0.3 arc, ending at (0.09, 0.26), the mirror of the
        // (0.09, -0.26) arc at the matching corner above.
        pathBuilder.relativeCubicTo(0.07f, 0.07f, 0.1f, 0.17f, 0.09f, 0.26f)
        pathBuilder.relativeLineTo(-0.52f, 3.62f)
        pathBuilder.relativeArcTo(0.6f,0.6f,  0.0f, false, false, 0.87f, 0.63f)
        pathBuilder.relativeLineTo(3.04f, -1.52f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // paint53
        paints.add(paint53)

        // path53
        path.moveTo(6.06f, 22.11f)
        path.relativeCubicTo(0.5f, -0.12f, 0.94f, 0.31f, 0.94f, 0.84f)
        path.relativeArcTo(4f,4f,  0.0f, false, false, 2.44f,  3.68f)
        // 追加边相对线
        path.relativeLineTo(13.47f, 5.7f)
        path.relativeArcTo(4f,4f,  0.0f, false, false, 3.2f,  -0.04f)
        path.relativeLineTo(12.53f, -5.63f)
        // This absolute arcTo anchors the right side at (41, 23.01); the relative commands after
        // it continue from there.
        path.arcTo(4f, 4f, 0f, false, false, 41f, 23.01f)
        IconPathDrawer.drawBaseJoin(path)
        path.relativeCubicTo(0f, -0.55f, 0.45f, -1.01f, 0.99f, -0.88f)
        path.arcTo(4f, 4f, 0f, false, true, 45f, 26f)
        IconPathDrawer.drawBaseCap(path)
        IconPathDrawer.drawBaseEdge(path)
        IconPathDrawer.drawBaseTurn(path)
        // The last radius-4 arc moves 3.06 right and 3.89 up, and then close() joins back to the
        // subpath start at (6.06, 22.11).
        path.relativeArcTo(4f,4f,  0.0f, false, true, 3.06f,  -3.89f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2859)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2924)
        drawScaled(canvas, 48f)
        // path1->path53
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so path covers pathBuilder wherever they overlap.
        canvas.drawPath(path.path, paint53)
        MethodCollector.o(2924)
    }
}
