/*
 * Reads two minimum pager slide times from settings, one for pre-render and one for the
 * non-pre-render case, and records the latest slide time for each case separately.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

object PagerSlideTiming {

    /**
     * Read once, when the object is first initialized.
     */
    private val minPreRenderSlideTime =
        PlayerSettingCenter.getPagerSlideMinTimeWhenPreRender()

    private val minNotPreRenderSlideTime =
        PlayerSettingCenter.getPagerSlideMinTimeWhenNotPreRender()

    private var lastPreRenderTime: Long = 0

    private var lastNotPreRenderTime: Long = 0

    /**
     * The flag picks which of the two last-time fields is overwritten.
     */
    fun setSlideTime(isPreRender: Boolean, time: Long) {
        if (isPreRender) {
            lastPreRenderTime = time
        } else {
            lastNotPreRenderTime = time
        }
    }

}
