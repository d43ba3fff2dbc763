package com.bytedance.flow.butterfly.settings

/**
 * The creation settings' fallback: a config with CreationConfig's own defaults.
 */
class DefaultConfig {
    fun create(): CreationConfig = CreationConfig()
}
