package com.ss.android.ugc.aweme.player.sdk.windowfocus

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps, weakly, who listens for the app window's focus (the audio focus of the plays). */
class WindowFocusManager {
    private val listeners = CopyOnWriteArrayList<WeakReference<Any>>()

    fun addListener(listener: WeakReference<Any>) {
        listeners.removeAll { it.get() == null }
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: WeakReference<Any>) {
        listeners.remove(listener)
    }
}
