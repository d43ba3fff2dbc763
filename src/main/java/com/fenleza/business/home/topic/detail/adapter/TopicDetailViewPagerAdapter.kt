/*
 * Supplies the ViewPager2 pages for the popular and latest tabs and remembers each created page,
 * so callers can reach it later by position or tab id. createFragment builds a page and stores a
 * weak reference to it. The lookups read that map and return null if the page was never created or
 * has been collected.
 */
package com.fenleza.business.home.topic.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenleza.business.home.R
import com.fenleza.business.home.topic.detail.fragment.TopicHotFragment
import com.fenleza.business.home.topic.detail.fragment.TopicListAbility
import com.fenleza.business.home.topic.detail.fragment.TopicNewFragment
import com.bytedance.flow.butterfly.util2.context
import java.lang.ref.WeakReference

class TopicDetailViewPagerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifeCycle) {
    // Weak references to created fragments, keyed by page position
    private val fragmentRefs = mutableMapOf<Int, WeakReference<TopicListAbility?>>()
    /**
     * List order sets page positions: 0 is popular and 1 is latest. Titles are read from resources
     * once, when the adapter is built.
     */
    private val tabs = listOf(
        TopicDetailViewPagerItem(
            "popular",
            context().getString(R.string.topic_community_hot_tab_title)
        ),
        TopicDetailViewPagerItem(
            "latest",
            context().getString(R.string.topic_community_new_tab_title)
        )
    )

    fun getTab(position: Int): TopicDetailViewPagerItem? = tabs.getOrNull(position)

    fun getCachedFragment(position: Int?): TopicListAbility? =
        position?.let { fragmentRefs[it]?.get() }

    fun getFragmentByTabId(tabId: String?): TopicListAbility? {
        if (tabId == null) return null
        // An unknown id gives -1, which is never a map key, so the result is null.
        val position = tabs.indexOfFirst { it.tabId == tabId }
        val fragment = getCachedFragment(position)
        return fragment
    }

    override fun createFragment(position: Int): Fragment {
        val tabId = tabs.getOrNull(position)?.tabId
        val fragment = when (tabId) {
            "popular" -> TopicHotFragment.newInstance()
            "latest" -> TopicNewFragment.newInstance()
            else -> Fragment()
        }
        // A recreated page replaces the earlier entry for its position. A page that is not a
        // TopicListAbility is stored as an empty reference.
        fragmentRefs[position] = WeakReference(fragment as? TopicListAbility)
        return fragment
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
