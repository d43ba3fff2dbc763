/*
 * Appends one filled outline built almost entirely from shared PathSegments pieces and draws it
 * with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon10 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(37.30f,19.30f)
      // drawAngledTip is shared with EyedropperIcon and drawSideFlap with WrenchIcon3, so edits to
      // either helper change those icons too.
      PathSegments.drawAngledTip(this)
      lineTo(26.0f,29.16f)
      PathSegments.drawIconPath5(this)
      PathSegments.drawFolderTab(this)
      PathSegments.drawFolderEdge(this)
      PathSegments.drawGlyph367(this)
      PathSegments.drawGlyph276(this)
      PathSegments.drawFolderCorner(this)
      PathSegments.drawSideFlap(this)
      PathSegments.drawFolderBase(this)
      PathSegments.drawFolderOutline(this)
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
