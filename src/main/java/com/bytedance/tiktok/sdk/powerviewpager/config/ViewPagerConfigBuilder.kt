/*
 * Holds pager settings read by the facades. Only offscreenPageLimit, scrollable and loop can be
 * written from outside; every other field keeps its default unless set inside this class.
 */
package com.bytedance.tiktok.sdk.powerviewpager.config

import com.bytedance.ies.powerlist.page.config.OptimizeAbility
import java.util.concurrent.Executor

open class ViewPagerConfigBuilder {
    /**
     * -1 means unset. The facades apply only values above zero to ViewPager2, so 0 or a negative
     * value leaves the pager's own limit in place.
     */
    var offscreenPageLimit: Int = -1
    var maxCachedPages: Int = 0
        private set
    var scrollable: Boolean = true
    var saveState: Boolean = false
        private set
    var preload: Boolean = false
        private set
    var primaryExecutor: Executor? = null
        private set
    var secondaryExecutor: Executor? = null
        private set
    var optimizeAbility: OptimizeAbility? = null
        private set
    var bizTag: String? = null
        private set
    var loop: Boolean = true
    var lazyLoad: Boolean = false
        private set
}
