/*
 * Draws a three-layer icon: a base outline on the inherited pathBuilder, a top shape on topPath
 * and a bottom frame with an inner contour on bottomPath, each with its own Paint. The first two
 * layers share one opaque color and the bottom layer uses another. The constructor builds every
 * path once, nesting also blocks so each chain keeps appending to a single builder, and registers
 * topPaint and bottomPaint in paints. drawContent replays the layers as base, top, bottom, so
 * later layers paint over earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CalendarIcon14 : PathDrawable() {
    private val topPath: PathBuilder
    private val topPaint: Paint
    private val bottomPath: PathBuilder
    private val bottomPaint: Paint

    init {
        // Apart from the starting moveTo(19.5, 11), every step of the base outline is left to the
        // four helpers, called in sequence on pathBuilder.
        pathBuilder
            .moveTo(19.5f, 11f)
        IconPathDrawer.drawStepDown(pathBuilder)
        IconPathDrawer.drawStemBody(pathBuilder)
        IconPathDrawer.drawStemBase(pathBuilder)
        IconPathDrawer.drawStemClose(pathBuilder)
            .setFillType(Path.FillType.WINDING)
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF02C5DF.toInt()
        }

        topPaint = Paint()
        // topPath holds the builder returned by moveTo. The also lambdas add the rest of the
        // contour and hand back that same receiver, so the nested chains do not change what gets
        // assigned.
        topPath = PathBuilder()
            .moveTo(22.35f, 2.4f)
            .also {
                // The first three cubics round the apex. From (22.35, 2.4) they reach (23.55,
                // 1.56), then (24.45, 1.56), then (25.65, 2.4), which is symmetric about x = 24,
                // the middle of the 48-unit box.
                it.relativeCubicTo(0.58f, -0.5f, 0.88f, -0.75f, 1.2f, -0.84f)
                    .relativeCubicTo(0.3f, -0.08f, 0.6f, -0.08f, 0.9f, 0f)
                    .relativeCubicTo(0.32f, 0.1f, 0.62f, 0.34f, 1.2f, 0.84f)
                    .relativeLineTo(6.02f, 5.09f)
                    .also {
                        it.relativeCubicTo(1.64f, 1.39f, 2.46f, 2.08f, 2.55f, 2.7f)
                            .relativeArcTo(1.6f, 1.6f, 0f, false, true, -0.52f, 1.4f)
                            .relativeCubicTo(-0.45f, 0.41f, -1.53f, 0.41f, -3.69f, 0.41f)
                        // Here it is the builder from the inner also, so drawRoofBase and the
                        // cubics after it continue on the same builder. The closing
                        // relativeLineTo(6, -5.1) mirrors the opening relativeLineTo(6.02, 5.09).
                        it.also(IconPathDrawer::drawRoofBase)
                            .relativeCubicTo(-2.16f, 0f, -3.24f, 0f, -3.7f, -0.41f)
                            .relativeArcTo(1.6f, 1.6f, 0f, false, true, -0.5f, -1.4f)
                            .relativeCubicTo(0.08f, -0.62f, 0.9f, -1.31f, 2.55f, -2.7f)
                            .relativeLineTo(6f, -5.1f)
                            .close()
                            .setFillType(Path.FillType.WINDING)
                            .also {
                                // topPaint is configured and added to paints inside the chain. The
                                // val must already be initialized before this lambda reads it, so
                                // Paint() is created before topPath is built.
                                topPaint.apply {
                                    style = Paint.Style.FILL
                                    color = 0xFF02C5DF.toInt()
                                }
                            }
                            .also { paints.add(topPaint) }
                    }
            }

        bottomPaint = Paint()
        // bottomPath mixes absolute steps, such as the cubicTo ending at (12.6, 15) and
        // moveTo(8.45, 31.55), with helper calls and one relativeMoveTo(36.8, 0). Moving any
        // helper changes where every following relative step lands.
        bottomPath = PathBuilder()
            .moveTo(3f, 24.6f)
            .also(IconPathDrawer::drawLowerCorner)
            .cubicTo(7.56f, 15f, 9.24f, 15f, 12.6f, 15f)
        IconPathDrawer.drawFrameTop(bottomPath)
            .also(IconPathDrawer::drawRingCurve)
            .also(IconPathDrawer::drawFrameSide)
            .also(IconPathDrawer::drawFrameBottom)
            .close()
            .relativeMoveTo(36.8f, 0f)
            .also(IconPathDrawer::appendDoubleBow)
            .moveTo(8.45f, 31.55f)
            .relativeLineTo(3.78f, -3.69f)
            .also {
                // Each corner of the inner contour follows the same pattern: a cubic, an arc, a
                // cubic, then a straight run. The nested also blocks below repeat this pattern for
                // the next corners.
                it.relativeCubicTo(1.54f, -1.5f, 2.31f, -2.25f, 3.2f, -2.53f)
                    .relativeArcTo(4f, 4f, 0f, false, true, 2.4f, -0.03f)
                    .relativeCubicTo(0.89f, 0.27f, 1.67f, 1f, 3.24f, 2.48f)
                    .relativeLineTo(9.4f, 8.8f)
                    .also {
                        it.relativeCubicTo(1.47f, 1.37f, 2.21f, 2.06f, 2.27f, 2.66f)
                            .relativeArcTo(1.6f, 1.6f, 0f, false, true, -0.54f, 1.37f)
                            .relativeCubicTo(-0.45f, 0.39f, -1.46f, 0.39f, -3.48f, 0.39f)
                            .relativeHorizontalTo(-16.6f)
                            .also {
                                it.relativeCubicTo(-1.8f, 0f, -2.69f, 0f, -3.37f, -0.35f)
                                    .relativeCubicTo(-0.6f, -0.3f, -1.1f, -0.8f, -1.4f, -1.4f)
                                    .cubicTo(7f, 38.57f, 7f, 37.67f, 7f, 35.88f)
                                it.also(IconPathDrawer::drawMountainEdge)
                                    .relativeCubicTo(0f, -0.74f, 0f, -1.12f, 0.09f, -1.47f)
                                    .relativeArcTo(3f, 3f, 0f, false, true, 0.37f, -0.88f)
                                    .relativeCubicTo(0.19f, -0.3f, 0.46f, -0.56f, 1f, -1.08f)
                                    .close()
                                    .setFillType(Path.FillType.EVEN_ODD)
                                    .also {
                                        // With the EVEN_ODD fill set just above, the contour
                                        // started at (8.45, 31.55) cuts through the frame's fill
                                        // where the two overlap, instead of adding to it.
                                        bottomPaint.apply {
                                            style = Paint.Style.FILL
                                            color = 0xFFFF3F6D.toInt()
                                        }
                                    }
                                    .also { paints.add(bottomPaint) }
                            }
                    }
            }
    }

    override fun drawContent(canvas: Canvas) {
        // Draw order is base, top, then bottom. drawScaled goes first so that whatever it applies
        // to the canvas holds for all three layers.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(topPath.path, topPaint)
        canvas.drawPath(bottomPath.path, bottomPaint)
    }
}
