/*
 * Sampling settings fixed at a 10000 update interval with observe mode off.
 */
package com.ss.android.ugc.playerkit.exp.model

class SampleSignal {
    val updateInterval: Int = 10000

    val observeMode: Boolean = false

    override fun toString(): String {
        return "updateInterval-$updateInterval, observerMode-$observeMode"
    }
}
