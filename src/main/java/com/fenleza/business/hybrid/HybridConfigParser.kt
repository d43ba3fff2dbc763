/*
 * Parses a JSON string into a HybridConfig through GsonHelper; a null string yields null.
 */
package com.fenleza.business.hybrid

import com.bytedance.flow.butterfly.util2.GsonHelper

class HybridConfigParser {
    fun parse(json: String?): HybridConfig? {
        return json?.let { GsonHelper.fromJson(it, HybridConfig::class.java) }
    }
}
