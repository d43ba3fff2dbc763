/*
 * Holds one glyph's values; index and advance default to 0, while bounds and image default to
 * null.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.codec.ChunkData
import com.bytedance.sdui.serializedData.AbsSerializedData

class Glyph : AbsSerializedData() {
    var index = 0
    var advance = 0

    var bounds: IRect? = null
    var image: ChunkData? = null
}
