package com.fenleza.business.home.topic.detail.fragment

import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.topic.detail.assem.TopicDetailHotListAbility
import com.fenleza.business.home.topic.detail.assem.TopicDetailHotListAssem
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.provider.providerScope

/**
 * Every list callback is forwarded to the TopicDetailHotListAbility in this fragment's provider
 * scope. Each call does nothing if that ability is not found.
 */
class TopicHotFragment : AbsTopicListFragment() {



    override fun setupList() {
        // Registers a FeedCardListConfig named "list_config" with the topic hidden and scene
        // "topic", then mounts the hot list assem in hot_list_container.
        this.assemble {
            hierarchyData(this@TopicHotFragment) {
                data = FeedCardListConfig(
                    showTopic = false,
                    mobProfileScene = "topic"
                )
                name = "list_config"
            }
            uiContentAssem(this@TopicHotFragment) {
                assemb(TopicDetailHotListAssem::class)
                elementId = HomeResources.ViewIds.hot_list_container
            }
        }
    }

    override fun onPageSelected() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.onPageSelected()
    }

    override fun onPageUnselected() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.onPageUnselected()
    }

    override fun onPageExited() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.onPageExited()
    }

    /**
     * Suspends only while the found ability handles the click, and returns at once if none exists.
     */
    override suspend fun dispatchArtworkClick(artwork: Artwork, element: SourceAnimElement?, longClick: Boolean) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.dispatchArtworkClick(artwork, element, longClick)
    }

    override suspend fun dispatchArtwork(artwork: Artwork) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.dispatchArtwork(artwork)
    }

    /**
     * A null index is passed through unchanged.
     */
    override fun updateHotItem(index: Long?, isInfoOnly: Boolean) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailHotListAbility::class.java, null)?.updateHotItem(index, isInfoOnly)
    }

    companion object {
        fun newInstance() = TopicHotFragment()
    }
}
