/*
 * Lets an object subscribe to selected properties of an AssemViewModel's state store and hand each
 * new value to a receiver. Each selectSubscribe overload takes one of two paths. When isReuse is
 * true, it binds to providerProxy's lifecycle owner, skips the reuse check and calls back only
 * while the host's current receiver is visible. Otherwise it binds to primaryOwner, fallbackOwner
 * or the proxy's owner, in that order, and gates delivery with createReuseCheck. Both paths report
 * the start and end of setup to Tracker and return the store's DisposableHandle.
 */
package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.assem.arch.extensions.Pair2
import com.bytedance.assem.arch.extensions.Tuple1
import com.bytedance.assem.arch.reused.ReusedAssem
import com.bytedance.assem.arch.reused.runIfVisible
import com.bytedance.assem.arch.track.SelectTrackEvent
import com.bytedance.assem.arch.track.SelectTrackPayload
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.ReceiverProvider
import com.bytedance.tracker.Tracker
import kotlin.reflect.KProperty1

interface ViewModelSubscriber<RECEIVER : ProxyReceiver> {

    /**
     * When set, this receiver replaces subscriberHost.receiver on the non-reuse path, and it
     * decides which reuse check createReuseCheck returns.
     */
    val receiver2: RECEIVER?

    val providerProxy: LifecycleProvider

    /**
     * Subscriptions follow the proxy's lifecycle and deliver to the receiver its host holds at the
     * time (a reused assem's); false (the default): they follow the subscriber's own owners.
     */
    val isReuse: Boolean
        get() = false

    /**
     * The subscriber's own owner is preferred to the fallback owner.
     */
    val preferPrimaryOwner: Boolean
        get() = true

    val isActive: Boolean
        get() = true

    /**
     * Used only while preferPrimaryOwner is true. If it is null or not preferred, the chain falls
     * through to fallbackOwner.
     */
    val primaryOwner: LifecycleOwner?

    val fallbackOwner: LifecycleOwner?

    val subscriberHost: ReceiverProvider<RECEIVER>

    /**
     * 深度定制选择器
     */
    fun <S : State, A> AssemViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, out A>,
        config: DeliveryPolicy<Tuple1<A>> = DeliveryPolicy(),
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (RECEIVER, A) -> Unit
    ): DisposableHandle {
        Tracker.reportStart(SelectTrackEvent::class)
        // The reused path binds to providerProxy.lifecycleOwner and passes no reuse check. Instead, each
        // callback runs only if the receiver is visible.
        val handle = if (isReuse) {
            // The host object is captured here, but its receiver is read only at each delivery, so
            // values go to whichever receiver the host holds at that moment.
            val subscriberHost = subscriberHost
            AssemLog.logDefault {
                "selectSubscribe from ${this@selectSubscribe}, isInit > $isInit, thread: ${Thread.currentThread()}，" +
                    "isReuse = $isReuse"
            }
            stateStore.subscribeWithLifecycleOf(
                providerProxy.lifecycleOwner,
                prop1,
                config,
                null,
                onError
            ) { value ->
                subscriberHost.receiver?.let { receiver ->
                    receiver.runIfVisible {
                        subscriber.invoke(receiver, value)
                    }
                }
            }
        } else {
            // 允许时优先使用 primaryOwner，其次 fallbackOwner，最后使用 proxy 的 lifecycleOwner
            val subscribeOwner =
                primaryOwner?.takeIf { preferPrimaryOwner } ?: fallbackOwner ?: providerProxy.lifecycleOwner
            AssemLog.logDefault {
                "selectSubscribe from ${this@selectSubscribe}, isInit > $isInit, thread: ${Thread.currentThread()}, " +
                    "isReuse = $isReuse"
            }
            // Example: with primaryOwner set, preferPrimaryOwner false and fallbackOwner null, the
            // chain above yields providerProxy.lifecycleOwner. Each value goes to receiver2 if
            // set, else to the host's receiver, and is dropped when both are null.
            stateStore.subscribeWithLifecycleOf(
                subscribeOwner,
                prop1,
                config,
                createReuseCheck(),
                onError
            ) {
                (receiver2 ?: subscriberHost.receiver)?.run { subscriber.invoke(this, it) }
            }
        }
        // reportEnd runs once the store call returns, so the tracked span covers only setting up
        // the subscription, not later deliveries.
        Tracker.reportEnd(SelectTrackEvent::class) {
            SelectTrackPayload(this@selectSubscribe)
        }
        return handle
    }

    /**
     * 深度定制双选择器
     */
    fun <S : State, A, B> AssemViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, out A>,
        prop2: KProperty1<S, out B>,
        config: DeliveryPolicy<Pair2<A, B>> = DeliveryPolicy(),
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (RECEIVER, A, B) -> Unit
    ): DisposableHandle {
        Tracker.reportStart(SelectTrackEvent::class)
        // Same two paths as the single-property overload. Both selected values arrive together
        // under a Pair2 delivery policy.
        val handle = if (isReuse) {
            val subscriberHost = subscriberHost
            stateStore.subscribeWithLifecycleOf(
                providerProxy.lifecycleOwner,
                prop1,
                prop2,
                config,
                null,
                onError
            ) { a: A, b: B ->
                subscriberHost.receiver?.let { receiver ->
                    receiver.runIfVisible {
                        subscriber.invoke(receiver, a, b)
                    }
                }
            }
        } else {
            // 允许时优先使用 primaryOwner，其次 fallbackOwner，最后使用 proxy 的 lifecycleOwner
            val subscribeOwner =
                primaryOwner?.takeIf { preferPrimaryOwner } ?: fallbackOwner ?: providerProxy.lifecycleOwner
            stateStore.subscribeWithLifecycleOf(
                subscribeOwner,
                prop1,
                prop2,
                config,
                createReuseCheck(),
                onError
            ) { a1: A, b1: B ->
                (receiver2 ?: subscriberHost.receiver)?.run { subscriber.invoke(this, a1, b1) }
            }
        }
        Tracker.reportEnd(SelectTrackEvent::class) {
            SelectTrackPayload(this@selectSubscribe)
        }
        return handle
    }

    /**
     * 订阅回调前的检查：接收者为 [ReusedAssem] 时取其状态，否则始终为 true
     */
    private fun createReuseCheck(): () -> Boolean {
        // receiver2 is read here once to pick the check, and read again inside the returned
        // function on every call. Example: a ReusedAssem whose isActive2 is false blocks delivery,
        // while any other receiver passes.
        return if (receiver2 != null) {
            fun(): Boolean {
                val receiver = receiver2 as? ReusedAssem<*> ?: return true
                return receiver.isActive2
            }
        } else {
            TRUE_SUPPLIER
        }
    }
}

/**
 * One shared always-true check, used when receiver2 is null at subscription time.
 */
private val TRUE_SUPPLIER = fun(): Boolean = true
