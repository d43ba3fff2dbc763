package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.serializedData.AbsSerializedData

/** A font the client holds in its cache: its id and weight. */
class FontCacheItem : AbsSerializedData() {
    var id: Int? = null
    var weight: Int = 0
}
