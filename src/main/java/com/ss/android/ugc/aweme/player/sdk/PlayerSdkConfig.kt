/*
 * Holds an optional SimBUConfig that is always null, beside an empty companion object.
 */
package com.ss.android.ugc.aweme.player.sdk

import com.ss.android.ugc.playerkit.exp.model.SimBUConfig

class PlayerSdkConfig {
    companion object {
    }
    val config: SimBUConfig? = null
}
