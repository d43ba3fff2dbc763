/*
 * Builds two filled outlines once, in the constructor, and paints them in drawContent. The
 * inherited pathBuilder is traced first by a run of PathSegments helpers mixed with inline curves,
 * and gets WINDING fill. A second PathBuilder, path, is traced the same way and paired with its
 * own Paint. Each relative command starts from wherever the call before it left the pen, so the
 * calls must keep their order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AddPersonIcon : PathDrawable() {
    private val paint297: Paint
    private val path: PathBuilder
    init {
        PathSegments.drawIconShape19(pathBuilder)

        PathSegments.drawIcon152(pathBuilder)

        PathSegments.drawIconPath412(pathBuilder)

        // rc: 0.78 0 1.27-0.88 0.94-1.59
        pathBuilder.relativeCubicTo(0.78f, 0.0f, 1.27f, -0.88f, 0.94f, -1.59f)
        // ra: 15 15 0 0 1 19.98-19.98
        pathBuilder.relativeArcTo(15.0f, 15.0f, 0.0f, false, true, 19.98f, -19.98f)
        // rc: 0.7 0.34 1.58-0.15 1.58-0.94
        pathBuilder.relativeCubicTo(0.7f, 0.34f, 1.58f, -0.15f, 1.58f, -0.94f)

        PathSegments.drawDownSlash(pathBuilder)

        PathSegments.drawGlyph8Close(pathBuilder)

        PathSegments.drawIconPart24(pathBuilder)

        PathSegments.drawSquareHook(pathBuilder)

        PathSegments.drawGlyph124(pathBuilder)

        pathBuilder.close()

        PathSegments.drawIconPath410(pathBuilder)

        PathSegments.drawIconPath304(pathBuilder)

        PathSegments.drawTrailingCurve(pathBuilder)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint297 = Paint()
        path = PathBuilder()
        // The four lineTo targets that follow are (32.17, 33), (35, 35.83), (37.83, 33) and (35,
        // 30.17). Each lies 2.83 units from (35, 33), so this outline is symmetric about that
        // point.
        path.moveTo(46f, 33f)

        PathSegments.drawDoubleArc3(path)
        // rm: -13.95-5.78
        path.relativeMoveTo(-13.95f, -5.78f)
        PathSegments.drawGlyph367(path)

        // L: 32.17 33
        path.lineTo(32.17f, 33f)

        PathSegments.traceIconPath22(path)

        PathSegments.drawIconPart392(path)

        // L: 35 35.83
        path.lineTo(35f, 35.83f)
        // rl: 2.95 2.95
        path.relativeLineTo(2.95f, 2.95f)

        PathSegments.drawShape024(path)

        // L: 37.83 33
        path.lineTo(37.83f, 33f)
        // rl: 2.95-2.95
        path.relativeLineTo(2.95f, -2.95f)
        PathSegments.drawCrossArc2(path)

        // L: 35 30.17
        path.lineTo(35f, 30.17f)
        // rl: -2.95-2.95
        path.relativeLineTo(-2.95f, -2.95f)
        // z
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint297)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The second shape is filled with its own paint.
        canvas.drawPath(path.path, paint297)
    }
}
