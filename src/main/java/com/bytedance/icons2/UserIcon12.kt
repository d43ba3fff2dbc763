package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class UserIcon12 : PathDrawable() {
    private val detailPaint: Paint
    private val detailPath: PathBuilder

    init {
        MethodCollector.i(4559)
        pathBuilder.moveTo(18.75f, 22.0f)
        SharedPathParts.INSTANCE.shortCurveTo(pathBuilder)
        pathBuilder.relativeSmoothCubicTo(-0.78f, -2.5f, -1.75f, -2.5f, true)
        pathBuilder.smoothCubicTo(17.0f, 18.12f, 17.0f, 19.5f, true)
        // Smooth cubics reflect the previous control point. The absolute end 17,19.5 plus this
        // relative 1.75,2.5 returns exactly to the start 18.75,22, so close() adds no edge.
        pathBuilder.relativeSmoothCubicTo(0.78f, 2.5f, 1.75f, 2.5f, true)
        pathBuilder.close()
        pathBuilder.moveTo(29.09f, 28.69f)
        SharedPathParts.INSTANCE.iconShape092(pathBuilder)
        // The outer edge of the band is an arc of radius 6.43 through 24,31, and the inner edge at
        // 329 is radius 4.5 through 24,29. That gives a band 2 units thick at x = 24.
        pathBuilder.arcTo(6.43f, 6.43f, 0.0f, false, true, 24.0f, 31.0f)
        pathBuilder.relativeArcTo(6.43f, 6.43f, 0.0f, false, true, -4.14f, -1.31f)
        pathBuilder.relativeArcTo(4.89f, 4.89f, 0.0f, false, true, -1.14f, -1.34f)
        pathBuilder.relativeCubicTo(-0.17f, -0.3f, -0.26f, -0.6f, -0.14f, -0.94f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.27f, -0.61f)
        pathBuilder.relativeCubicTo(0.27f, 0.09f, 0.4f, 0.3f, 0.54f, 0.51f)
        pathBuilder.relativeLineTo(0.14f, 0.21f)
        SharedPathParts.INSTANCE.glyphPart40(pathBuilder)
        // This arc uses sweep false, against the true of the outer arcs, so the inner edge runs
        // back the other way and the band closes as one loop.
        pathBuilder.arcTo(4.5f, 4.5f, 0.0f, false, false, 24.0f, 29.0f)
        pathBuilder.relativeArcTo(4.5f, 4.5f, 0.0f, false, false, 2.95f, -0.9f)
        SharedPathParts.INSTANCE.tinyCurve(pathBuilder)
        pathBuilder.relativeLineTo(0.11f, -0.17f)
        pathBuilder.relativeCubicTo(0.14f, -0.23f, 0.28f, -0.45f, 0.54f, -0.55f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.34f, 0.99f)
        pathBuilder.relativeCubicTo(0.0f, 0.21f, -0.09f, 0.38f, -0.19f, 0.56f)
        pathBuilder.relativeLineTo(-0.22f, 0.34f)
        pathBuilder.close()
        SharedPathParts.INSTANCE.rightEyeStart(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 1.38f, -0.78f, 2.5f, -1.75f, 2.5f)
        pathBuilder.relativeSmoothCubicTo(-1.75f, -1.12f, -1.75f, -2.5f, true)
        pathBuilder.relativeSmoothCubicTo(0.78f, -2.5f, 1.75f, -2.5f, true)
        // The relative ends step (-1.75, 2.5), (-1.75, -2.5) and (1.75, -2.5), so this loop closes
        // without an extra edge only if the helper leaves the point at 31,19.5. That point mirrors
        // the first loop about x = 24 (18.75 + 29.25 = 48).
        pathBuilder.smoothCubicTo(31.0f, 18.12f, 31.0f, 19.5f, true)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        detailPaint = Paint()
        detailPath = PathBuilder()
        SharedPathParts.INSTANCE.iconPath544(detailPath)
        // The relative move starts a new subpath 2 units left of wherever the previous helper
        // leaves the current point.
        detailPath.relativeMoveTo(-2.0f, 0.0f)
        SharedPathParts.INSTANCE.glyph16ArcPair(detailPath)
        detailPath.setFillType(Path.FillType.WINDING)
        paints.add(detailPaint)
        MethodCollector.o(4559)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4591)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The detail path is drawn second, so it paints over the main path where they overlap.
        canvas.drawPath(detailPath.path, detailPaint)
        MethodCollector.o(4591)
    }
}
