package com.bytedance.ies.xelement.pickview.font

/** A font that takes a CSS size (`12px`, `24rpx`) and colour (`#rrggbb[aa]`) as written. */
interface ColorFontTarget {
  fun updateSize(size: String)

  fun updateColor(color: String)
}
