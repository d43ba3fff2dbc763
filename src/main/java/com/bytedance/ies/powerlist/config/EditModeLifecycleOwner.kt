/*
 * Provides one shared LifecycleOwner. Nothing here moves its private LifecycleRegistry past the
 * initial state.
 */
package com.bytedance.ies.powerlist.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object EditModeLifecycleOwner : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry
}
