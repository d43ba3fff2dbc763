/*
 * Holds one lazily created feed card list cache named inspire_tab, made on the first getFeedCache
 * call and shared afterwards.
 */
package com.fenleza.business.home.inspire.cache

import com.bytedance.flow.butterfly.feed.cache.CommonFeedCardListCache

object InspireCacheHolder {
    private val feedCacheLazy: CommonFeedCardListCache? by lazy {
        CommonFeedCardListCache("inspire_tab")
    }

    fun getFeedCache(): CommonFeedCardListCache? {
        return feedCacheLazy
    }
}
