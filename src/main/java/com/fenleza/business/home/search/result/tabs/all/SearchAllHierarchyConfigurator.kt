package com.fenleza.business.home.search.result.tabs.all

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object SearchAllHierarchyConfigurator : (NamedDataHolder<AssemHierarchyData>) -> Unit {
    override fun invoke(hierarchyData: NamedDataHolder<AssemHierarchyData>) {
        // Search results use this list config: follow emphasis off, reported globally, under the
        // profile scene "search_result" (as the artwork tab's).
        hierarchyData.data = FeedCardListConfig(
            emphasizeFollowOnItemCard = false,
            mobIsReportGlobal = true,
            mobProfileScene = "search_result"
        )
        // The data is registered under the name "list_config".
        hierarchyData.setName("list_config")
    }
}
