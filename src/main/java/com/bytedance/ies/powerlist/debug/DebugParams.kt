package com.bytedance.ies.powerlist.debug

/**
 * Debug settings: fpsCallback hears of each list whose fps is measured.
 */
class DebugParams(var fpsCallback: ((FpsInfo) -> Unit)? = null)
