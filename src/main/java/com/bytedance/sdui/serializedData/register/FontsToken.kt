/*
 * A version number plus the font items it lists, encoded by FontsToken$$Builder.
 */
package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.serializedData.AbsSerializedData

class FontsToken : AbsSerializedData() {

    var items: List<FontCacheItem>? = null

    var version: Int = 0
}
