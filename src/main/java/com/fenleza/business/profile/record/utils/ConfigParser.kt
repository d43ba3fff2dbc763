/*
 * Turns a JSON string into a Config through GsonHelper; a null string gives null without parsing.
 */
package com.fenleza.business.profile.record.utils

import com.bytedance.flow.butterfly.util2.GsonHelper

class ConfigParser {
    fun parse(value:String?):Config? {
        if(value != null) {
            return GsonHelper.fromJson(value, Config::class.java)
        }
        return null
    }
}
