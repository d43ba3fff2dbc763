package com.bytedance.provider

/**
 * Whether an owner's scope is kept in [ScopeRegistry] under its owner's tag and reused; off unless
 * set.
 */
object PlayerSurfaceHolder {
    @JvmField
    var enabled: Boolean = false
}
