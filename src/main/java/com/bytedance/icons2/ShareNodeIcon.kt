/*
 * Builds two filled contours in the inherited pathBuilder and draws them with the inherited paint
 * after drawScaled(canvas, 48f). Each contour combines large arcs with a pointed end whose tip and
 * corners are rounded by arcs of radius 1 set between short curves. The second contour is close to
 * the first turned half a turn about (24, 24), so matching points follow (x, y) to (48 − x, 48 −
 * y). Keeping the two matched means mirroring each change.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareNodeIcon : PathDrawable() {
  init {
    pathBuilder.apply {
      PathSegments.drawIconPart432(this)
      relativeCubicTo(-4.50f,0f,-8.58f,-1.86f,-11.48f,-4.86f)
      PathSegments.appendDiagonalLine(this)
      arcTo(10.0f,10.0f,0f,false,false,34.0f,30.0f)
      relativeVerticalTo(-9.26f)
      relativeLineTo(-1.75f,2.06f)
      // This curve, the small arc and the next curve round one corner; the arc itself spans only
      // (−0.64, 0.03).
      relativeCubicTo(-0.4f,0.46f,-0.59f,0.69f,-0.83f,0.78f)
      relativeArcTo(1.0f,1.0f,0f,false,true,-0.64f,0.03f)
      relativeCubicTo(-0.25f,-0.08f,-0.46f,-0.29f,-0.88f,-0.71f)
      lineTo(28.0f,21.0f)
      PathSegments.drawIconPath234(this)
      relativeLineTo(6.87f,-6.87f)
      PathSegments.drawIconPath114(this)
      lineTo(46.0f,18.75f)
      // The rounded tip runs from (46.0, 18.75) through (46.67, 19.57) and (46.67, 20.19) to
      // (46.0, 21.01). Its farthest x is 46.67, and the second contour's tip at x 1.33 is its
      // half-turn counterpart.
      relativeCubicTo(0.4f,0.4f,0.6f,0.6f,0.67f,0.82f)
      relativeArcTo(1.0f,1.0f,0f,false,true,0.0f,0.62f)
      relativeCubicTo(-0.08f,0.23f,-0.27f,0.42f,-0.67f,0.82f)
      lineTo(44.1f,22.9f)
      relativeCubicTo(-0.42f,0.42f,-0.63f,0.63f,-0.88f,0.7f)
      relativeArcTo(1.0f,1.0f,0f,false,true,-0.64f,-0.02f)
      relativeCubicTo(-0.24f,-0.1f,-0.43f,-0.32f,-0.83f,-0.78f)
      // Under the half turn, (40.0, 20.74) maps to (8.0, 27.26), the point the second contour
      // reaches after its relativeVerticalTo(9.26).
      lineTo(40.0f,20.74f)
      PathSegments.drawGlyph485(this)
      relativeArcTo(16.0f,16.0f,0f,false,true,-16.0f,16.0f)
      close()
      moveTo(25.6f,8.0f)
      relativeCubicTo(2.4f,0f,4.58f,1.01f,6.1f,2.63f)
      PathSegments.drawGlyph052(this)
      arcTo(14.36f,14.36f,0f,false,false,25.6f,2.0f)
      PathSegments.drawPath68(this)
      arcTo(16.0f,16.0f,0f,false,false,8.0f,18.0f)
      relativeVerticalTo(9.26f)
      lineTo(6.25f,25.2f)
      relativeCubicTo(-0.4f,-0.46f,-0.59f,-0.69f,-0.83f,-0.78f)
      relativeArcTo(1.0f,1.0f,0f,false,false,-0.64f,-0.03f)
      relativeCubicTo(-0.25f,0.08f,-0.46f,0.29f,-0.88f,0.71f)
      lineTo(2.0f,27.0f)
      relativeCubicTo(-0.4f,0.4f,-0.6f,0.6f,-0.67f,0.82f)
      relativeArcTo(1.0f,1.0f,0f,false,false,0.0f,0.62f)
      relativeCubicTo(0.08f,0.23f,0.27f,0.43f,0.67f,0.82f)
      relativeLineTo(6.87f,6.87f)
      // drawCurvedLinkage is also used by WrenchIcon3.
      PathSegments.drawCurvedLinkage(this)
      lineTo(20.0f,29.25f)
      PathSegments.drawMirrorLine(this)
      lineTo(18.1f,25.1f)
      relativeCubicTo(-0.42f,-0.42f,-0.63f,-0.63f,-0.88f,-0.7f)
      relativeArcTo(1.0f,1.0f,0f,false,false,-0.64f,0.02f)
      relativeCubicTo(-0.24f,0.1f,-0.43f,0.32f,-0.83f,0.78f)
      // This is the half-turn counterpart of the (34.0, 20.74) reached after the first contour's
      // relativeVerticalTo(−9.26).
      lineTo(14.0f,27.26f)
      PathSegments.drawGlyphPart17(this)
      arcTo(10.0f,10.0f,0f,false,true,24.0f,8.0f)
      PathSegments.appendMidNeck(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
