/*
 * Parses JSON into a ButterflyFeedConfig with GsonHelper.fromJson, returning null at once when the
 * input is null.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.util2.GsonHelper

class ButterflyFeedConfigParser {
    fun parseButterflyFeedConfig(json: String?): ButterflyFeedConfig? {
        return if (json == null) {
            null
        } else {
            GsonHelper.fromJson(json, ButterflyFeedConfig::class.java)
        }
    }
}
