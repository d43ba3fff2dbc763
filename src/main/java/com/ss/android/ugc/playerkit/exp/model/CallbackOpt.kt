/*
 * Callback flags unpacked from an int: bit 0 gives enableSurfaceUpdateOpt, bit 1 gives
 * deleteDuplicateProgressChange.
 */
package com.ss.android.ugc.playerkit.exp.model

data class CallbackOpt internal constructor(
    val enableSurfaceUpdateOpt: Boolean,
    val deleteDuplicateProgressChange: Boolean,
) {
    internal constructor(value: Int) : this(
        enableSurfaceUpdateOpt = isBitSet(value, 0),
        deleteDuplicateProgressChange = isBitSet(value, 1)
    )
}
