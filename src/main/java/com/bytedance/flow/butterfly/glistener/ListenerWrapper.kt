package com.bytedance.flow.butterfly.glistener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ListenerWrapper<Listener>(
        private val listenerWrappers: MutableMap<Listener, ListenerWrapper<Listener>>,
        private val owner: LifecycleOwner?,
        private val listener: Listener
) : DefaultLifecycleObserver {

    init {
        owner?.lifecycle?.addObserver(this)
    }

    /**
     * On owner destruction, unregister this observer and drop the listener from the shared map so
     * dispatch skips it, unless it was added again since: then its entry is another wrapper's.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.owner?.lifecycle?.removeObserver(this)
        listenerWrappers.remove(listener, this)
    }
}
