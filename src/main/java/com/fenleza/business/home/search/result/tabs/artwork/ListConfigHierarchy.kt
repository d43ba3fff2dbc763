/*
 * Fills the given hierarchy data holder with a FeedCardListConfig for search results and names it
 * list_config. The config turns follow emphasis on item cards off, sets the profile scene to
 * search_result and turns global reporting on.
 */
package com.fenleza.business.home.search.result.tabs.artwork

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object ListConfigHierarchy : (NamedDataHolder<AssemHierarchyData>) -> Unit {
    private fun configure(hierarchyData: NamedDataHolder<AssemHierarchyData>) {
        hierarchyData.data = (
            FeedCardListConfig(
                emphasizeFollowOnItemCard = false,
                mobProfileScene = "search_result",
                mobIsReportGlobal = true
            )
        )
        hierarchyData.setName("list_config")
    }

    override fun invoke(hierarchyData: NamedDataHolder<AssemHierarchyData>) = configure(hierarchyData)
}
