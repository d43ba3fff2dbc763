/*
 * Supplies a ViewPager2 with one fragment per bottom tab, using the tab list from MainTabManager.
 * createFragment turns each tab item into its fragment and records a weak reference to it under
 * its position. The notice and profile tabs come from IProfileService, with a blank Fragment when
 * that service is absent. getCachedFragment and findHomeTabAt read those references back, while
 * indexOfTab and getTabItem convert between tab ids and positions over the same list.
 */
package com.fenleza.business.home.main.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenleza.business.home.creation.tab.CreationTabFragmentV2
import com.fenleza.business.home.followtab.FollowTabFragment
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.inspire.InspireTabFragment
import com.fenleza.business.home.main.landing.MainTabManager
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.utils.getOrDefaultCompat
import com.bytedance.news.common.service.manager.a.KtServiceManager
import java.lang.ref.WeakReference

class MainTabFragmentStateAdapter(fragment: MainContainerFragment) : FragmentStateAdapter(fragment) {
    /**
     * The list is fetched on first access and then kept, so the item count never follows later
     * changes in MainTabManager.
     */
    private val tabsLazy = lazy { MainTabManager.getBottomTabs() }
    private val tabs: List<MainTabItem> by tabsLazy

    /**
     * Weak references let destroyed fragments be collected, and a position that is created again
     * overwrites its entry.
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position gets an empty Fragment instead of throwing.
        val tab = tabs.getOrNull(position) ?: return Fragment()
        return when (tab) {
            MainTabItem.TAB_HOME -> HomeTabFragment()
            MainTabItem.TAB_CREATION ->
                CreationTabFragmentV2.newInstance(shouldShowSuccessGuide = false)

            MainTabItem.TAB_NOTICE -> {
                KtServiceManager.getService(IProfileService::class)?.getNoticeTabFragment()
                    ?: Fragment()
            }

            MainTabItem.TAB_MY -> KtServiceManager.getService(IProfileService::class)?.getProfileTabFragment()
                ?: Fragment()

            MainTabItem.TAB_FOLLOW -> FollowTabFragment()
            MainTabItem.TAB_INSPIRE -> InspireTabFragment()
            MainTabItem.TAB_TOOLS -> Fragment()
            else -> Fragment()
        }.also { fragment ->
            fragmentRefs[position] = WeakReference(fragment)
        }
    }

    fun indexOfTab(tabId: String): Int {
        // Gives -1 when no tab has this id.
        return tabs.indexOfFirst { it.tabId == tabId }
    }

    fun getTabItem(index: Int) = tabs.getOrNull(index)

    fun findHomeTabAt(index: Int): MainTabCallback? {
        // Null when nothing was created at this index, the fragment was collected, or it is not a
        // MainTabCallback.
        return getCachedFragment(index) as? MainTabCallback
    }

    fun getCachedFragment(index: Int): Fragment? {
        val key = index
        return fragmentRefs.getOrDefaultCompat(key, null)?.get()
    }
}
