/*
 * Parses JSON into a DownloaderConfig through GsonHelper; a null string returns null without
 * parsing.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class DownloaderConfigParser {
    fun parse(json: String?): DownloaderConfig? {
        return json?.let { GsonHelper.fromJson(json, DownloaderConfig::class.java) }
    }
}
