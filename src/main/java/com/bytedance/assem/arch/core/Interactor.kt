package com.bytedance.assem.arch.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Keeps a list of deferred actions that runActions executes in insertion order and then empties.
 * Supplies a NewInstanceFactory as its default ViewModel factory.
 */
abstract class Interactor: HasDefaultViewModelProviderFactory {
    var assem : Assem? = null

    /**
     * The list is allocated on first access; runActions itself triggers that.
     */
    private val lazyActions = lazy {
        mutableListOf<() -> Unit>()
    }

    private val actions by lazyActions

    open fun runActions() {
        actions.forEach {
            it.invoke()
        }
        actions.clear()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelProvider.NewInstanceFactory()
    }
}
