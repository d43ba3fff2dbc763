package com.bytedance.ies.xelement.pickview.font

/** A font that takes a CSS weight and family as written. */
interface WeightFontTarget {
  fun updateWeight(weight: String)

  fun updateFamily(family: String)
}
