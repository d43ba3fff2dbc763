package com.fenleza.business.home.topic.detail.fragment

import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.R
import com.fenleza.business.home.topic.detail.assem.TopicDetailNewListAbility
import com.fenleza.business.home.topic.detail.assem.TopicDetailNewListAssem
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.provider.providerScope

/**
 * The "latest" tab's page. Every list callback is forwarded to the TopicDetailNewListAbility in this fragment's provider
 * scope. Each call does nothing if that ability is not found.
 */
class TopicNewFragment : AbsTopicListFragment() {

    override fun getLayoutId(): Int = R.layout.topic_new_list_fragment

    override fun setupList() {
        // Registers a FeedCardListConfig named "list_config" with the topic hidden and scene
        // "topic", then mounts the latest list assem in new_list_container.
        this.assemble {
            hierarchyData(this@TopicNewFragment) {
                data = FeedCardListConfig(
                    showTopic = false,
                    mobProfileScene = "topic"
                )
                setName("list_config")
            }
            uiContentAssem(this@TopicNewFragment) {
                assemClass(TopicDetailNewListAssem::class)
                containerId(R.id.new_list_container)
            }
        }
    }

    override fun onPageSelected() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.onPageSelected()
    }

    override fun onPageUnselected() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.onPageUnselected()
    }

    override fun onPageExited() {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.onPageExited()
    }

    /**
     * Suspends only while the found ability handles the click, and returns at once if none exists.
     */
    override suspend fun addItemWithTransitionAnim(artwork: Artwork, element: SourceAnimElement, longClick: Boolean) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.addItemWithTransitionAnim(artwork, element, longClick)
    }

    override suspend fun addItem(artwork: Artwork) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.addItem(artwork)
    }

    /**
     * A null id is passed through unchanged.
     */
    override fun updateAnimator(id: Long?, enableAnimator: Boolean) {
        AssemProviderUtils.findAbility(providerScope(), TopicDetailNewListAbility::class.java, null)?.updateAnimator(id, enableAnimator)
    }

    companion object {
        fun newInstance() = TopicNewFragment()
    }
}
