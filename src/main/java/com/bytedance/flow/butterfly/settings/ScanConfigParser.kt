/*
 * Parses JSON into a ScanConfig through GsonHelper; a null string returns null without parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class ScanConfigParser {
    fun parse(json: String?): ScanConfig? {
        return json?.let { GsonHelper.fromJson(json, ScanConfig::class.java) }
    }
}
