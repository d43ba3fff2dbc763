/*
 * Builds a ButterflyFeedConfig using only its no-argument constructor defaults.
 */
package com.bytedance.flow.butterfly.settings

class ButterflyFeedConfigFactory {
    fun createDefault(): ButterflyFeedConfig {
        return ButterflyFeedConfig()
    }
}
