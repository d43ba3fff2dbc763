package com.fenleza.business.home.inspire

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object InspireListConfigInitializer : (NamedDataHolder<AssemHierarchyData>) -> Unit {

    /**
     * Stores the feed list config with refresh and load-more both enabled. The data is then named
     * "list_config" for lookup.
     */
    override fun invoke(holder: NamedDataHolder<AssemHierarchyData>) {
        holder.setData(
            FeedCardListConfig(
                enableRefresh = true,
                enterFrom = "community",
                enableLoadMore = true,
                pageName = "idea_plaza",
            )
        )
        holder.setName("list_config")
    }
}
