/*
 * Builds a UserConfig using only its no-argument constructor defaults.
 */
package com.bytedance.flow.butterfly.settings

class UserConfigFactory {
    fun createDefault(): UserConfig {
        return UserConfig()
    }
}
