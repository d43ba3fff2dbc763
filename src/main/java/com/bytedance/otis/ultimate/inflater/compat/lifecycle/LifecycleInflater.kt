package com.bytedance.otis.ultimate.inflater.compat.lifecycle

/**
 * An inflater whose pre-inflated views belong to a lifecycle owner until it is destroyed.
 */
interface LifecycleInflater {
    /** Drops what was inflated for owner. */
    fun unbind(owner: LifecycleAware)
}
