/*
 * Holds one play's ssid, its optional lookup key and its player state manager, and prints all
 * three for logs.
 */
package com.ss.android.ugc.aweme.simreporterdt

class ReportSession(
    val ssid: String,
    val key: String?,
    psm: PlayerStateManager
) {

    val stateManager: PlayerStateManager = psm

    override fun toString(): String {
        return "key $key, ssid $ssid, $stateManager"
    }
}
