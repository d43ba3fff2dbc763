package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Pair2
import com.bytedance.assem.arch.extensions.Tuple1
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty1

/**
 * Holds one [State], changes it through reducers and delivers the selected properties to
 * subscribers, each bound to a lifecycle owner when one is given.
 */
interface StateStore<S : State> {
    var scope: CoroutineScope

    var defaultState: S

    fun getData(): S

    fun setState(reducer: S.() -> S)

    fun setStateAsync(reducer: S.() -> S)

    fun dispose()

    fun subscribe(block: S.() -> Unit)

    fun <R> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop: KProperty1<S, AsyncState<R>>,
        config: DeliveryPolicy<Tuple1<AsyncState<R>>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        onLoading: (() -> Unit)?,
        onSuccess: ((R) -> Unit)?
    ): DisposableHandle

    fun <A : Any?> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop1: KProperty1<S, A>,
        config: DeliveryPolicy<Tuple1<A>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        subscriber: (A) -> Unit
    ): DisposableHandle

    fun <A, B> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        config: DeliveryPolicy<Pair2<A, B>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        subscriber: (A, B) -> Unit
    ): DisposableHandle
}

/**
 * A new store; its defaultState and scope are set by the view model that owns it.
 */
fun <S : State> StateStore(): StateStore<S> = StateStoreImpl()
