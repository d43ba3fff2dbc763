package com.bytedance.assem.arch.viewModel.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.reused.optimize.ReusedController
import com.bytedance.assem.arch.viewModel.util.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The shared observer of the warmup path, bound to a lifecycle: its deliveries are flushed at
 * once while the owner is started, held while it is stopped and flushed when it starts again;
 * the owner's destruction disposes it.
 */
internal class LifecycleAwareObserverNew<S>(
    private val owner: LifecycleOwner,
    private val reusedController: ReusedController?
) : DeliveryObserver<S>(), LifecycleEventObserver {

    override val initial = AtomicBoolean(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

    init {
        if (MainThread.isMainThread()) {
            owner.lifecycle.addObserver(this)
        } else {
            MainThread.handler().post { owner.lifecycle.addObserver(this) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                initial.set(true)
                forEachDelivery { it.flush(false) }
            }
            Lifecycle.Event.ON_STOP -> initial.set(false)
            Lifecycle.Event.ON_DESTROY -> {
                owner.lifecycle.removeObserver(this)
                dispose()
            }
            else -> Unit
        }
    }
}
