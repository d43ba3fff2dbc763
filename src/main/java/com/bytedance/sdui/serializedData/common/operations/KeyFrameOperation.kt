package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.codec.ChunkData
import com.bytedance.sdui.serializedData.AbsSerializedData

/** A key frame carried as an encoded chunk. */
class KeyFrameOperation : AbsSerializedData() {
    var chunk: ChunkData? = null
}
