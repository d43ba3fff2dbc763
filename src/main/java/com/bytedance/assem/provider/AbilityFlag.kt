/*
 * Exposes a read-only flag that stays false, since nothing here sets it.
 */
package com.bytedance.assem.provider

object AbilityFlag {
    private var enabled = false

    fun isEnabled() = enabled
}
