package com.bytedance.flow.butterfly.livedatabus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * One event type's channel on the bus. An observer sees only the events posted after it joined,
 * unless it asks for the sticky one (the last event posted before it joined).
 */
class LiveDataEvent<T : Any> : MutableLiveData<T>() {

    /** The caller's observers and the wrappers that observe in their place. */
    internal val observerMap = ConcurrentHashMap<Observer<in T>, ObserverWrapper<T>>()

    /** How many events were set; a wrapper delivers only those set after it was made. */
    @Volatile
    internal var version = 0
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setValue(value: T) {
        // A caller off the main thread (the group photo's accept sets it from its IO coroutine) hands it to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) return postValue(value)
        version++
        super.setValue(value)
    }

    /** Sets the event now on the main thread, or hands it to the main thread from any other. */
    fun post(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer, false)
    }

    /** Observes while [owner] is active; a sticky observer also gets the last event posted before. */
    fun observe(owner: LifecycleOwner, observer: Observer<in T>, sticky: Boolean) {
        val wrapper = ObserverWrapper(observer, this, sticky)
        observerMap[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        observeForever(observer, false)
    }

    fun observeForever(observer: Observer<in T>, sticky: Boolean) {
        val action = AddObserverAction(observer, this, sticky)
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post { action() }
    }

    internal fun observe(wrapper: ObserverWrapper<T>) {
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = observerMap.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    class ObserverWrapper<T : Any>(
        private val observer: Observer<in T>,
        private val event: LiveDataEvent<T>,
        private val sticky: Boolean
    ) : Observer<T> {
        private val startVersion = event.version

        override fun onChanged(value: T) {
            if (sticky || event.version > startVersion) observer.onChanged(value)
        }
    }
}
