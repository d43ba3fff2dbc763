/*
 * Holds a view model's state in a lazily built RxStateStore and lets callers read it, reduce it
 * and subscribe to slices of it. Each subscribeWithLifecycleOf overload projects one or two
 * properties and wraps the callback so it unpacks that projection. It then takes one of two paths
 * chosen by AssemConfig.enableWarmup: a shared DeliveryObserver per owner and reused controller
 * that collects Delivery entries, or a dedicated filter, map, distinct and bind chain for that
 * call. Subscriptions made on either path are added to one CompositeDisposable, so dispose cancels
 * them and forgets the shared observers.
 */
package com.bytedance.assem.arch.viewModel.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemConfig
import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Pair2
import com.bytedance.assem.arch.extensions.Tuple1
import com.bytedance.assem.arch.viewModel.util.MainThread
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.assem.arch.viewModel.DisposableHandle
import com.bytedance.assem.arch.viewModel.DeliveryPolicy
import com.bytedance.assem.arch.viewModel.rx.RxStateStore
import com.bytedance.assem.arch.viewModel.rx.StateContainer
import com.bytedance.assem.arch.reused.optimize.ReusedController
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty1

internal class StateStoreImpl<S : State> : StateStore<S> {

    /**
     * Receives Disposables through disposeOnClear; clear() in dispose cancels them all while
     * leaving the container usable for later subscriptions.
     */
    private val disposables = CompositeDisposable()

    override lateinit var scope: CoroutineScope

    override lateinit var defaultState: S

    /**
     * Built on first use, so defaultState must be assigned before any read, write or subscribe, or
     * the lateinit access throws. Reducers run on a scheduler over AssemConfig.getIoExecutor().
     */
    private val storeLazy: Lazy<StateContainer<S>> = lazy {
        val executor = AssemConfig.getIoExecutor()
        RxStateStore(
            defaultState,
            reducerScheduler = Schedulers.from(executor)
        )
    }

    /**
     * Each read goes through the lazy, so the first getData, setState or subscription is what
     * builds the container.
     */
    private val store get() = storeLazy.value

    private val stateObservable: Observable<S> get() = store.stateObservable

    /**
     * Holds one shared observer per owner and reused controller and is used only on the warmup
     * path. The map is also touched outside the synchronized block, by the ON_DESTROY removal and
     * by dispose.
     */
    private val observers = ConcurrentHashMap<VMDeliverConfig, DeliveryObserver<S>>()

    override fun getData(): S = store.state

    override fun setState(reducer: S.() -> S) {
        store.setState(reducer)
    }

    override fun setStateAsync(reducer: S.() -> S) {
        store.setStateAsync(reducer)
    }

    /**
     * Also forgets the shared observers, so a warmup subscription made afterwards creates a fresh
     * observer and subscribes it to the state stream again.
     */
    override fun dispose() {
        disposables.clear()
        observers.clear()
    }

    /**
     * Delegates straight to the container with no lifecycle binding; nothing here adds the
     * subscription to disposables.
     */
    override fun subscribe(block: S.() -> Unit) {
        store.subscribe(block)
    }

    override fun <R> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop: KProperty1<S, AsyncState<R>>,
        config: DeliveryPolicy<Tuple1<AsyncState<R>>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        onLoading: (() -> Unit)?,
        onSuccess: ((R) -> Unit)?
    ): DisposableHandle {
        val map = PropValueMapper(prop)
        // In this overload onFail is the callback for a Fail state value, not for stream errors;
        // on both paths stream errors fall back to DefaultErrorHandler.
        val subscriber = ResultDispatcher(onLoading, onFail, onSuccess)
        // The warmup path joins one upstream subscription shared per owner and controller; the
        // other path builds a separate chain for this call alone.
        return if (AssemConfig.enableWarmup) {
            this.subscribeWithLifecycle(
                owner,
                config,
                map,
                onError = null,
                isActive = isActive,
                subscriber = subscriber
            )
        } else {
            // Per-call chain: states are dropped while isActive returns false, and the AsyncState
            // is projected. The config comparator then drops repeats, so Loading, Loading, Success
            // calls onLoading once and then onSuccess if the two Loading values compare equal.
            // With keepLast only the first value that passes is delivered. Delivery is observed on
            // the IO executor when async is enabled and on the main scheduler otherwise, and
            // MainThreadDispatcher rechecks the thread.
            stateObservable
                .filter(ConditionalStateFilter(isActive))
                .map(StateMapper(map))
                .distinctUntilChanged { a, b -> config.comparator.isEqual(a, b) }
                .delay(config.subscriber)
                .run { if (config.keepLast) take(1) else this }
                .bindObservable(
                    owner, config.flush, shouldNotify = false, reusedController = config.reusedController,
                    scheduler = if (config.isEnableAsync) Schedulers.from(AssemConfig.getIoExecutor()) else MainThread.scheduler(),
                    onError = null, subscriber = MainThreadDispatcher(config, subscriber)
                ).toDisposable()

        }
    }

    override fun <A : Any?> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop1: KProperty1<S, A>,
        config: DeliveryPolicy<Tuple1<A>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        subscriber: (A) -> Unit
    ): DisposableHandle {
        // Unlike the AsyncState overload, onFail here receives stream errors on both paths.
        val map = PropValueWrapper(prop1)
        val subscriberWrapper = ValueSubscriber(subscriber)
        return if (AssemConfig.enableWarmup) {
            this.subscribeWithLifecycle(
                owner,
                config,
                map,
                onError = onFail,
                isActive = isActive,
                subscriber = subscriberWrapper
            )
        } else {
            // Same per-call chain as the AsyncState overload, projecting one plain property; a new
            // state whose property compares equal to the last one delivers nothing.
            stateObservable
                .filter(ConditionalStateFilter(isActive))
                .map(StateMapper(map))
                .distinctUntilChanged { a, b -> config.comparator.isEqual(a, b) }
                .delay(config.subscriber)
                .run { if (config.keepLast) take(1) else this }
                .bindObservable(
                    owner, config.flush, shouldNotify = false, reusedController = config.reusedController,
                    scheduler = if (config.isEnableAsync) Schedulers.from(AssemConfig.getIoExecutor()) else MainThread.scheduler(),
                    onError = onFail, subscriber = MainThreadDispatcher(config, subscriberWrapper)
                ).toDisposable()

        }
    }

    override fun <A, B> subscribeWithLifecycleOf(
        owner: LifecycleOwner?,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        config: DeliveryPolicy<Pair2<A, B>>,
        isActive: (() -> Boolean)?,
        onFail: ((Throwable) -> Unit)?,
        subscriber: (A, B) -> Unit
    ): DisposableHandle {
        // Both properties are compared as one Pair2, so a change in either delivers the current
        // values of both; moving from (1, a) to (2, a) calls subscriber(2, a).
        val map = PairPropMapper(prop1, prop2)
        val subscriberWrapper = PairSubscriber(subscriber)
        return if (AssemConfig.enableWarmup) {
            this.subscribeWithLifecycle(
                owner,
                config,
                map,
                onError = onFail,
                isActive = isActive,
                subscriber = subscriberWrapper
            )
        } else {
            stateObservable
                .filter(ConditionalStateFilter(isActive))
                .map(StateMapper(map))
                .distinctUntilChanged { a, b -> config.comparator.isEqual(a, b) }
                .delay(config.subscriber)
                .run { if (config.keepLast) take(1) else this }
                .bindObservable(
                    owner, config.flush, shouldNotify = false, reusedController = config.reusedController,
                    scheduler = if (config.isEnableAsync) Schedulers.from(AssemConfig.getIoExecutor()) else MainThread.scheduler(),
                    onError = onFail, subscriber = MainThreadDispatcher(config, subscriberWrapper)
                ).toDisposable()
        }
    }

    /**
     * Shares one upstream subscription per owner and reused controller; every call only
     * adds a delivery to the shared observer.
     */
    private fun <R> subscribeWithLifecycle(
        owner: LifecycleOwner?,
        config: DeliveryPolicy<R>,
        map: (S) -> R,
        onError: ((Throwable) -> Unit)?,
        isActive: (() -> Boolean)?,
        subscriber: (R) -> Unit
    ): DisposableHandle {
        // Map key built from the owner and the reused controller; a hit means this call joins an
        // existing observer instead of subscribing again.
        val deliverConfig = VMDeliverConfig(owner, config.reusedController)
        // The delivery carries the policy, the projection and the wrapped subscriber.
        // !config.flush is the same flag bindObservable passes to LifecycleAwareObserver, and a
        // missing onError falls back to DefaultErrorHandler.
        val delivery = Delivery(config, map, subscriber, !config.flush, onError ?: DefaultErrorHandler.get())
        // The lock makes lookup, creation and upstream subscription one step, so two concurrent
        // calls with one key cannot both create an observer and subscribe it.
        val observer = synchronized(this) {
            // disposable is true only when an observer already existed for this key before this
            // call; below it decides whether the upstream still needs subscribing.
            val disposable = this.observers[deliverConfig] != null
            var observer = this.observers[deliverConfig]
            if (observer == null) {
                observer = if (owner != null) {
                    // An owner-bound observer is removed from the map on ON_DESTROY; remove(key,
                    // value) drops it only while the key still maps to this instance, so a later
                    // observer stored under the same key survives.
                    LifecycleAwareObserverNew<S>(owner, config.reusedController).also { created ->
                        val removeOnDestroy = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(deliverConfig, created)
                        }
                        // Lifecycle observers must be added on the main thread; from another
                        // thread the registration is posted and takes effect only when the main
                        // looper runs it.
                        if (MainThread.isMainThread()) {
                            owner.lifecycle.addObserver(removeOnDestroy)
                        } else {
                            MainThread.handler().post { owner.lifecycle.addObserver(removeOnDestroy) }
                        }
                    }
                } else DeliveryObserver()
                this.observers[deliverConfig] = observer
            }
            // Only the call that created the observer subscribes it, so that call's isActive and
            // isEnableAsync govern the shared stream; values passed by later calls for these are
            // not applied to it.
            if (!disposable) {
                stateObservable
                    .filter(ActiveStateFilter(isActive))
                    .observeOn(if (config.isEnableAsync) Schedulers.from(AssemConfig.getIoExecutor()) else MainThread.scheduler())
                    .subscribeWith(observer)
                    .disposeOnClear()
            }
            observer.addDelivery(delivery)
            observer
        }
        // Registers ObserverDisposer to run when this delivery is disposed, detaching it from the
        // shared observer; the resulting Disposable is also added to the composite before
        // conversion to a handle.
        return delivery.onDispose(ObserverDisposer(observer, delivery))
            .disposeOnClear()
            .toDisposable()
    }

    /**
     * Adds the receiver to disposables and returns it unchanged so it can end a call chain.
     */
    fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * With an owner the stream is bound to a LifecycleAwareObserver. That observer gets !flush,
     * shouldNotify, the controller, DefaultErrorHandler when onError is null, and a callback that
     * removes its disposable from the composite. Without an owner the stream uses a plain
     * subscribe whose errors go through ErrorForwarder. A null scheduler skips observeOn, and
     * either result is added to disposables.
     */
    private fun <T> Observable<T>.bindObservable(
        owner: LifecycleOwner?,
        flush: Boolean,
        shouldNotify: Boolean,
        scheduler: Scheduler?,
        reusedController: ReusedController?,
        onError: ((Throwable) -> Unit)?,
        subscriber: (T) -> Unit
    ): Disposable =
        (
            owner?.let { lifecycleOwner ->
                (scheduler?.let { this.observeOn(scheduler) } ?: this).subscribeWith(
                    LifecycleAwareObserver(
                        lifecycleOwner, !flush, shouldNotify, reusedController, subscriber,
                        onError ?: DefaultErrorHandler.get(), { disposables.remove(it) }
                    )
                )
            } ?: (
                (scheduler?.let { this.observeOn(scheduler) } ?: this)
                    .subscribe(subscriber.asConsumer(), ErrorForwarder<T>(onError))
                )
        ).disposeOnClear()
}
