/*
 * Rx error consumer that hands each Throwable to onError, or to DefaultErrorHandler.get() when
 * onError is null.
 */
package com.bytedance.assem.arch.viewModel.internal

import io.reactivex.functions.Consumer

internal class ErrorForwarder<T>(
    private val onError: ((Throwable) -> Unit)?
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        (onError ?: DefaultErrorHandler.get()).invoke(e)
    }
}
