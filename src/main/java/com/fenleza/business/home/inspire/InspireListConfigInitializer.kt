package com.fenleza.business.home.inspire

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object InspireListConfigInitializer : (NamedDataHolder<AssemHierarchyData>) -> Unit {

    /**
     * Stores the feed list config: follow emphasis on, recommended from "community", reported
     * globally, under the profile scene "idea_plaza". The data is then named "list_config" for
     * lookup.
     */
    override fun invoke(holder: NamedDataHolder<AssemHierarchyData>) {
        holder.data = (
            FeedCardListConfig(
                emphasizeFollowOnItemCard = true,
                mobRecommendFrom = "community",
                mobIsReportGlobal = true,
                mobProfileScene = "idea_plaza",
            )
        )
        holder.setName("list_config")
    }
}
