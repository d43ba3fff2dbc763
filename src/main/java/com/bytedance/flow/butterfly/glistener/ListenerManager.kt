/*
 * Keeps a concurrent map from each observer to a wrapper that drops it when its lifecycle owner is
 * destroyed, and passes every dispatched value to all current observers on the main thread. Calls
 * from other threads are posted to the main dispatcher, so those observers are notified later.
 */
package com.bytedance.flow.butterfly.glistener

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ListenerManager<Data, Listener : Observer<Data>> {

    private val wrappers = ConcurrentHashMap<Listener, ListenerWrapper<Listener>>()

    fun addListener(owner: LifecycleOwner?, listener: Listener) {
        // Adding the same listener again replaces its wrapper, and the earlier wrapper's removal
        // on destroy then leaves this newer entry in place.
        wrappers[listener] = ListenerWrapper(wrappers, owner, listener)
    }

    fun removeListener(listener: Listener) {
        wrappers.remove(listener)
    }

    fun dispatch(data: Data) {
        runOnUIThread {
            wrappers.keys.forEach { listener ->
                listener.onChanged(data)
            }
        }
    }

    private fun runOnUIThread(function: () -> Unit) {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            GlobalScope.launch(Dispatchers.Main) {
                function()
            }
        } else {
            function()
        }
    }
}
