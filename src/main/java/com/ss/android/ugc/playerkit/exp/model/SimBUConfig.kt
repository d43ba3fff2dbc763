/*
 * Mutable holder of four options, defaulting to false or zero.
 */
package com.ss.android.ugc.playerkit.exp.model

class SimBUConfig {
    var psmv3: Boolean = false
    var threadPoolInitStrategy: Int = 0
    var recyclerType: Int = 0
    var asyncMode: Boolean = false
}
