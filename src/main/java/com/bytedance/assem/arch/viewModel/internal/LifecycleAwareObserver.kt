package com.bytedance.assem.arch.viewModel.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.reused.optimize.ReusedController
import com.bytedance.assem.arch.viewModel.util.MainThread
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * Delivers values only while the owner is at least STARTED. A value that comes while it is not is
 * held (the latest one) and delivered when the owner starts again, unless the subscription
 * flushes. The observer disposes itself when the owner is destroyed.
 *
 * @param keepLast hold the latest value while inactive
 * @param shouldNotify deliver the held value again on every restart, not only once
 */
internal class LifecycleAwareObserver<T>(
    private val owner: LifecycleOwner,
    private val keepLast: Boolean,
    private val shouldNotify: Boolean,
    private val reusedController: ReusedController?,
    private val subscriber: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onDisposed: (Disposable) -> Unit
) : AtomicReference<Disposable>(), Observer<T>, Disposable, LifecycleEventObserver {

    private var pending: T? = null
    private var hasPending = false
    private var lastDelivered: T? = null

    private val isActive: Boolean
        get() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun onSubscribe(d: Disposable) {
        if (DisposableHelper.setOnce(this, d)) {
            runOnMain { owner.lifecycle.addObserver(this) }
        }
    }

    override fun onNext(t: T & Any) {
        if (isDisposed) return
        if (isActive) {
            deliver(t)
        } else if (keepLast) {
            pending = t
            hasPending = true
        }
    }

    private fun deliver(t: T) {
        lastDelivered = t
        try {
            subscriber(t)
        } catch (e: Exception) {
            onError(e)
        }
    }

    override fun onError(e: Throwable) {
        if (!isDisposed) {
            dispose()
            onError.invoke(e)
        }
    }

    override fun onComplete() {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (hasPending) {
                    val value = pending
                    pending = null
                    hasPending = false
                    @Suppress("UNCHECKED_CAST")
                    deliver(value as T)
                } else if (shouldNotify && lastDelivered != null) {
                    @Suppress("UNCHECKED_CAST")
                    deliver(lastDelivered as T)
                }
            }
            Lifecycle.Event.ON_DESTROY -> dispose()
            else -> Unit
        }
    }

    override fun dispose() {
        if (DisposableHelper.dispose(this)) {
            runOnMain { owner.lifecycle.removeObserver(this) }
            onDisposed(this)
        }
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())

    private fun runOnMain(task: () -> Unit) {
        if (MainThread.isMainThread()) task() else MainThread.handler().post(task)
    }
}
