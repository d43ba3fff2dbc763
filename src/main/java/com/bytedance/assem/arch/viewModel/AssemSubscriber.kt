package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AsyncState
import kotlin.reflect.KProperty1

/**
 * The subscriptions an assem makes on a view model's state: each selected value reaches the
 * subscriber on the main thread while the assem's lifecycle lasts, once when it first is and
 * again each time it changes.
 */
interface AssemSubscriber : LifecycleOwner {

    fun <S : State, A> selectSubscribe(
        viewModel: AssemViewModel<S>,
        prop1: KProperty1<S, A>,
        subscriber: (A) -> Unit
    ): DisposableHandle =
        viewModel.stateStore.subscribeWithLifecycleOf(this, prop1, DeliveryPolicy(), null, null, subscriber)

    fun <S : State, A> AssemViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (A) -> Unit
    ): DisposableHandle =
        stateStore.subscribeWithLifecycleOf(this@AssemSubscriber, prop1, DeliveryPolicy(), null, onError, subscriber)

    fun <S : State, A, B> AssemViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (A, B) -> Unit
    ): DisposableHandle =
        stateStore.subscribeWithLifecycleOf(this@AssemSubscriber, prop1, prop2, DeliveryPolicy(), null, onError, subscriber)

    /**
     * An async value: [onLoading] while it loads, [onFail] with the error of a failure, [onSuccess]
     * with the value once it is there.
     */
    fun <S : State, R> AssemViewModel<S>.asyncSubscribe(
        prop: KProperty1<S, AsyncState<R>>,
        onFail: ((Throwable) -> Unit)? = null,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((R) -> Unit)? = null
    ): DisposableHandle =
        stateStore.subscribeWithLifecycleOf(this@AssemSubscriber, prop, DeliveryPolicy(), null, onFail, onLoading, onSuccess)
}
