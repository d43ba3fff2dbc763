package com.bytedance.flow.butterfly.hook.wrapper

import androidx.lifecycle.LifecycleOwner

/**
 * The producer of a view model's LifecycleOwner that the assem view-model delegates hand out: it hands
 * each call on to the original producer.
 */
class LifecycleOwnerProducerWrapper(private val origin: () -> LifecycleOwner) : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner = origin()
}
