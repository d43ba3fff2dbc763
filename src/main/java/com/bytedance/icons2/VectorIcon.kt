/*
 * Builds one fixed vector icon from fourteen filled shapes and a clip outline, and redraws them on
 * demand. The geometry is created once, while the object is constructed. Each shape pairs a
 * PathBuilder with its own fill Paint. The builder is filled by absolute and relative path calls,
 * or by IconPathDrawer helpers that receive the builder, and its initializer also adds the Paint
 * to the builder's paints list. Kotlin runs the init blocks and property initializers top to
 * bottom, so all this construction happens between the two MethodCollector calls numbered 3380.
 * drawContent calls drawScaled, clips the canvas to the outline and paints the shapes in
 * declaration order, so later shapes cover earlier ones.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Subclass of PathDrawable whose only override is drawContent. All geometry is fixed in code, so
 * every instance builds identical paths and nothing passed in can change them.
 */
class VectorIcon: PathDrawable() {

    /**
     * Init blocks and property initializers run in declaration order, so this call runs before any
     * Paint or PathBuilder below exists. It is matched by the call with the same number in the
     * last init block.
     */
    init {
        MethodCollector.i(3380)
    }

    private val clipPaint = Paint()
    /**
     * Outline later passed to canvas.clipPath. Its geometry comes only from
     * IconPathDrawer.drawClipShape, which gets this builder as the apply receiver. It is never
     * filled itself, so it only limits where the shapes can appear.
     */
    private val clipPath: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawClipShape(this)
        // With WINDING, a point is inside when the winding count around it is non-zero.
        // Overlapping contours that run the same way stay filled rather than cancelling as they
        // would under EVEN_ODD.
        fillType = Path.FillType.WINDING
    }
    // 形状1
    private val shape0Paint = Paint()
    /**
     * Base disc with centre (24, 24) and radius 24, so its bounds run from 0 to 48 on both axes.
     * It is drawn first and lies under every other shape.
     */
    private val shape0Path= PathBuilder().apply {
        addCircle(24.0f, 24.0f, 24.0f, Path.Direction.CW)
        // The Paint field is declared just before this builder, so it already exists when this
        // initializer runs. Declared after it, the field would still be unset here. The
        // this@VectorIcon label picks the icon's field while the apply receiver is the builder.
        // Every shape below keeps this same order.
        paints.add(this@VectorIcon.shape0Paint.apply {
            style = Paint.Style.FILL
            // The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long. toInt
            // keeps its low 32 bits, the signed Int form that Paint.color takes. Every colour in
            // this class uses the same conversion.
            color = 0xFF00CB0C.toInt()
        })
    }
    // 形状2
    private val shape1Paint = Paint()
    private val shape1Path = PathBuilder().apply {
        // Starts at an absolute point. Each relative call is offset from where the previous
        // segment ended, so editing one segment shifts every later point of this contour.
        moveTo(31.3f, 7.67f)
        relativeCubicTo(0.0f, -0.06f, -0.06f, -0.1f, -0.1f, -0.16f)
        relativeCubicTo(-0.15f, 0.17f, -0.3f, 0.35f, -0.46f, 0.51f)
        // Worked offsets: from (31.3, 7.67) the two cubics end at (31.2, 7.51) and then (30.74,
        // 8.02), so this line ends at (28.39, 10.41).
        relativeLineTo(-2.35f, 2.39f)
        relativeCubicTo(-0.84f, 0.78f, -1.66f, 1.59f, -2.43f, 2.44f)
        relativeCubicTo(-0.72f, 0.65f, -1.41f, 1.34f, -2.07f, 2.06f)
        relativeLineTo(-3.64f, 3.6f)
        relativeLineTo(-2.06f, 2.02f)
        // Two very small arcs of radius 0.1 move the pen by only (0, 0.12) and then (0.04, 0.02),
        // rounding a corner rather than adding visible curvature.
        relativeArcTo(0.1f, 0.1f, 0.0f, false, false, 0.0f, 0.12f)
        relativeArcTo(0.1f, 0.1f, 0.0f, false, false, 0.04f, 0.02f)
        relativeCubicTo(1.05f, 0.25f, 2.1f, 0.13f, 3.16f, 0.16f)
        relativeCubicTo(0.77f, 0.02f, 1.51f, -0.12f, 2.25f, -0.3f)
        relativeCubicTo(0.27f, -0.07f, 0.56f, -0.13f, 0.69f, -0.43f)
        relativeCubicTo(0.1f, 0.07f, 0.2f, 0.03f, 0.31f, 0.02f)
        relativeCubicTo(0.48f, -0.1f, 0.94f, -0.29f, 1.36f, -0.55f)
        relativeCubicTo(0.15f, -0.08f, 0.32f, -0.16f, 0.34f, -0.36f)
        relativeCubicTo(0.17f, 0.05f, 0.33f, -0.04f, 0.47f, -0.13f)
        relativeCubicTo(0.36f, -0.23f, 0.7f, -0.48f, 1.0f, -0.76f)
        relativeCubicTo(0.28f, -0.3f, 0.6f, -0.56f, 0.86f, -0.87f)
        relativeCubicTo(0.1f, -0.12f, 0.26f, -0.23f, 0.22f, -0.42f)
        relativeCubicTo(0.5f, -0.24f, 0.8f, -0.62f, 0.83f, -1.18f)
        relativeCubicTo(0.19f, -0.32f, 0.4f, -0.64f, 0.57f, -0.97f)
        relativeCubicTo(1.15f, -2.28f, 1.06f, -4.75f, 1.0f, -7.21f)
        close()
        // The fill type is set after close(), once the contour is complete. shape1Path through
        // shape13Path all set WINDING, while shape0Path sets none.
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape1Paint.apply {
            style = Paint.Style.FILL
            color = 0xFF00BD11.toInt()
        })
    }
    // 形状3
    private val shape2Paint = Paint()
    private val shape2Path = PathBuilder().apply {
        moveTo(30.56f, 16.13f)
        relativeCubicTo(1.22f, 0.4f, 2.35f, 0.97f, 3.28f, 1.87f)
        relativeCubicTo(0.73f, 0.27f, 1.35f, 1.26f, 1.3f, 2.1f)
        relativeCubicTo(0.0f, 0.15f, -0.03f, 0.3f, 0.0f, 0.45f)
        relativeCubicTo(0.02f, 2.15f, 0.06f, 4.3f, -0.01f, 6.44f)
        relativeCubicTo(-0.13f, 1.28f, -0.24f, 2.56f, -1.0f, 3.67f)
        relativeCubicTo(-0.24f, 0.45f, -0.48f, 0.9f, -0.74f, 1.34f)
        relativeArcTo(12.4f, 12.4f, 0.0f, false, true, -23.18f, -6.3f)
        // The relative calls after this helper continue from wherever drawDipMarker leaves the
        // pen. Its end point is therefore part of this shape's outline.
        IconPathDrawer.drawDipMarker(this)
        relativeCubicTo(0.0f, -0.76f, 0.37f, -1.37f, 0.86f, -1.92f)
        relativeArcTo(8.95f, 8.95f, 0.0f, false, true, 3.75f, -2.27f)
        relativeCubicTo(0.84f, -0.3f, 1.7f, -0.57f, 2.6f, -0.69f)
        relativeCubicTo(0.39f, 0.4f, 0.1f, 0.84f, 0.05f, 1.26f)
        relativeCubicTo(-0.12f, 0.3f, -0.41f, 0.36f, -0.68f, 0.43f)
        relativeCubicTo(-1.02f, 0.24f, -2.0f, 0.62f, -2.9f, 1.12f)
        relativeCubicTo(-0.49f, 0.27f, -0.91f, 0.6f, -1.22f, 1.07f)
        relativeArcTo(1.4f, 1.4f, 0.0f, false, false, 0.26f, 1.79f)
        relativeArcTo(8.0f, 8.0f, 0.0f, false, false, 3.62f, 1.75f)
        relativeCubicTo(1.67f, 0.44f, 3.4f, 0.66f, 5.13f, 0.66f)
        relativeCubicTo(1.57f, 0.0f, 3.14f, 0.04f, 4.7f, -0.2f)
        relativeCubicTo(1.24f, -0.18f, 2.46f, -0.44f, 3.62f, -0.91f)
        relativeCubicTo(0.34f, -0.14f, 0.71f, -0.22f, 1.04f, -0.42f)
        relativeCubicTo(0.48f, -0.23f, 0.93f, -0.54f, 1.32f, -0.9f)
        relativeCubicTo(0.57f, -0.92f, 0.5f, -1.55f, -0.27f, -2.29f)
        relativeCubicTo(-0.46f, -0.44f, -1.0f, -0.74f, -1.58f, -0.99f)
        relativeCubicTo(-0.2f, -0.1f, -0.44f, -0.15f, -0.58f, -0.36f)
        relativeCubicTo(-0.1f, -0.57f, 0.27f, -0.9f, 0.63f, -1.23f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape2Paint.apply {
            style = Paint.Style.FILL
            // Same colour value as shape4Paint. The two shapes still keep separate Paint objects,
            // so changing one colour leaves the other alone.
            color = 0xFFFEFEFE.toInt()
        })
    }
    // 形状4
    private val shape3Paint = Paint()
    private val shape3Path = PathBuilder().apply {
        // The start point (18.47, 15.17) uses the same numbers as shape8Path's relativeMoveTo.
        moveTo(18.47f, 15.17f)
        relativeCubicTo(0.4f, -1.3f, 0.95f, -2.53f, 1.79f, -3.62f)
        relativeArcTo(10.06f, 10.06f, 0.0f, false, true, 6.3f, -3.85f)
        relativeCubicTo(1.54f, -0.3f, 3.1f, -0.17f, 4.65f, -0.19f)
        relativeCubicTo(0.05f, 0.27f, -0.14f, 0.43f, -0.3f, 0.59f)
        // The cubic that follows is offset from the point where drawInnerSegment ends, not from
        // (18.47, 15.17) plus the offsets above.
        IconPathDrawer.drawInnerSegment(this)
        relativeCubicTo(-0.82f, 0.81f, -1.63f, 1.64f, -2.45f, 2.44f)
        // An absolute lineTo among relative calls. It pins this point to (24.0, 15.02) whatever
        // the helper did, and the later relative offsets resume from there.
        lineTo(24.0f, 15.02f)
        relativeLineTo(-5.1f, 5.1f)
        relativeCubicTo(-0.13f, 0.14f, -0.27f, 0.27f, -0.43f, 0.37f)
        relativeCubicTo(-0.17f, 0.11f, -0.32f, 0.13f, -0.42f, -0.09f)
        relativeCubicTo(-0.11f, -0.76f, -0.06f, -1.53f, -0.03f, -2.3f)
        relativeCubicTo(-0.03f, -0.48f, -0.06f, -0.97f, 0.02f, -1.45f)
        relativeCubicTo(0.09f, -0.51f, -0.01f, -1.08f, 0.43f, -1.48f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape3Paint.apply {
            style = Paint.Style.FILL
            color = 0xFF00FD00.toInt()
        })
    }
    // 形状5
    private val shape4Paint = Paint()
    private val shape4Path = PathBuilder().apply {
        // Opens with drawCloudTop instead of moveTo, so the start point is whatever that helper
        // sets. shape6Path opens with the same call.
        IconPathDrawer.drawCloudTop(this)
        relativeArcTo(5.28f, 5.28f, 0.0f, false, true, 4.75f, 4.29f)
        relativeArcTo(5.41f, 5.41f, 0.0f, false, true, -2.57f, 5.75f)
        relativeLineTo(-2.76f, 1.82f)
        relativeCubicTo(-0.25f, -0.19f, -0.17f, -0.44f, -0.12f, -0.68f)
        relativeCubicTo(0.19f, -0.82f, 0.3f, -1.64f, 0.35f, -2.48f)
        relativeCubicTo(0.03f, -0.26f, 0.22f, -0.4f, 0.41f, -0.53f)
        // Second helper call inside this contour. The arcs that follow are offsets from the point
        // where drawDropPoint ends.
        IconPathDrawer.drawDropPoint(this)
        relativeArcTo(2.63f, 2.63f, 0.0f, false, false, 1.15f, -2.56f)
        relativeArcTo(2.64f, 2.64f, 0.0f, false, false, -1.7f, -2.17f)
        relativeArcTo(2.24f, 2.24f, 0.0f, false, true, -0.45f, -0.22f)
        relativeArcTo(0.58f, 0.58f, 0.0f, false, true, -0.22f, -0.3f)
        relativeCubicTo(-0.16f, -0.66f, -0.38f, -1.3f, -0.65f, -1.93f)
        relativeCubicTo(-0.12f, -0.26f, -0.03f, -0.46f, 0.31f, -0.43f)
        relativeCubicTo(0.2f, 0.02f, 0.4f, -0.03f, 0.6f, 0.04f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape4Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFFEFEFE.toInt()
        })
    }
    // 形状6
    private val shape5Paint = Paint()
    private val shape5Path = PathBuilder().apply {
        moveTo(35.89f, 26.52f)
        // The six cubic end offsets sum to (0, 0): x is -0.23 - 0.12 - 1.4 + 0.6 + 0.23 + 0.92,
        // and y is 2.37 + 0.87 + 0.9 - 2.17 - 1.4 - 0.57. The contour already ends back at (35.89,
        // 26.52), so close() adds a zero-length edge.
        relativeCubicTo(0.14f, 0.8f, -0.1f, 1.59f, -0.23f, 2.37f)
        relativeCubicTo(-0.05f, 0.29f, -0.17f, 0.56f, -0.12f, 0.87f)
        relativeCubicTo(-0.45f, 0.33f, -0.9f, 0.67f, -1.4f, 0.9f)
        relativeCubicTo(0.16f, -0.73f, 0.49f, -1.42f, 0.6f, -2.17f)
        relativeCubicTo(0.06f, -0.47f, 0.15f, -0.94f, 0.23f, -1.4f)
        relativeCubicTo(0.21f, -0.36f, 0.44f, -0.68f, 0.92f, -0.57f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape5Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFEEEEEE.toInt()
        })
    }
    // 形状7
    private val shape6Paint = Paint()
    private val shape6Path = PathBuilder().apply {
        // Shares its opening drawCloudTop call with shape4Path, so any change to that helper moves
        // the start of both shapes.
        IconPathDrawer.drawCloudTop(this)
        relativeCubicTo(-0.86f, 0.05f, -0.86f, 0.05f, -0.5f, 0.87f)
        relativeCubicTo(0.18f, 0.4f, 0.3f, 0.82f, 0.36f, 1.25f)
        relativeArcTo(0.59f, 0.59f, 0.0f, false, false, 0.2f, 0.4f)
        relativeCubicTo(-0.39f, 0.24f, -0.79f, 0.15f, -1.2f, 0.05f)
        relativeArcTo(2.97f, 2.97f, 0.0f, false, false, -1.14f, -2.46f)
        relativeCubicTo(0.6f, 0.02f, 1.18f, -0.25f, 1.78f, -0.18f)
        relativeCubicTo(0.17f, 0.02f, 0.34f, -0.03f, 0.5f, 0.07f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape6Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFF0F0F0.toInt()
        })
    }
    // 形状8
    private val shape7Paint = Paint()
    private val shape7Path = PathBuilder().apply {
        // Begins with relativeMoveTo on a new builder rather than moveTo, as do shape8Path,
        // shape11Path and shape13Path. Their start points depend on where a new builder's pen
        // sits.
        relativeMoveTo(28.95f, 16.96f)
        relativeLineTo(0.77f, -1.11f)
        relativeCubicTo(0.3f, 0.03f, 0.59f, 0.12f, 0.84f, 0.28f)
        relativeCubicTo(-0.06f, 0.27f, -0.2f, 0.52f, -0.39f, 0.73f)
        relativeArcTo(0.64f, 0.64f, 0.0f, false, false, -0.17f, 0.47f)
        relativeCubicTo(-0.07f, 0.1f, -0.17f, 0.08f, -0.26f, 0.06f)
        relativeCubicTo(-0.32f, -0.04f, -0.64f, -0.07f, -0.79f, -0.43f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape7Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFECEEED.toInt()
        })
    }
    // 形状9
    private val shape8Paint = Paint()
    private val shape8Path = PathBuilder().apply {
        relativeMoveTo(18.47f, 15.17f)
        relativeLineTo(-0.28f, 1.42f)
        relativeCubicTo(-0.26f, 0.23f, -0.53f, 0.35f, -0.85f, 0.1f)
        relativeCubicTo(-0.05f, -0.45f, 0.16f, -0.88f, 0.1f, -1.34f)
        relativeArcTo(3.4f, 3.4f, 0.0f, false, true, 1.03f, -0.18f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape8Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFECEFED.toInt()
        })
    }
    // 形状10
    private val shape9Paint = Paint()
    private val shape9Path = PathBuilder().apply {
        moveTo(34.99f, 20.47f)
        relativeCubicTo(0.39f, -0.22f, 0.8f, -0.07f, 1.2f, -0.04f)
        relativeCubicTo(1.52f, 0.5f, 2.3f, 1.51f, 2.24f, 2.96f)
        relativeArcTo(2.8f, 2.8f, 0.0f, false, true, -1.25f, 2.24f)
        relativeLineTo(-1.29f, 0.89f)
        relativeLineTo(-0.91f, 0.56f)
        // The end of this contour comes from drawSideClosure, so that helper decides whether and
        // how it returns to (34.99, 20.47).
        IconPathDrawer.drawSideClosure(this)
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape9Paint.apply {
            style = Paint.Style.FILL
            // Same colour as the base disc. Drawn after shapes 1 to 8, it paints that colour back
            // over whatever they covered inside this outline.
            color = 0xFF00CB0C.toInt()
        })
    }
    // 形状11
    private val shape10Paint = Paint()
    private val shape10Path = PathBuilder().apply {
        moveTo(13.13f, 20.25f)
        relativeCubicTo(-0.24f, 0.22f, -0.37f, 0.52f, -0.39f, 0.85f)
        relativeCubicTo(-0.83f, -0.93f, -0.5f, -2.0f, 0.44f, -2.7f)
        relativeArcTo(10.0f, 10.0f, 0.0f, false, true, 3.54f, -1.53f)
        relativeLineTo(0.63f, -0.18f)
        relativeLineTo(0.84f, -0.1f)
        relativeLineTo(-0.04f, 1.49f)
        relativeCubicTo(-0.15f, 0.24f, -0.42f, 0.24f, -0.66f, 0.3f)
        relativeCubicTo(-1.3f, 0.3f, -2.58f, 0.67f, -3.7f, 1.47f)
        relativeCubicTo(-0.2f, 0.15f, -0.37f, 0.39f, -0.66f, 0.4f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape10Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFCBCBCA.toInt()
        })
    }
    // 形状12
    private val shape11Paint = Paint()
    private val shape11Path = PathBuilder().apply {
        relativeMoveTo(29.8f, 17.27f)
        relativeLineTo(0.2f, 0.06f)
        relativeCubicTo(0.85f, 0.32f, 1.67f, 0.7f, 2.33f, 1.35f)
        relativeCubicTo(0.77f, 0.78f, 0.82f, 1.52f, 0.14f, 2.4f)
        relativeLineTo(-0.03f, 0.03f)
        relativeLineTo(-0.03f, -0.01f)
        relativeCubicTo(-0.54f, -1.16f, -1.57f, -1.7f, -2.68f, -2.14f)
        relativeCubicTo(-0.3f, -0.12f, -0.65f, -0.13f, -0.84f, -0.45f)
        relativeCubicTo(0.03f, -0.61f, 0.45f, -0.94f, 0.9f, -1.24f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape11Paint.apply {
            style = Paint.Style.FILL
            color = 0xFFCBCBCB.toInt()
        })
    }
    // 形状13
    private val shape12Paint = Paint()
    private val shape12Path = PathBuilder().apply {
        moveTo(27.75f, 18.18f)
        relativeCubicTo(0.36f, -0.42f, 0.82f, -0.74f, 1.12f, -1.2f)
        relativeLineTo(0.08f, -0.02f)
        relativeLineTo(0.85f, 0.31f)
        relativeCubicTo(-0.2f, 0.47f, -0.7f, 0.72f, -0.85f, 1.23f)
        relativeArcTo(1.06f, 1.06f, 0.0f, false, true, -1.2f, -0.32f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape12Paint.apply {
            style = Paint.Style.FILL
            // Same colour value as shape11Paint, again held in its own Paint.
            color = 0xFFCBCBCB.toInt()
        })
    }
    // 形状14
    private val shape13Paint = Paint()
    private val shape13Path = PathBuilder().apply {
        // Drawn last, so this shape lies above all thirteen others wherever they overlap.
        relativeMoveTo(32.42f, 20.95f)
        relativeLineTo(-0.02f, -0.03f)
        relativeCubicTo(-0.06f, -0.48f, -0.38f, -0.82f, -0.75f, -1.12f)
        relativeCubicTo(-0.8f, -0.63f, -1.73f, -1.0f, -2.7f, -1.3f)
        relativeLineTo(-1.2f, -0.32f)
        relativeCubicTo(-0.46f, 0.31f, -0.87f, 0.72f, -1.4f, 0.95f)
        relativeCubicTo(-0.53f, 0.4f, -1.15f, 0.66f, -1.78f, 0.87f)
        relativeLineTo(-0.26f, 0.08f)
        relativeCubicTo(-0.85f, 0.36f, -1.75f, 0.5f, -2.67f, 0.53f)
        relativeCubicTo(-1.15f, 0.04f, -2.3f, 0.01f, -3.45f, 0.02f)
        // A horizontal step of 0.1 units to the left, with y unchanged.
        relativeHorizontalLineTo(-0.1f)
        relativeLineTo(-0.04f, -2.45f)
        relativeCubicTo(-1.39f, 0.22f, -2.73f, 0.6f, -3.96f, 1.3f)
        relativeCubicTo(-0.38f, 0.2f, -0.76f, 0.43f, -1.02f, 0.8f)
        // Placed between two relative cubics, so the next cubic is offset from wherever
        // drawNickTiny leaves the pen.
        IconPathDrawer.drawNickTiny(this)
        relativeCubicTo(-0.46f, 0.23f, -0.52f, 0.38f, -0.4f, 0.92f)
        relativeCubicTo(0.51f, 0.55f, 1.15f, 0.9f, 1.82f, 1.2f)
        relativeArcTo(16.7f, 16.7f, 0.0f, false, false, 5.48f, 1.26f)
        relativeCubicTo(3.83f, 0.28f, 7.61f, 0.16f, 11.17f, -1.55f)
        relativeCubicTo(0.48f, -0.22f, 0.9f, -0.53f, 1.26f, -0.93f)
        relativeArcTo(0.98f, 0.98f, 0.0f, false, false, -0.05f, -0.13f)
        close()
        fillType = Path.FillType.WINDING
        paints.add(this@VectorIcon.shape13Paint.apply {
            style = Paint.Style.FILL
            color = 0xFF95402D.toInt()
        })
    }

    /**
     * Runs after every property initializer above and closes the pair opened with 3380. A field
     * declared below this block would be built outside that pair.
     */
    init {
        MethodCollector.o(3380)
    }

    /**
     * Only reads the paths and paints built at construction; no geometry or colour is computed
     * here.
     */
    override fun drawContent(
        canvas: Canvas,
    ) {
        MethodCollector.i(3392)
        // Called before clipping and drawing. The 48 matches the 0 to 48 span of shape0's circle.
        this.drawScaled(canvas, 48f)
        // The clip is set before any drawPath call, so all fourteen shapes are limited to the clip
        // outline.
        canvas.clipPath(clipPath.path)
        // Each drawPath paints over what earlier calls drew, so reordering these lines changes
        // which shape shows where shapes overlap.
        canvas.drawPath(shape0Path.path, shape0Paint)
        canvas.drawPath(shape1Path.path, shape1Paint)
        canvas.drawPath(shape2Path.path, shape2Paint)
        canvas.drawPath(shape3Path.path, shape3Paint)
        canvas.drawPath(shape4Path.path, shape4Paint)
        canvas.drawPath(shape5Path.path, shape5Paint)
        canvas.drawPath(shape6Path.path, shape6Paint)
        canvas.drawPath(shape7Path.path, shape7Paint)
        canvas.drawPath(shape8Path.path, shape8Paint)
        canvas.drawPath(shape9Path.path, shape9Paint)
        canvas.drawPath(shape10Path.path, shape10Paint)
        canvas.drawPath(shape11Path.path, shape11Paint)
        canvas.drawPath(shape12Path.path, shape12Paint)
        canvas.drawPath(shape13Path.path, shape13Paint)
        // Closes the pair numbered 3392 opened at the start of this method. A return added between
        // the two calls would skip this one.
        MethodCollector.o(3392)
    }
}
