/*
 * Fills a named hierarchy-data holder with the follow tab's list configuration. The configuration
 * marks the card list as the follow feed with tag "follow" and is stored under the name
 * "list_config".
 */
package com.fenleza.business.home.followtab

import com.bytedance.assem.arch.core.NamedDataHolder
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

internal object HierarchyDataConfigurer :
    (NamedDataHolder<AssemHierarchyData>) -> Unit {
    override fun invoke(
        holder: NamedDataHolder<AssemHierarchyData>
    ) {
        val dataHolder = holder as NamedDataHolder<AssemHierarchyData>
        dataHolder.data = getFollowConfig()
        dataHolder.setName("list_config")
    }

    private fun getFollowConfig(): FeedCardListConfig = FeedCardListConfig(
        false,
        isFollowFeed = true,
        cardListTag = "follow"
    )
}
