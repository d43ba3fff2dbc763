/*
 * Supplies the home tab pager with one fragment per secondary tab from MainTabManager, picking the
 * fragment class by tab item and keeping weak references so callers can reach created pages by
 * position. Positions map one to one onto the tab list read at construction.
 */
package com.fenleza.business.home.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.fenleza.business.home.creation.tab.CreationTabFragmentV2
import com.fenleza.business.home.followtab.FollowTabFragment
import com.fenleza.business.home.inspire.InspireTabFragment
import com.fenleza.business.home.main.landing.MainTabManager
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.bytedance.flow.butterfly.utils.getOrDefaultCompat
import java.lang.ref.WeakReference

class HomeTabFragmentAdapter(fragment: HomeTabFragment) : FragmentStateAdapter(fragment) {

  private val tabs = MainTabManager.getSecondaryTabs()

  /**
   * Weak so the cache never keeps alive a page the pager has destroyed; a lookup yields null
   * before creation or after collection.
   */
  private val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

  fun indexOfTab(tabId: String?): Int {
    return tabs.indexOfFirst { tab -> tab.tabId == tabId }
  }

  fun getTab(index: Int): MainTabItem? {
    return tabs.getOrNull(index)
  }

  override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
    // Tags the page view with its tab id, or null past the list end.
    holder.itemView.tag = tabs.getOrNull(position)?.tabId
    super.onBindViewHolder(holder, position, payloads)
  }

  fun getHomeTabFragment(index: Int): MainTabCallback? {
    return getCachedFragment(index) as? MainTabCallback
  }

  fun getCachedFragment(index: Int): Fragment? {
    return fragmentRefs.getOrDefaultCompat(index, null)?.get()
  }

  override fun createFragment(position: Int): Fragment {
    // Positions outside the list get a blank fragment that is not cached.
    val tab: MainTabItem = tabs.getOrNull(position) ?: return Fragment()
    val fragment: Fragment = when (tab) {
      MainTabItem.TAB_FOLLOW -> FollowTabFragment()
      MainTabItem.TAB_INSPIRE -> InspireTabFragment()
      MainTabItem.TAB_CREATION -> CreationTabFragmentV2.newInstance(true)
      else -> Fragment()
    }
    fragmentRefs[position] = WeakReference(fragment)
    return fragment
  }

  override fun getItemCount(): Int {
    return tabs.size
  }
}
