package com.ss.android.ugc.playerkit.exp.model

/** A signal read at the moment it is asked for, not sampled on an interval. */
class RealtimeSignal {
    val observeMode: Boolean = false

    override fun toString(): String {
        return "observerMode-$observeMode"
    }
}
