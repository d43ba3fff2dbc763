/*
 * Serializable chunk holding one optional ChunkData payload, written by ResponseChunk$$Builder.
 */
package com.bytedance.sdui.serializedData

import com.bytedance.sdui.codec.ChunkData

class ResponseChunk: AbsSerializedData() {

    val payload: ChunkData? = null
}
