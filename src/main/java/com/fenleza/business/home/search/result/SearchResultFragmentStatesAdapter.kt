/*
 * Supplies the search result tab fragments to the ViewPager2 and describes each tab by id, display
 * name and statistic name, in the fixed order all, user, artwork. createFragment builds the
 * fragment for a position by its tab id and keeps a weak reference to it, which getCachedTab later
 * returns so the host can read the fragment's title. Lookups by an unknown id or index return -1
 * or null instead of throwing.
 */
package com.fenleza.business.home.search.result

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.result.tabs.SearchTab
import com.fenleza.business.home.search.result.tabs.all.SearchAllResultTabFragment
import com.fenleza.business.home.search.result.tabs.artwork.SearchArtworkResultTabFragment
import com.fenleza.business.home.search.result.tabs.user.SearchUserResultFragment
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.utils.getOrDefaultCompat
import java.lang.ref.WeakReference

class SearchResultFragmentStatesAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    /**
     * Built on first use from the app context's strings; this order sets both tab positions and
     * the item count.
     */
    private val tabItems: List<SearchResultTabItem> by lazy {
        listOf(
            SearchResultTabItem(
                "all_result",
                context().getString(HomeResources.StringIds.searchScreen_resultsTab_all),
                SearchAllResultTabFragment.statisticName
            ),
            SearchResultTabItem(
                "user",
                context().getString(HomeResources.StringIds.searchScreen_resultsTab_people),
                SearchUserResultFragment.statisticName
            ),
            SearchResultTabItem(
                "artwork_result",
                context().getString(HomeResources.StringIds.searchScreen_resultsTab_posts),
                SearchArtworkResultTabFragment.statisticName
            )
        )
    }

    /**
     * Maps position to the created fragment cast to SearchTab; the referent is null when the
     * fragment is not one, and weak references let fragments be collected.
     */
    private val fragmentRefs: MutableMap<Int, WeakReference<SearchTab?>> = mutableMapOf()

    override fun getItemCount(): Int {
        return tabItems.size
    }

    fun indexOfTab(tabId: String): Int{
        // Returns -1 when no tab has this id.
        return tabItems.indexOfFirst { it.tabId == tabId }
    }

    fun getTabItem(index: Int?) = index?.let { tabItems.getOrNull(it) }

    /**
     * Null when the position was never created, its fragment was collected, or it is not a
     * SearchTab.
     */
    fun getCachedTab(index: Int) = fragmentRefs.getOrDefaultCompat(index, null)?.get()

    override fun createFragment(index: Int): Fragment{
        // Unknown positions get a plain Fragment; creating a position again replaces its cached
        // reference.
        return when (tabItems.getOrNull(index)?.tabId) {
            "all_result" -> SearchAllResultTabFragment.newInstance()
            "artwork_result" -> SearchArtworkResultTabFragment.newInstance()
            "user" -> SearchUserResultFragment.newInstance()
            else -> Fragment()
        }.apply { fragmentRefs[index] = WeakReference(this as? SearchTab) }  //甚至可以缓存起来
    }
}
