package com.bytedance.assem.arch.viewModel

/**
 * A subscription made on a [StateStore]; disposing it stops its deliveries.
 */
interface DisposableHandle {
    fun dispose()

    val isDisposed: Boolean
}
