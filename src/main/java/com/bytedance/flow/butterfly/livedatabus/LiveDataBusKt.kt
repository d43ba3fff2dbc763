/*
 * Entry points that address the bus by event class. Each one looks up the class's channel through
 * LiveDataBus.with and then observes, removes or posts on that channel.
 */
package com.bytedance.flow.butterfly.livedatabus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T : Any> Class<T>.observe2(owner: LifecycleOwner, observer: Observer<in T>) {
    LiveDataBus.getInstance().with(this).observe(owner, observer)
}

/**
 * Unlike observe2, the observer keeps receiving while the owner is stopped. It is subscribed when
 * the lifecycle observer is built and removed at ON_DESTROY.
 */
fun <T : Any> Class<T>.observeAutoClear(
    owner: LifecycleOwner,
    sticky: Boolean = false,
    observer: Observer<in T>
) {
    owner.lifecycle.addObserver(
        ClearUselessEventObserver(
            targetClass = this,
            targetObserver = observer,
            sticky = sticky
        )
    )

}

fun <T : Any> Class<T>.observeForever2(observer: Observer<in T>) {
    LiveDataBus.getInstance().with(this).observeForever(observer)
}

fun Any.postEvent() {
    // Uses the value's runtime class. A subclass instance posts on the subclass's channel, so
    // observers of its superclass do not hear it.
    LiveDataBus.getInstance().with(this.javaClass).post(this)
}

fun <T : Any> Class<T>.removeObserver2(observer: Observer<in T>) {
    LiveDataBus.getInstance().with(this).removeObserver(observer)
}

/** [observe2] in the call form its callers use: the event's class first. */
fun <T : Any> observeEvent(clazz: Class<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    clazz.observe2(owner, observer)

/** [Class.observeAutoClear] in the call form its callers use: the event's class first. */
fun <T : Any> observeAutoClear(clazz: Class<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    clazz.observeAutoClear(owner, false, observer)
