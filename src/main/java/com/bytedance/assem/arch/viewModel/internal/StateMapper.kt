/*
 * Adapts a Kotlin function to RxJava's Function so the property mappers can be passed to
 * Observable.map.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.viewModel.State
import io.reactivex.functions.Function

internal class StateMapper<S : State, R>(private val mapper: (S) -> R) : Function<S, R> {
    override fun apply(state: S): R {
        return mapper.invoke(state)
    }
}
