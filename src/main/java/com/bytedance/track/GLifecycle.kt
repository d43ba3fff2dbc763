/*
 * Exposes one shared LifecycleOwner whose lifecycle is a LifecycleRegistry it owns.
 */
package com.bytedance.track

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object GLifecycle : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

}
