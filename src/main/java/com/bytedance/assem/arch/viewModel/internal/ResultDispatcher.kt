/*
 * Routes each wrapped AsyncState to the matching callback. Loading calls onLoading, Fail calls
 * onError with its error, and Success calls onSuccess with its data. Any other value, or a null
 * callback, calls nothing.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.Tuple1

internal class ResultDispatcher<R>(
    val onLoading: (() -> Unit)?,
    val onError: ((Throwable) -> Unit)?,
    val onSuccess: ((R) -> Unit)?
) : (Tuple1<AsyncState<R>>) -> Unit {
    override fun invoke(tuple: Tuple1<AsyncState<R>>) {
        val (data) = tuple
        if (data is Loading) {
            onLoading?.invoke()
        } else if (data is Fail) {
            onError?.invoke(data.error)
        } else if (data is Success) {
            onSuccess?.invoke(data.data)
        }
    }
}
