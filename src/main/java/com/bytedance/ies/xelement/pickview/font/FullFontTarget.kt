package com.bytedance.ies.xelement.pickview.font

/** A font that takes a CSS style, weight and family as written. */
interface FullFontTarget {
  fun updateStyle(style: String)

  fun updateWeight(weight: String)

  fun updateFamily(family: String)
}
