package com.bytedance.assem.arch.reused.optimize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.assem.arch.reused.ReusedAssem
import com.bytedance.tiktok.proxy.ProxyReceiver
import com.bytedance.tiktok.proxy.LifecycleProvider
import com.bytedance.tiktok.proxy.ReceiverHolder
import kotlin.reflect.KClass

/**
 * Provides the [ProxyReceiver] backed by a [ReusedAssem],
 * and also a lifecycle owner driven by [onResume] and [onStop].
 */
class ReusedAssemProxy : ReceiverHolder<ProxyReceiver> {
    var assemblerClass: KClass<out ReusedAssem<out ProxyReceiver>>? = null

    var assembler: ReusedAssem<out ProxyReceiver>? = null

    /**
     * Throws while no assembler is set, and for an assembler that is not a ProxyReceiver.
     */
    override val receiver: ProxyReceiver
        get() = assembler as ProxyReceiver

    val lifecycleOwner: ActiveLifecycleOwner by lazy {
        object : ActiveLifecycleOwner {
            /**
             * The anonymous object is its own LifecycleOwner, so callers get the same instance
             * whose lifecycle is this registry.
             */
            override fun asLifecycleOwner(): LifecycleOwner = this

            override fun getLifecycle(): Lifecycle = lifecycleRegistry
        }
    }

    /**
     * Owner and registry refer to each other lazily; the first onResume or onStop builds both.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(lifecycleOwner) }

    /**
     * The lifecycle driven by [onResume] and [onStop], for the subscriptions that follow it.
     */
    fun provider(): LifecycleProvider = object : LifecycleProvider {
        override val lifecycleOwner: LifecycleOwner
            get() = this@ReusedAssemProxy.lifecycleOwner
    }

    fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(
            Lifecycle.Event.ON_STOP
        )
    }
}
