package com.bytedance.provider

/**
 * The providers of one ComponentProvider and the parent its lookups go on to.
 */
abstract class BaseScope(val vScope: ComponentProvider) {
    abstract fun getParentScope(): ComponentProvider?

    abstract fun attachParent(parentScope: ComponentProvider)

    /** Drops what the scope holds. */
    abstract fun onClear()

    /** Ends the scope for good. */
    abstract fun release()
}
