/*
 * Runs blocks and LiveData calls on the main thread. A block runs at once when the caller is on
 * the main thread; otherwise it is posted to one shared main-looper Handler. Whichever way it
 * runs, a throwable from it is reported rather than thrown. The object MainThreadUtils forwards to
 * the same functions.
 */
package com.bytedance.flow.butterfly.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.services.apm.api.ApmErrorReporter

/**
 * Created once, the first time this file's class is loaded; it is bound to the main looper
 * whatever thread does that.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun postDelayed(delay: Long, block: () -> Unit) {
    // The delay is in milliseconds.
    mainHandler.postDelayed({ runDelayedBlock(block) }, delay)
}

fun <T> LiveData<T>.observeForever(observer: Observer<T>) {
    // Member functions take precedence over extensions, so this calls LiveData's own method
    // instead of recursing.
    runOnMainThread { this.observeForever(observer) }
}

fun <T> LiveData<T>.removeObserver(observer: Observer<T>) {
    runOnMainThread { this.removeObserver(observer) }
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: Observer<T>) {
    runOnMainThread { this.observe(owner, observer) }
}

fun <T> MutableLiveData<T>.setValueSafely(value: T?) {
    // On the main thread the value is set synchronously. Off it, postValue is used, and several
    // posts made before the main thread runs deliver only the last value.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

fun runOnMainThread(block: () -> Unit) {
    // Code on the main thread runs before this returns; code from other threads runs later, after
    // messages already queued.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        try {
            block()
        } catch (e: Throwable) {
            ApmErrorReporter.report(e)
        }
    } else {
        mainHandler.post { runPostedBlock(block) }
    }
}

private fun runPostedBlock(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        ApmErrorReporter.report(e)
    }
}

private fun runDelayedBlock(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        ApmErrorReporter.report(e)
    }
}

fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, observer: Observer<T>) {
    runOnMainThread { this.observe(owner, observer) }
}

fun <T> LiveData<T>.observeForeverSafely(observer: Observer<T>) {
    runOnMainThread { this.observeForever(observer) }
}

fun <T> LiveData<T>.removeObserverSafely(observer: Observer<T>) {
    runOnMainThread { this.removeObserver(observer) }
}

/**
 * The same helpers, for callers that name them through MainThreadUtils.
 */
object MainThreadUtils {
    fun runOnMainThread(block: () -> Unit) = com.bytedance.flow.butterfly.utils.runOnMainThread(block)

    fun postDelayed(timeMillis: Long, block: () -> Unit) = com.bytedance.flow.butterfly.utils.postDelayed(timeMillis, block)

    fun <T> setValueSafely(liveData: MutableLiveData<T>, value: T?) = liveData.setValueSafely(value)

    /**
     * Both observe and observeSafely take the same path.
     */
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = liveData.observeSafely(owner, observer)

    fun <T> observeSafely(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) = liveData.observeSafely(owner, observer)

    fun <T> observeForever(liveData: LiveData<T>, observer: Observer<T>) = liveData.observeForeverSafely(observer)
}
