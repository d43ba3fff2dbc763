package com.bytedance.otis.ultimate.inflater.compat.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.frameworks.apm.trace.MethodCollector

class AndroidXLifecycleOwner : LifecycleObserver, LifecycleAware {

    private var inflaters: MutableList<LifecycleInflater> = mutableListOf()

    /**
     * Unbinds every inflater from this owner and empties the list, so a repeated event unbinds
     * nothing. Does nothing if no inflater was added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        MethodCollector.i(15529)
        inflaters.forEach { it.unbind(this) }
        inflaters.clear()
        MethodCollector.o(15529)
    }
}
