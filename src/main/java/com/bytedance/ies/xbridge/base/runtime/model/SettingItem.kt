/*
 * Pairs a setting key and value type with a mutable string value that starts empty.
 */
package com.bytedance.ies.xbridge.base.runtime.model

class SettingItem(
        val key: String,
        val type: SettingValueType) {

    var value = ""
        set(value) {
            field = value
        }
}
