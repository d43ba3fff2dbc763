/*
 * Maps a ViewPagerConfigBuilder onto a fresh PageConfig for the cell pager. offscreenPageLimit is
 * not carried over; the facade sets it on ViewPager2 directly.
 */
package com.bytedance.tiktok.sdk.powerviewpager.config

import com.bytedance.ies.powerlist.page.config.PageConfig

object ViewPagerConfigConverter {
    fun toPowerConfig(configBuilder: ViewPagerConfigBuilder): PageConfig {
        return PageConfig()
            .maxCachedPages(configBuilder.maxCachedPages)
            .scrollable(configBuilder.scrollable)
            .saveState(configBuilder.saveState)
            .preload(configBuilder.preload)
            .loop(configBuilder.loop)
            .lazyLoad(configBuilder.lazyLoad)
            .apply { configBuilder.primaryExecutor?.let { primaryExecutor(it) } }
            .apply { configBuilder.secondaryExecutor?.let { secondaryExecutor(it) } }
            .apply { configBuilder.optimizeAbility?.let { optimizeAbility(it) } }
            .apply { configBuilder.bizTag?.let { bizTag(it) } }
    }
}
