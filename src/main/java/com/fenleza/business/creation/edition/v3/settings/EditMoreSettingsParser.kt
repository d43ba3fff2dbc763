/*
 * Turns stored JSON text into a config; null input gives null, which getConfig replaces with a
 * default.
 */
package com.fenleza.business.creation.edition.v3.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class EditMoreSettingsParser {
    
    fun parseConfig(json: String?): EditMoreSettingsConfig? {
        return json?.let { 
            GsonHelper.fromJson(it, EditMoreSettingsConfig::class.java)
        }
    }
}
