package com.fenleza.business.profile.tabs.creation.model

import com.bytedance.flow.butterfly.feed.cache.CommonFeedCardListCache

/**
 * The signed-in user's creation tab list, stored per account by the feed card list cache under
 * the creation tab's scene, so the tab shows the last fetched page before its own request returns.
 */
object ProfileCreationTabCache {
    const val SCENE = "profile_creation_tab"

    var feedModel: CommonFeedCardListCache? = CommonFeedCardListCache(SCENE)
}
