package com.bytedance.ies.powerlist

import androidx.lifecycle.LifecycleOwner

/**
 * Ties a list's cells and chunks to the lifecycle owner that hosts the list.
 */
class PowerStub(chunkLifecycleOwner: LifecycleOwner) {
    val domain = Domain(chunkLifecycleOwner)

    class Domain(val chunkSubSystem: LifecycleOwner)
}
