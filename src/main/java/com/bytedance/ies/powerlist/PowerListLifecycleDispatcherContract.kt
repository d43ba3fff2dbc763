/*
 * Lifecycle owners backed by their own LifecycleRegistry and the PowerLifecycleCallbacks hooks;
 * the nested dispatcher pairs each registry event with its hook, and PowerCell and PowerChunk
 * route their state changes and getLifecycle through it.
 */
package com.bytedance.ies.powerlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

interface PowerListLifecycleDispatcherContract :
    LifecycleOwner, PowerLifecycleCallbacks {
    val lifecycleRegistry: LifecycleRegistry

    // 推进 lifecycleRegistry 的状态，并回调对应的生命周期方法
    object LifecycleDispatcher {
        /**
         * The registry moves before the hook runs, so a hook reading lifecycle.currentState sees
         * the new state, e.g. CREATED inside notifyCreated.
         */
        fun createLifecycle(contract: PowerListLifecycleDispatcherContract): Unit = contract.run {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            notifyCreated()
        }

        fun startLifecycle(contract: PowerListLifecycleDispatcherContract): Unit = contract.run {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            onStarted()
        }

        fun resumeLifecycle(
            contract: PowerListLifecycleDispatcherContract,
            isVisible: Boolean
        ): Unit = contract.run {
            // isVisible is only passed on to onVisibilityChanged; the registry reaches RESUMED
            // whatever its value.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            onVisibilityChanged(isVisible)
        }

        fun pauseLifecycle(contract: PowerListLifecycleDispatcherContract): Unit = contract.run {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            onPaused()
        }

        fun stopLifecycle(contract: PowerListLifecycleDispatcherContract): Unit = contract.run {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            onStopped()
        }

        fun destroyLifecycle(contract: PowerListLifecycleDispatcherContract): Unit = contract.run {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            onDestroyed()
        }

        /**
         * Returns the contract's own registry, not the owner it may observe.
         */
        fun getLifecycle(contract: PowerListLifecycleDispatcherContract): Lifecycle =
            contract.lifecycleRegistry
    }
}
