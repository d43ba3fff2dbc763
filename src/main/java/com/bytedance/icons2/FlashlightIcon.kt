/*
 * Builds one icon path from a long run of IconPathDrawer helpers, then adds a closed subpath of
 * its own arcs and curves, and paints it after drawScaled(canvas, 48F). Helpers append to the
 * shared pathBuilder in call order. Because drawGlyph606 and drawIconPath02 are each called twice,
 * their segments are added twice.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

public class FlashlightIcon : PathDrawable() {

    init {
IconPathDrawer.drawPath24(pathBuilder)
IconPathDrawer.drawGlyph424(pathBuilder)
IconPathDrawer.drawGlyph606(pathBuilder)
IconPathDrawer.drawIconPath02(pathBuilder)
IconPathDrawer.drawGlyph656(pathBuilder)
IconPathDrawer.drawIconPath02(pathBuilder)
IconPathDrawer.drawGlyph606(pathBuilder)
IconPathDrawer.drawCorner(pathBuilder)
IconPathDrawer.drawGlyph065(pathBuilder)
IconPathDrawer.drawIconPart082(pathBuilder)
IconPathDrawer.drawHandsetOutline(pathBuilder)
// This move is relative to wherever the preceding helpers left the pen, so changing any earlier
// helper shifts this whole subpath.
pathBuilder.moveToRelative(25.0F, 25.47F)
pathBuilder.verticalLineToRelative(3.31F)
// The absolute endpoints here and in the next few arcs pin the subpath in place; the 2.2-radius
// arcs turn the tight corners, and the arcs of roughly 22 radius between them form the long sweep.
pathBuilder.arcTo(2.2F, 2.2F, 0.0F, false, true, 34.59F, 35.0F)
pathBuilder.arcToRelative(21.92F, 21.92F, 0.0F, false, true, -9.55F, -3.39F)
pathBuilder.arcToRelative(21.55F, 21.55F, 0.0F, false, true, -6.64F, -6.62F)
pathBuilder.arcTo(21.82F, 21.82F, 0.0F, false, true, 15.0F, 15.4F)
pathBuilder.arcTo(2.2F, 2.2F, 0.0F, false, true, 17.22F, 13.0F)
IconPathDrawer.drawPathStep03(pathBuilder)
pathBuilder.curveToRelative(1.1F, -0.01F, 2.06F, 0.8F, 2.21F, 1.9F)
pathBuilder.curveToRelative(0.14F, 1.06F, 0.4F, 2.1F, 0.78F, 3.1F)
pathBuilder.curveToRelative(0.3F, 0.8F, 0.1F, 1.72F, -0.5F, 2.33F)
pathBuilder.lineToRelative(-1.4F, 1.4F)
// The chord is 6.63 times the square root of 2, about 9.38, well under the 35.36 diameter, so the
// arc bulges only slightly.
pathBuilder.arcToRelative(17.68F, 17.68F, 0.0F, false, false, 6.63F, 6.63F)
IconPathDrawer.traceIconPath20(pathBuilder)
pathBuilder.curveToRelative(0.62F, -0.61F, 1.53F, -0.8F, 2.34F, -0.5F)
pathBuilder.curveToRelative(1.0F, 0.37F, 2.04F, 0.63F, 3.1F, 0.77F)
pathBuilder.arcToRelative(2.2F, 2.2F, 0.0F, false, true, 1.9F, 2.24F)
pathBuilder.close()
pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
