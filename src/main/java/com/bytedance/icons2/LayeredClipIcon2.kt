/*
 * Draws three filled layers, each limited to the inside of a base outline that serves only as a
 * clip and is never filled. The layer paths use even-odd filling, so where a layer's own subpaths
 * overlap the area stays empty; the clip outline uses winding.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as three filled layers clipped to a base path.
 */
class LayeredClipIcon2 : PathDrawable() {

    private val basePath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        setFillType(Path.FillType.WINDING)
    }
    private val basePaint = Paint()

    private val layer1Path = PathBuilder().apply {
        IconPathDrawer.drawComplexEmblem(this)
        setFillType(Path.FillType.EVEN_ODD)
    }
    private val layer1Paint = Paint().apply {
        style = Paint.Style.FILL
        color = -14289682
    }

    private val layer2Path = PathBuilder().apply {
        IconPathDrawer.drawShape08(this)
        setFillType(Path.FillType.EVEN_ODD)
    }
    private val layer2Paint = Paint().apply {
        style = Paint.Style.FILL
        // -16777216 is 0xFF000000, opaque black.
        color = -16777216
    }

    private val layer3Path = PathBuilder().apply {
        IconPathDrawer.drawAccentGlyph(this)
        setFillType(Path.FillType.EVEN_ODD)
    }
    private val layer3Paint = Paint().apply {
        style = Paint.Style.FILL
        color = -119723
    }
    init {
        paints.add(layer1Paint)
        paints.add(layer2Paint)
        paints.add(layer3Paint)
    }
    

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Intersects the canvas clip with the base outline, so it has to come before the three
        // draws; anything outside the outline is dropped.
        canvas.clipPath(basePath.path)
        canvas.drawPath(layer1Path.path, layer1Paint)
        canvas.drawPath(layer2Path.path, layer2Paint)
        // Drawn last, the accent layer covers both earlier layers where they meet.
        canvas.drawPath(layer3Path.path, layer3Paint)
    }
}
