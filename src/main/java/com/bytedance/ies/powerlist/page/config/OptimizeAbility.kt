package com.bytedance.ies.powerlist.page.config

/**
 * View holders that a list builds ahead of time: preloadCount of each view type in viewTypes.
 */
data class OptimizeAbility(
    val enabled: Boolean = false,
    val viewTypes: List<Int> = emptyList(),
    val preloadCount: Int = 2
)
