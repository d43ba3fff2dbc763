/*
 * Builds an icon path almost entirely from IconPathDrawer helpers, with a few local arcs and
 * moves, and paints it after drawScaled(canvas, 48F).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class TrayIcon : PathDrawable() {

    init {
IconPathDrawer.drawShape226(pathBuilder)
IconPathDrawer.drawGlyph542(pathBuilder)
IconPathDrawer.drawSmallArc7(pathBuilder)
IconPathDrawer.traceIconPath50(pathBuilder)
IconPathDrawer.drawTinyCurve4(pathBuilder)
IconPathDrawer.drawStemTop(pathBuilder)
pathBuilder.arcTo(5.5F, 5.5F, 0.0F, false, true, 8.0F, 36.5F)
IconPathDrawer.drawShape793(pathBuilder)
// This move is relative to the pen position left by drawShape793, so edits to that helper shift
// this subpath.
pathBuilder.moveToRelative(2.0F, 21.26F)
pathBuilder.arcTo(5.48F, 5.48F, 0.0F, false, true, 13.5F, 31.0F)
IconPathDrawer.drawGlyph37(pathBuilder)
IconPathDrawer.drawIconPath257(pathBuilder)
IconPathDrawer.drawGlyph424(pathBuilder)
IconPathDrawer.drawBaseEdge(pathBuilder)
pathBuilder.close()
pathBuilder.moveTo(37.0F, 33.0F)
IconPathDrawer.drawStemTop(pathBuilder)
// The chord of 7 is exactly twice the 3.5 radius, so this is a half circle; only the sweep flag
// decides which side it bulges to.
pathBuilder.arcToRelative(3.5F, 3.5F, 0.0F, true, false, 0.0F, 7.0F)
IconPathDrawer.drawGlyph37(pathBuilder)
IconPathDrawer.drawShape583(pathBuilder)
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
