/*
 * Builds one vector outline of two subpaths in the inherited rawPathBuilder and fills it with the
 * inherited paint after drawScaled. The first subpath mixes inline commands with IconPathDrawer
 * helpers that append in call order. The second is four radius-11 arcs joined by small rounded
 * caps.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class OutlinePathIcon : PathDrawable() {

  init {
    rawPathBuilder.apply {

      // From (18.35, 6) the cubic reaches (16.02, 7.47) and the line (14.25, 11.14); the absolute
      // arcTo later lands back on y = 6, so horizontalTo(18.35) returns exactly to the start
      // before close().
      moveTo(18.35f, 6f)
      // c-1 0-1.9.57-2.33 1.47
      relativeCubicTo(-1f, 0f, -1.9f, .57f, -2.33f, 1.47f)
      relativeLineTo(-1.77f, 3.67f)
      IconPathDrawer.drawGlyph064(this)
      IconPathDrawer.drawGlyph424(this)
      verticalTo(37.4f)
      IconPathDrawer.drawCircleLeaf(this)
      IconPathDrawer.drawPathPart42(this)
      IconPathDrawer.drawGlyphAtS(this)
      IconPathDrawer.drawLeftMarkTiny(this)
      relativeLineTo(-1.77f, -3.67f)
      arcTo(2.6f, 2.6f, 0f, false, false, 29.69f, 6f)
      horizontalTo(18.35f)
      close()

      moveTo(37f, 16f)
      IconPathDrawer.drawShape116(this)
      IconPathDrawer.drawUnderline(this)
      IconPathDrawer.drawCornerLines(this)
      IconPathDrawer.drawShape792(this)
      relativeMoveTo(-13.64f, 0.37f)
      // Each cap is a 0.7-radius arc across a chord of 1.28 or 1.3, just under the 1.4 diameter.
      // The four caps alternate with the four radius-11 arcs, each flanked by short straight
      // steps.
      relativeArcTo(.7f, .7f, 0f, false, true, 1.28f, 0f)
      relativeLineTo(0.11f, 0.4f)
      relativeLineTo(.07f, .22f)
      relativeLineTo(0.25f, 0.9f)
      arcTo(11f, 11f, 0f, false, false, 32.08f, 25f)
      relativeCubicTo(.21f, .08f, .44f, .14f, .9f, .27f)
      relativeLineTo(.26f, .08f)
      relativeArcTo(.7f, .7f, 0f, false, true, .0f, 1.3f)
      relativeLineTo(-0.26f, 0.08f)
      relativeLineTo(-0.9f, 0.27f)
      relativeArcTo(11f, 11f, 0f, false, false, -7.26f, 8f)
      relativeLineTo(-0.07f, 0.24f)
      relativeLineTo(-0.11f, 0.39f)
      relativeArcTo(0.7f, 0.7f, 0f, false, true, -1.28f, 0f)
      relativeLineTo(-0.12f, -0.4f)
      relativeLineTo(-.06f, -.22f)
      relativeLineTo(-.25f, -.9f)
      relativeArcTo(11f, 11f, 0f, false, false, -7.91f, -7.38f)
      relativeArcTo(3.87f, 3.87f, 0f, false, true , -0.26f, -.08f)
      relativeArcTo(.7f, .7f, 0f, false, true, .0f, -1.3f,)
      relativeLineTo(.26f, -.08f,)
      relativeLineTo(.9f, -.27f,)
      relativeArcTo(11f, 11f, 0f, false, false, 7f, -7.1f,)
      relativeLineTo(.26f, -.9f,)
      relativeLineTo(.06f, -.24f,)
      relativeLineTo(.12f, -.39f)
      close()
      // Non-zero winding makes the second subpath a hole only where it winds opposite to the
      // outline around it; otherwise it fills.
      fillType = Path.FillType.WINDING
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(rawPathBuilder.path, paint)
  }
}
