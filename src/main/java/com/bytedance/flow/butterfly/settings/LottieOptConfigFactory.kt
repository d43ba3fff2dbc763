/*
 * Builds a LottieOptConfig using only its no-argument constructor defaults.
 */
package com.bytedance.flow.butterfly.settings

class LottieOptConfigFactory {

    fun createDefault(): LottieOptConfig {
        return LottieOptConfig()
    }

    companion object {
    }

}
