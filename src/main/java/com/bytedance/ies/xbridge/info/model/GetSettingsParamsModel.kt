/*
 * Parses x.getSettings' list into SettingItems for IHostContextDepend.getSettings. Any bad entry
 * rejects the whole request.
 */
package com.bytedance.ies.xbridge.info.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.runtime.model.SettingItem
import com.bytedance.ies.xbridge.base.runtime.model.SettingValueType
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optArray
import com.bytedance.ies.xbridge.optString

/**
 * x.getSettings: the settings asked for, each a key and the type its value is read as.
 */
class GetSettingsParamsModel : XBridgeParamModel() {
    var settings: MutableList<SettingItem> = mutableListOf()

    override fun provideParamList(): List<String> = listOf("settings")

    companion object {
        fun fromParams(params: XReadableMap): GetSettingsParamsModel? {
            // A null from optArray rejects the request. An empty array still gives a model with an
            // empty list.
            val array = params.optArray("settings") ?: return null
            val items = mutableListOf<SettingItem>()
            for (index in 0 until array.size()) {
                val entry = array.getMap(index) ?: return null
                val key = entry.optString("key")
                // Type names match the enum names ignoring case, so "int32" becomes INT32, while
                // "boolean" matches nothing and gives null.
                val type = SettingValueType.values().firstOrNull { it.name.equals(entry.optString("type"), true) }
                // One bad entry discards the items already read.
                if (key.isEmpty() || type == null) return null
                items += SettingItem(key, type)
            }
            return GetSettingsParamsModel().apply { settings = items }
        }
    }
}
