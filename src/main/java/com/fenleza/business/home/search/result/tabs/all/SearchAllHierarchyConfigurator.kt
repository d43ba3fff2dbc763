package com.fenleza.business.home.search.result.tabs.all

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object SearchAllHierarchyConfigurator : (NamedDataHolder<AssemHierarchyData>) -> Unit {
    override fun invoke(hierarchyData: NamedDataHolder<AssemHierarchyData>) {
        // Search results use this list config with preload disabled and noStore set, traced as
        // "search_result".
        hierarchyData.data = FeedCardListConfig(
            enablePreload = false,
            noStore = true,
            traceLabel = "search_result"
        )
        // The data is registered under the name "list_config".
        hierarchyData.name = "list_config"
    }
}
