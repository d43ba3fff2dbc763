/*
 * Holds two CPU core binding flags, with a shared default unpacked from an int setting and
 * equality based on both flags.
 */
package com.ss.android.ugc.playerkit.exp.model

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

class BindCpuCoreConfig(
    val bindBigCoreWhenPrepare: Boolean = false,
    val resetCoreWhenStop: Boolean = false,
) {
    companion object {
        /**
         * Read once when the companion is first used, so later setting changes do not alter it.
         * For example, 3 sets both flags to true, and 2 sets only resetCoreWhenStop.
         */
        private val DEFAULT = PlayerSettingCenter.bindCpuCoreConfig.let { intValue ->
            BindCpuCoreConfig(isBitSet(intValue, 0), isBitSet(intValue, 1))
        }

        val defaultConfig: BindCpuCoreConfig
            get() = DEFAULT
    }

    override fun toString(): String {
        return "BindCpuCoreConfig(bindBigCoreWhenPrepare=$bindBigCoreWhenPrepare, resetCoreWhenStop=$resetCoreWhenStop)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindCpuCoreConfig) return false

        if (bindBigCoreWhenPrepare != other.bindBigCoreWhenPrepare) return false
        if (resetCoreWhenStop != other.resetCoreWhenStop) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with both flags true, the hash is 31*1+1 = 32, and equal configs always hash
        // alike.
        var result = if (bindBigCoreWhenPrepare) 1 else 0
        result = 31 * result + if (resetCoreWhenStop) 1 else 0
        return result
    }
}
