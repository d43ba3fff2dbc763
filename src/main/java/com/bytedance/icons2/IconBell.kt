/*
 * Builds one filled outline once, in init, and draws it on every onDraw. The outline is assembled
 * by appending PathFragments pieces and inline segments to the inherited pathBuilder, and close()
 * ends each subpath. The inline points lie in a 48-unit space, the same 48 that onDraw passes to
 * scaleCanvas. MethodCollector i/o calls that share an id bracket the construction, and calls with
 * another id bracket each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconBell : PathDrawable() {
    init {
        MethodCollector.i(2076)
        pathBuilder.apply {
            PathFragments.gapMark(this)
            PathFragments.tailTab(this)
            PathFragments.glyph442(this)
            PathFragments.shortStub2(this)
            PathFragments.glyph5Arc(this)
            PathFragments.shape91(this)
            PathFragments.wideTopBar(this)
            PathFragments.steppedEdge(this)
            PathFragments.smallBox(this)
            PathFragments.shape616(this)
            PathFragments.notch(this)
            PathFragments.cornerTab(this)
            close()
            // An absolute move starts this subpath at (44, 33), wherever the preceding fragments
            // left the pen.
            moveTo(44.00f, 33.00f)
            PathFragments.glyph646(this)
            PathFragments.icon60(this)
            PathFragments.iconShape47(this)
            PathFragments.peakTab(this)
            close()
            // No move comes before this fragment, so the subpath starts where the pen stands after
            // close() unless the fragment moves it.
            PathFragments.iconPath453(this)
            PathFragments.glyph70(this)
            PathFragments.part45(this)
            PathFragments.twinBars(this)
            PathFragments.arcCorner(this)
            close()

            // Only the first cubic can be read here: it ends at (20.95 − 6.14, 14.83 + 13.33) =
            // (14.81, 28.16). The later points depend on what pathStep52 and ankle append.
            moveTo(20.95f, 14.83f)
            relativeCubicTo(-3.79f, 2.88f, -6.14f, 7.58f, -6.14f, 13.33f)
            PathFragments.pathStep52(this)
            relativeCubicTo(-1.61f, 2.27f, -2.53f, 4.46f, -2.76f, 6.54f)
            relativeCubicTo(-0.06f, 0.55f, 0.4f, 1f, 0.95f, 1f)
            PathFragments.ankle(this)
            relativeCubicTo(0.55f, 0f, 0.99f, -0.45f, 1.08f, -1f)
            relativeCubicTo(0.22f, -1.39f, 0.93f, -3.05f, 2.36f, -4.98f)
            relativeCubicTo(5.49f, 0.97f, 10.26f, -0.07f, 13.63f, -2.8f)
            relativeCubicTo(3.76f, -3.02f, 5.52f, -7.89f, 4.82f, -13.53f)
            relativeLineTo(-0.13f, -1.02f)
            relativeLineTo(-1f, -0.27f)
            relativeCubicTo(-5.25f, -1.43f, -10.33f, -0.45f, -14.1f, 2.43f)
            close()
            PathFragments.wideDome(this)
            relativeCubicTo(-2.2f, 1.78f, -5.39f, 2.76f, -9.36f, 2.41f)
            relativeCubicTo(2.12f, -2.3f, 4.28f, -4.21f, 7.37f, -5.54f)
            relativeArcTo(1.76f, 1.76f, 0f, false, false, 1.02f, -2.14f)
            relativeArcTo(1.56f, 1.56f, 0f, false, false, -2.06f, -0.99f)
            // A radius of 23.29 over a chord of about 9.93 (√(8.1² + 5.74²)) gives a shallow bend.
            // The next arc's 12.41 radius curves more tightly.
            relativeArcTo(23.29f, 23.29f, 0f, false, false, -8.1f, 5.74f)
            relativeArcTo(12.41f, 12.41f, 0f, false, true, 4.49f, -7.04f)
            relativeCubicTo(2.73f, -2.08f, 6.41f, -2.96f, 10.43f, -2.15f)
            relativeCubicTo(0.27f, 4.28f, -1.21f, 7.64f, -3.8f, 9.71f)
            close()

            // This is set after every subpath is appended. Under WINDING, overlapping subpaths
            // fill as one unless their directions cancel.
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2076)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2179)
        scaleCanvas(canvas, 48f)
        // Drawing comes after scaleCanvas so that whatever scaleCanvas sets on the canvas applies
        // to this path.
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2179)
    }
}
