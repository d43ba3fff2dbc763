/*
 * Parses JSON into a UserConfig through GsonHelper; a null string returns null without parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class UserConfigParser {

    fun parse(json: String?): UserConfig? {
        return json?.let { GsonHelper.fromJson(json, UserConfig::class.java) }
    }

}
