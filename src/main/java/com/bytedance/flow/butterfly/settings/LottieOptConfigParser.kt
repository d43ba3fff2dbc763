/*
 * Parses JSON into a LottieOptConfig through GsonHelper; a null string returns null without
 * parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class LottieOptConfigParser {

    fun parse(json: String?): LottieOptConfig? {
        return json?.let { GsonHelper.fromJson(json, LottieOptConfig::class.java) }
    }
}
