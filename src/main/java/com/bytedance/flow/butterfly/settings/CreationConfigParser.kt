/*
 * Parses JSON into a CreationConfig through GsonHelper; a null string returns null without
 * parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class CreationConfigParser {
    fun parse(json: String?): CreationConfig? {
        return json?.let { GsonHelper.fromJson(json, CreationConfig::class.java) }
    }
}
