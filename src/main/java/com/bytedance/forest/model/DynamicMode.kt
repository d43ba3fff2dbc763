package com.bytedance.forest.model

/** The `dynamic` url parameter: how a gecko package update is awaited. */
object DynamicMode {
    const val NONE = 0
    const val WAIT_UPDATE = 1

    fun waitGeckoUpdate(mode: Int): Boolean = mode == WAIT_UPDATE
}
