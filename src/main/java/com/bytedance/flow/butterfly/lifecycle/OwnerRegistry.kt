/*
 * Process-wide map from an activity's hashCode to its lifecycle owner, filled by toLifecycleOwner
 * and cleared by ActivityLifecycleOwner on destroy.
 */
package com.bytedance.flow.butterfly.lifecycle

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LifecycleOwner

internal object OwnerRegistry {
    private val owners = SparseArrayCompat<LifecycleOwner>()

    fun getOrCreate(key: Int, default: () -> LifecycleOwner): LifecycleOwner {
        return owners[key]
            ?: default().also {
                owners.putIfAbsent(key, it)
            }
    }

    fun remove(key: Int) {
        owners.remove(key)
    }
}
