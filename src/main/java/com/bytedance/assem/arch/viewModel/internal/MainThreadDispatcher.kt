/*
 * Runs a subscriber so that, unless the policy enables async delivery, the value reaches it on the
 * main thread. It runs inline when already there and is otherwise posted to the main handler. With
 * async enabled the subscriber runs on whatever thread invoked the dispatcher. DispatchRunnable
 * captures the value at call time, so a posted delivery gets the value it was given, not a later
 * one.
 */
package com.bytedance.assem.arch.viewModel.internal

import com.bytedance.assem.arch.viewModel.util.MainThread
import com.bytedance.assem.arch.viewModel.DeliveryPolicy

/**
 * Delivers values on the main thread unless the policy allows asynchronous delivery.
 */
internal class MainThreadDispatcher<T>(
    private val config: DeliveryPolicy<T>,
    private val subscriber: (T) -> Unit
) : (T) -> Unit {
    override fun invoke(value: T) {
        if (!config.isEnableAsync) {
            val dispatch = DispatchRunnable(subscriber, value)
            if (MainThread.isMainThread()) {
                dispatch.invoke()
            } else {
                MainThread.handler().post(Runnable(dispatch))
            }
        } else {
            subscriber.invoke(value)
        }
    }

    class DispatchRunnable<T>(
        private val function: (T) -> Unit,
        private val value: T
    ) : () -> Unit {
        override fun invoke() {
            function(value)
        }
    }
}
