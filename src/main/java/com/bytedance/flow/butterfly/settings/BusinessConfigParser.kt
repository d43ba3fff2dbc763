/*
 * Turns a JSON string into BusinessConfigSettingsData with GsonHelper.fromJson; a null input
 * returns null without calling it.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class BusinessConfigParser {
    fun parseBusinessConfig(json: String?): BusinessConfigSettingsData? {
        return if (json == null) {
            null
        } else {
            GsonHelper.fromJson(json, BusinessConfigSettingsData::class.java)
        }
    }
}
