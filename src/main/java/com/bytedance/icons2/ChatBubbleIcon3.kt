/*
 * Builds two filled contours in the inherited pathBuilder and draws them with the inherited paint
 * after drawScaled(canvas, 48f). The second contour mirrors the first across the line x + y = 48,
 * so a change to one side needs the matching change on the other to keep them paired.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon3 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(17.64f,13.4f)
      lineTo(8.36f,4.12f)
      PathSegments.drawChatBubbleTip(this)
      lineTo(4.11f,6.96f)
      PathSegments.drawSmallDrop(this)
      relativeLineTo(9.27f,9.27f)
      relativeLineTo(-8.95f,-0.22f)
      relativeArcTo(1.0f,1.0f,0f,false,false,-1.02f,1.0f)
      PathSegments.drawGlyph3(this)
      PathSegments.drawIconPath823(this)
      PathSegments.drawDiagonalSlash(this)
      verticalTo(4.42f)
      PathSegments.drawDiagonalNub(this)
      PathSegments.drawStrokeRight18A(this)
      PathSegments.drawPart53(this)
      relativeLineTo(0.23f,8.94f)
      close()
      // Mirror of the first contour's start: (x, y) maps to (48 − y, 48 − x), so (17.64, 13.4)
      // becomes (34.6, 30.36). The step (−9.28, −9.28) maps to about (9.28, 9.28), written here as
      // (9.27, 9.28).
      moveTo(34.60f,30.36f)
      relativeLineTo(9.27f,9.28f)
      PathSegments.drawIconPath424(this)
      PathSegments.drawIconPart(this)
      relativeLineTo(-9.27f,-9.28f)
      relativeLineTo(0.23f,8.96f)
      relativeArcTo(1.0f,1.0f,0f,false,true,-1.0f,1.03f)
      PathSegments.drawIconPart742(this)
      PathSegments.drawChatBubbleEdge(this)
      verticalTo(27.62f)
      PathSegments.drawIconPart614(this)
      PathSegments.drawIconPart587(this)
      // drawBracketPair2 is shared with RefreshIcon6.
      PathSegments.drawBracketPair2(this)
      PathSegments.drawChatBubbleTail(this)
      relativeLineTo(-8.96f,-0.23f)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
