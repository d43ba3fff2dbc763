package com.bytedance.flow.butterfly.hook.wrapper

import androidx.lifecycle.ViewModelStore

/**
 * The producer of a view model's ViewModelStore that the assem view-model delegates hand out: it hands
 * each call on to the original producer.
 */
class ViewModelStoreProducerWrapper(private val origin: () -> ViewModelStore) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = origin()
}
