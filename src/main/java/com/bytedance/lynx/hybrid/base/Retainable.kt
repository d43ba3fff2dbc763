package com.bytedance.lynx.hybrid.base

/**
 * A service that stays in its registry when the registry is cleared; it is told instead.
 */
interface Retainable {
    fun onRetained()
}
