/*
 * Parses JSON into a TextConfig through GsonHelper; a null string returns null without parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class TextConfigParser {

    fun parse(json: String?): TextConfig? {
        return json?.let { GsonHelper.fromJson(json, TextConfig::class.java) }
    }

}
