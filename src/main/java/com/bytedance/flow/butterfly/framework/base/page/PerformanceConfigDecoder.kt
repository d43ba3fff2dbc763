/*
 * Turns a JSON string into a PerformanceConfig with GsonHelper, returning null when the string is
 * null.
 */
package com.bytedance.flow.butterfly.framework.base.page

import com.bytedance.flow.butterfly.util2.GsonHelper

class PerformanceConfigDecoder {
    fun parse(json: String?): PerformanceConfig? {
        return if (json == null) null else GsonHelper.fromJson(json, PerformanceConfig::class.java)
    }
}
