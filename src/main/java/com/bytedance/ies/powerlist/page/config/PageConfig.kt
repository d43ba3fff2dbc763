/*
 * Holds one list's paging and optimization switches as plain mutable fields; a page source returns
 * one from getConfig, which by default is a fresh instance with the defaults below.
 */
package com.bytedance.ies.powerlist.page.config

import java.util.concurrent.Executor

/**
 * Settings of a list's paging and its optimizations. The setters return the config, so they chain.
 */
class PageConfig {
    /**
     * The fields from here to fpsTag have no chaining setter, so they are set as properties.
     */
    var preloadSize: Int = 3
    var hasNext: Boolean = true
    var initRefresh: Boolean = true
    var manageEmptyState: Boolean = false
    var allowManualCancellation: Boolean = false
    var enablePreInflate: Boolean = false
    var fpsTag: String? = null
    /**
     * This is null unless it is set, and OptimizeAbility carries its own enabled flag.
     */
    var optimizeAbility: OptimizeAbility? = null
    var maxCachedPages: Int = 0
    var scrollable: Boolean = true
    var saveState: Boolean = false
    var preload: Boolean = false
    var loop: Boolean = true
    var lazyLoad: Boolean = false
    /**
     * Both executors stay null unless they are set; their setters take only non-null values, so
     * clearing one needs a direct assignment.
     */
    var primaryExecutor: Executor? = null
    var secondaryExecutor: Executor? = null
    var bizTag: String? = null

    fun maxCachedPages(value: Int) = apply { maxCachedPages = value }
    fun scrollable(value: Boolean) = apply { scrollable = value }
    fun saveState(value: Boolean) = apply { saveState = value }
    fun preload(value: Boolean) = apply { preload = value }
    fun loop(value: Boolean) = apply { loop = value }
    fun lazyLoad(value: Boolean) = apply { lazyLoad = value }
    fun primaryExecutor(value: Executor) = apply { primaryExecutor = value }
    fun secondaryExecutor(value: Executor) = apply { secondaryExecutor = value }
    fun optimizeAbility(value: OptimizeAbility) = apply { optimizeAbility = value }
    fun bizTag(value: String) = apply { bizTag = value }
}
