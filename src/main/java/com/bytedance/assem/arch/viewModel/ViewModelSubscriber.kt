package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.extensions.AssemLog
import com.bytedance.assem.arch.extensions.Pair2
import com.bytedance.assem.arch.extensions.Subscription
import com.bytedance.assem.arch.reused.ReusedAssem
import com.bytedance.assem.arch.reused.runIfVisible
import com.bytedance.assem.arch.track.SelectTrackEvent
import com.bytedance.assem.arch.track.SelectTrackPayload
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.ReceiverProvider
import com.bytedance.tracker.Tracker
import kotlin.reflect.KProperty1

/**
 * Subscription helpers that pass each selected value to a receiver. Reused receivers get callbacks
 * only while visible.
 */
interface ViewModelSubscriber<RECEIVER : ProxyReceiver> {

    val subscriberReceiver: RECEIVER?

    val proxy: LifecycleProvider

    /**
     * Defaults to true. Implementations may override it.
     */
    val isActive: Boolean
        get() = true

    val primaryOwner: LifecycleOwner?

    val fallbackOwner: LifecycleOwner?

    val subscriberHost: ReceiverProvider<RECEIVER>

    /**
     * 深度定制选择器
     */
    fun <S : State, A> AssemViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, out A>,
        config: SelectConfig<Subscription<A>> = defaultSelectConfig(isReuse),
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (RECEIVER, A) -> Unit
    ): DisposableHandle {
        // reportEvent and reportEnd bracket only the subscription setup, not the later callbacks.
        Tracker.reportEvent(SelectTrackEvent::class)
        // The reused path binds to proxy.lifecycleOwner and passes no reuse check. Instead, each
        // callback runs only if the receiver is visible.
        val handle = if (isReuse) {
            // The host is read once, at subscription time. Each callback then asks that same host
            // for its current receiver and skips delivery when it is null.
            val subscriberHost = subscriberHost
            AssemLog.logDefault {
                "selectSubscribe from ${this@selectSubscribe}, isInit > $isInit, thread: ${Thread.currentThread()}，" +
                    "isReuse = $isReuse"
            }
            stateStore.subscribe(
                proxy.lifecycleOwner,
                prop1,
                deliveryPolicyOf(config, isReuse, threadMode),
                onError = onError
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
                primaryOwner?.takeIf { preferPrimaryOwner } ?: fallbackOwner ?: proxy.lifecycleOwner
            AssemLog.logDefault {
                "selectSubscribe from ${this@selectSubscribe}, isInit > $isInit, thread: ${Thread.currentThread()}, " +
                    "isReuse = $isReuse"
            }
            // The non-reused path always passes false as the reuse flag to the delivery policy and
            // adds the reuse check from createReuseCheck.
            stateStore.subscribe(
                subscribeOwner,
                prop1,
                deliveryPolicyOf(config, false, threadMode),
                createReuseCheck(),
                onError = onError
            ) {
                (subscriberReceiver ?: subscriberHost.receiver)?.run { subscriber.invoke(this, it) }
            }
        }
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
        config: SelectConfig<Pair2<A, B>> = defaultSelectConfig(isReuse),
        onError: ((Throwable) -> Unit)? = null,
        subscriber: (RECEIVER, A, B) -> Unit
    ): DisposableHandle {
        Tracker.reportEvent(SelectTrackEvent::class)
        // Mirrors the single-property version: visibility gating when reused, owner fallback plus
        // reuse check otherwise.
        val handle = if (isReuse) {
            val subscriberHost = subscriberHost
            stateStore.subscribe(
                proxy.lifecycleOwner,
                prop1,
                prop2,
                deliveryPolicyOf(config, isReuse, threadMode),
                onError = onError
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
                primaryOwner?.takeIf { preferPrimaryOwner } ?: fallbackOwner ?: proxy.lifecycleOwner
            stateStore.subscribe(
                subscribeOwner,
                prop1,
                prop2,
                deliveryPolicyOf(config, false, threadMode),
                createReuseCheck(),
                onError = onError
            ) { a1: A, b1: B ->
                (subscriberReceiver ?: subscriberHost.receiver)?.run { subscriber.invoke(this, a1, b1) }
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
        return if (subscriberReceiver != null) {
            fun(): Boolean {
                val receiver = subscriberReceiver as? ReusedAssem ?: return true
                return receiver.isActive2
            }
        } else {
            TRUE_SUPPLIER
        }
    }
}

/**
 * Shared, so subscriptions without a receiver do not each allocate a new lambda.
 */
private val TRUE_SUPPLIER = fun(): Boolean = true
