/*
 * Builds two filled layers once in init and redraws them on each call against a 48-unit grid: the
 * inherited pathBuilder with the inherited paint, then a second builder with its own Paint on top.
 * Both layers hand the builder to IconPathDrawer helpers between literal moves and arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon23 : PathDrawable() {
    /**
     * Fill for the second layer: a default Paint with nothing set here, which init also adds to
     * the inherited paints.
     */
    private val paint206: Paint
    private val path: com.bytedance.icons.PathBuilder

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so this layer covers the first wherever they overlap.
        canvas.drawPath(path.path, paint206)

    }

    init {
        // The arc has radius 2.5 but a chord of only 2 units leftward, ending at (23, 28.8), so
        // the large-arc flag sends it most of the way round that circle.
        pathBuilder.moveToExtended(25f, 28.8f)
                .relativeArcTo(2.5f, 2.5f, 0f, true, false, -2.0f, 0f)
                .apply { com.bytedance.icons2.IconPathDrawer.drawGlyph544(this) }
                .apply { com.bytedance.icons2.IconPathDrawer.appendLargeArcRight(this) }
                .apply { com.bytedance.icons2.IconPathDrawer.drawShape614(this) }
                .close()
                .setFillType(Path.FillType.WINDING)
        paint206 = Paint()
        path = com.bytedance.icons.PathBuilder().apply {
            // apply returns its receiver, so each helper gets the same builder, and any segments
            // they add follow this order; two of the helpers appear twice.
            moveToExtended(33.0f, 16.4f)
                    .apply { com.bytedance.icons2.IconPathDrawer.drawRoundHandle(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawRowEighteen(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawBackTick(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawBracketPair3(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawShape482(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.traceEdge(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawIconPath044(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawLeftShift(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawCapShape(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawRowEighteen(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawPath48(this) }
                    .apply { com.bytedance.icons2.IconPathDrawer.drawIconPath044(this) }
                    .apply {
                        // The receiver here is still the same builder, so this starts a second
                        // subpath at (12, 21) inside the second layer.
                        moveToExtended(12f, 21f)
                                .apply { com.bytedance.icons2.IconPathDrawer.drawArcTick2(this) }
                                .apply { com.bytedance.icons2.IconPathDrawer.drawShape294(this) }
                                .apply { com.bytedance.icons2.IconPathDrawer.appendVerticalThirteen(this) }
                                .apply { com.bytedance.icons2.IconPathDrawer.drawShape465(this) }
                                .setFillType(Path.FillType.WINDING)

                    }
        }
        paints.add(paint206)

    }
}
