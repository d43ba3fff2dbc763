/*
 * Groups an enable flag, an optional mainFeed config and a non-null default.
 */
package com.ss.android.ugc.playerkit.exp.model

internal class SimBUContainerConfig {
    var enable = false
    var mainFeed: SimBUConfig? = null
    var default: SimBUConfig = SimBUConfig()
}
