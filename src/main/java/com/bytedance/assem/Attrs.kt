package com.bytedance.assem

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Defaults of the assem view-model delegates.
 */
object Attrs {
    /**
     * The producer of the factory a view model is made with when none is given: the owner's
     * default factory, or a plain no-argument one when the owner has none.
     */
    @JvmStatic
    fun defaultFactory(owner: HasDefaultViewModelProviderFactory?): () -> ViewModelProvider.Factory = {
        owner?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    }
}
