package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.serializedData.AbsSerializedData

/** Glyph runs sent alongside a frame, stamped with their time. */
class ExtraOperation : AbsSerializedData() {
    var timestamp: Long = 0L
    var glyphRuns: List<GlyphList>? = null
}
