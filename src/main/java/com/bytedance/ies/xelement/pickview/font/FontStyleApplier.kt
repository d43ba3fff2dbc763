package com.bytedance.ies.xelement.pickview.font

// Extension function to find the value for a given key in the list of key-value pairs
private fun List<Pair<String, String>>.findValue(key: String): String? {
  // The first pair with the key wins; a missing key gives null, so that setter is not called and
  // the target keeps its current value.
  return this.firstOrNull { it.first == key }?.second
}

/**
 * Applies parsed CSS properties to font targets.
 *
 * Each `apply*` method reads specific keys from the parsed `List<Pair<String, String>>`
 * and forwards the raw string values to the target's setter methods.
 */
object FontStyleApplier {

  /** Updates size and color. */
  fun applySizeAndColor(list: List<Pair<String, String>>, font: ColorFontTarget) {
    list.findValue(FontPropertyNames.fontSize())?.let {
      font.updateSize(it)
    }
    list.findValue(FontPropertyNames.color())?.let {
      font.updateColor(it)
    }
  }

  /** Updates style, weight and family. */
  fun applyFull(list: List<Pair<String, String>>, font: FullFontTarget) {
    list.findValue(FontPropertyNames.fontStyle())?.let {
      font.updateStyle(it)
    }
    list.findValue(FontPropertyNames.fontWeight())?.let {
      font.updateWeight(it)
    }
    list.findValue(FontPropertyNames.fontFamily())?.let {
      font.updateFamily(it)
    }
  }

  /**
   * Reads the secondary weight and family keys, which applyFull ignores.
   */
  fun applyWeight(list: List<Pair<String, String>>, font: WeightFontTarget) {
    list.findValue(FontPropertyNames.secondaryFontWeight())?.let {
      font.updateWeight(it)
    }
    list.findValue(FontPropertyNames.secondaryFontFamily())?.let {
      font.updateFamily(it)
    }
  }
}
