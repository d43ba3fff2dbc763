package com.bytedance.ies.powerpermissions

/**
 * Switches the library's permission handlers on; with it off, no handler is registered.
 */
object FeatureFlags {
    @Volatile
    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled
}
