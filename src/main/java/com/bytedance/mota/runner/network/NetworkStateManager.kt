/*
 * Holds one network state for the whole process and a list of listeners that can be added and
 * removed from any thread. isAvailable is true only in the AVAILABLE state, so UNKNOWN, FAKE and
 * NOT_AVAILABLE all count as unavailable.
 */
package com.bytedance.mota.runner.network

import java.util.concurrent.CopyOnWriteArrayList

object NetworkStateManager {
    enum class NetworkState {
        NOT_AVAILABLE, FAKE, AVAILABLE, UNKNOWN
    }

    interface NetworkStateListener {
    }

    private var state = NetworkState.UNKNOWN

    private val listeners = CopyOnWriteArrayList<NetworkStateListener>()

    fun addListener(listener: NetworkStateListener) {
        listeners.add(listener)

    }

    fun removeListener(listener: NetworkStateListener) {
        listeners.remove(listener)
    }

    fun isAvailable(): Boolean {
        return state == NetworkState.AVAILABLE
    }
}
