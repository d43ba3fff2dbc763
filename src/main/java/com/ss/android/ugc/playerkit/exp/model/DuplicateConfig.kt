/*
 * Three duplicate-call flags unpacked from bits 0 to 2 of an int. For example, 6 sets setVolume
 * and setPlaybackParams to true.
 */
package com.ss.android.ugc.playerkit.exp.model

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

data class DuplicateConfig(
    val checkOption: Boolean,
    val setVolume: Boolean,
    val setPlaybackParams: Boolean,
) {

    companion object {
        /**
         * Builds a fresh instance from the setting on every access, so it follows the current
         * value.
         */
        @JvmStatic
        val default: DuplicateConfig
            get() {
                return DuplicateConfig(PlayerSettingCenter.disableDuplicateConfig)
            }
    }

    private constructor(value: Int) : this(
        checkOption = isBitSet(value, 0),
        setVolume = isBitSet(value, 1),
        setPlaybackParams = isBitSet(value, 2)
    )
}
