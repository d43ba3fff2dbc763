/*
 * Holds one run's glyphs in a nullable list, null until set.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** One run of glyphs. */
class GlyphList : AbsSerializedData() {
    var glyphs: List<Glyph>? = null
}
