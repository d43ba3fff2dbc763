package com.bytedance.ies.xelement.pickview.font

/**
 * The CSS keys of a pick view's font string (`key: value; ...`) that [CssFontParser] keeps: the
 * selected row's style, weight, family, size and colour, and the other rows' weight and family.
 */
object FontPropertyNames {
  fun fontStyle() = "font-style"

  fun fontWeight() = "font-weight"

  fun fontFamily() = "font-family"

  fun fontSize() = "font-size"

  fun color() = "color"

  fun secondaryFontWeight() = "secondary-font-weight"

  fun secondaryFontFamily() = "secondary-font-family"
}
