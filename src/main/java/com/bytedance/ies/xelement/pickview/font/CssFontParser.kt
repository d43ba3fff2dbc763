package com.bytedance.ies.xelement.pickview.font

object CssFontParser {
  val supportedKeys: List<String> by lazy {
    listOf(
      FontPropertyNames.secondaryFontWeight(),
      FontPropertyNames.fontStyle(),
      FontPropertyNames.fontWeight(),
      FontPropertyNames.fontFamily(),
      FontPropertyNames.fontSize(),
      FontPropertyNames.color(),
      FontPropertyNames.secondaryFontFamily()
    )
  }

  /**
   * Parses a CSS string and extracts only the supported key-value pairs.
   *
   * Splits the input on `;` and each entry on `:`; entries that do not have exactly
   * one key and one value are dropped, as are keys not in [supportedKeys].
   *
   * @param cssString A semicolon-separated CSS property string.
   * @return List of supported (key, value) pairs, trimmed of whitespace.
   */
  fun parseCssString(cssString: String): List<Pair<String, String>> {
    val pairs = cssString
      .split(";")
      .map {
        // Entries whose value contains ':' split into more than two parts and are dropped, as are
        // empty entries such as the one after a trailing ';'.
        val parts = it.split(":")
        if (parts.size == 2) {
          parts[0].trim() to parts[1].trim()
        } else {
          null
        }
      }.filterNotNull()

    // Duplicate supported keys are all kept in input order.
    return pairs.filter { it.first in supportedKeys }
  }
}
