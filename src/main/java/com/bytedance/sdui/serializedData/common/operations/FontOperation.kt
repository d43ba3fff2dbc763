/*
 * Holds the values that FontOperation$$Builder writes; the private setters mean only this class
 * can assign them.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.codec.ChunkData
import com.bytedance.sdui.serializedData.AbsSerializedData

class FontOperation : AbsSerializedData() {

    var hash: Int? = null
        private set
    var imageMaxZero: Int? = null
        private set
    var imageMinFF: Int? = null
        private set

    var fontResource: ChunkData? = null
        private set

    /**
     * The string shows only the three numbers and leaves out fontResource.
     */
    override fun toString(): String {
        return "FontOperation(hash=$hash, imageMaxZero=$imageMaxZero, imageMinFF=$imageMinFF)"
    }
}
