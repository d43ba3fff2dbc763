/*
 * Hosts the search result tabs: a ViewPager2 backed by SearchResultFragmentStatesAdapter is linked
 * to a TabLayout whose custom tab views show each tab's name and a selection indicator. Tabs are
 * selected either by user taps or by tab ids emitted from the SearchViewModel's tabIdLiveData. On
 * each selection the fragment compares the selected tab fragment's cached title with the value
 * stored for that index in the view model's tabNames. It reports a tab-switch search when they
 * differ or the title is empty, then refreshes the stay-time tracking params. The adapter is
 * created in initViews, and selectTab and updateTrackingParams reach it only through safe calls,
 * so they do nothing before then.
 */
package com.fenleza.business.home.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.community.search.kotlin.SearchSource
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.SearchViewModel
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ss.android.agilelogger.ALog
import androidx.viewpager2.widget.ViewPager2
import org.json.JSONObject

class SearchResultFragment : BaseFragment(), SearchResultView{

    /**
     * Stays null until setupTabs runs.
     */
    private var adapter: SearchResultFragmentStatesAdapter? = null

    /**
     * Read by getPageName to switch page reporting on or off; changed only through
     * setResultVisible.
     */
    private var resultVisible = false

    /**
     * Looked up again on every access; requireView throws when the fragment has no view yet.
     */
    private val view_pager2: ViewPager2
        get() = requireView().findViewById<ViewPager2>(HomeResources.ViewIds.view_pager2)!!

    /**
     * Null whenever the fragment has no view.
     */
    private val tab_layout: TabLayout?
        get() = view?.findViewById(HomeResources.ViewIds.tab_layout)

    /**
     * Resolved on first access, keyed by this fragment's lifecycle.
     */
    private val searchViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.fragment_search_result
    }

    override fun getPageName(): String {
        // Each call also switches reporting on or off according to the current resultVisible
        // value.
        setShouldReport(resultVisible)
        return "search_result"
    }

    override fun onPostInit() {
        super.onPostInit()

        searchViewModel.tabIdLiveData.observe(this) { tabId ->
            selectTab(tabId)
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
    }

    override fun initViews() {
        setupTabs()
    }

    private fun setupTabs() {
        adapter = SearchResultFragmentStatesAdapter(this)
        view_pager2.adapter = adapter
        // Keeps up to two pages alive on each side of the current one, so with three tabs every
        // created tab fragment stays alive.
        view_pager2.offscreenPageLimit = 2
        // The two true flags turn on auto refresh and smooth scrolling; a position with no tab
        // item keeps the default tab view.
        TabLayoutMediator(tab_layout!!, view_pager2, true, true) { tab,
                                                                 position ->
            adapter?.getTabItem(position)?.let {
                val customTabView =
                    LayoutInflater.from(context)
                        .inflate(HomeResources.LayoutIds.item_search_result_tab, tab_layout, false)
                customTabView.findViewById<TuxTextView>(HomeResources.ViewIds.tab_text)?.text = it.tabName
                tab.customView = customTabView
            }
        }.attach()

        tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                applyTabStyle(tab, selected = true)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to index 0.
                val index = tab?.position ?: 0
                // The cached tab's title serves as the current search id; it is empty when that
                // position was never created, its fragment was collected, or the fragment is not a
                // SearchTab.
                val currentSearchId = adapter?.getCachedTab(index)?.title ?: ""
                val lastSearchId = searchViewModel.tabNames[index] ?: ""
                ALog.d(getTagName(), "onTabSelected: lastSearchId = $lastSearchId, currentSearchId = $currentSearchId")
                // Example: stored "a" and current "b" reports; stored "b" and current "b" skips;
                // an empty current id reports every time.
                if (lastSearchId != currentSearchId || currentSearchId.isEmpty()) {
                    ALog.d(getTagName(), "report click search event for tab switch")
                    SearchResultTracker.trackSearch(
                        context,
                        searchViewModel.searchQuery,
                        SearchSource.TabSwitch.value,
                        searchViewModel.searchRawQuery
                    )
                }
                // Stores the id so a later selection of the same search does not report again.
                searchViewModel.tabNames[index] = currentSearchId
                // An empty query refreshes the tab and search_id params and leaves search_query
                // untouched.
                updateTrackingParams("")
                SearchResultTracker.trackSearchTab(
                    context,
                    JSONObject().apply {
                        put("tab_type", adapter?.getTabItem(tab?.position ?: 0)?.tabStatisticName)
                    })
                applyTabStyle(tab, selected = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val index = tab?.position ?: 0
                val name = adapter?.getCachedTab(index)?.title ?: ""
                // Saves the title on leave, so the next selection of this index compares against
                // it.
                searchViewModel.tabNames[index] = name
                applyTabStyle(tab, selected = false)
            }

        })

        // Selecting tab 0 goes through the listener above: onTabSelected if it was not yet
        // selected, onTabReselected if it already was, so either way the selected style is
        // applied.
        tab_layout?.getTabAt(0)?.let {
            tab_layout?.selectTab(it)
        }
    }

    /**
     * Shows or hides the indicator, then recolors the text from a theme attribute; without a
     * context it returns after the indicator change and the text color stays as it was.
     */
    private fun applyTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        if (selected) {
            tab?.customView?.findViewById<ImageView>(HomeResources.ViewIds.tab_indicator)?.visible()
            val color = context?.resolveColor(HomeResources.AttrIds.tabTextColorSelected) ?: return
            tab?.customView?.findViewById<TuxTextView>(HomeResources.ViewIds.tab_text)?.setTextColor(color)
        } else {
            tab?.customView?.findViewById<ImageView>(HomeResources.ViewIds.tab_indicator)?.gone()
            val color = context?.resolveColor(HomeResources.AttrIds.tabTextColorUnselected) ?: return
            tab?.customView?.findViewById<TuxTextView>(HomeResources.ViewIds.tab_text)?.setTextColor(color)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectTab(tabId: String){
        // indexOfTab yields -1 for an unknown id, and getTabAt returns null for it, so nothing
        // gets selected.
        adapter?.indexOfTab(tabId)?.let { index ->
            tab_layout?.getTabAt(index)?.let { tab_layout?.selectTab(it) }
        }
    }

    fun setResultVisible(visible: Boolean) {
        resultVisible = visible
    }

    /**
     * Writes the selected tab's statistic name, the query when non-empty and the selected tab's
     * cached title as search_id into the stay-time param maps; search_id is null when no tab is
     * cached for that position.
     */
    fun updateTrackingParams(searchQuery: String) {
        val currentIndex = tab_layout?.selectedTabPosition ?: 0
        val tabName = adapter?.getTabItem(currentIndex)?.tabStatisticName ?: ""
        getStayTimeParams().pageParams.run { put("tab", tabName) }
        getStayTimeParams().eventParams.run { put("tab", tabName) }
        getStayTimeParams().stayParams.run { put("tab", tabName) }
        getStayTimeParams().extraParams.run { put("tab", tabName) }
        // A fixed value of 3, written to extraParams only.
        getStayTimeParams().extraParams.run { put("artwork_block_id", 3) }
        // With an empty query, any search_query values written earlier stay in the maps.
        if (searchQuery.isNotEmpty()) {
            getStayTimeParams().extraParams.run { put("search_query", searchQuery) }
            getStayTimeParams().stayParams.run { put("search_query", searchQuery) }
            getStayTimeParams().eventParams.run { put("search_query", searchQuery) }
            getStayTimeParams().pageParams.run { put("search_query", searchQuery) }
        }
        val searchId = adapter?.getCachedTab(currentIndex)?.title
        getStayTimeParams().extraParams.run { put("search_id", searchId) }
        getStayTimeParams().stayParams.run { put("search_id", searchId) }
        getStayTimeParams().eventParams.run { put("search_id", searchId) }
        getStayTimeParams().pageParams.run { put("search_id", searchId) }
    }

    companion object {
        private val TAG = "SearchResultFragment"

        fun getTagName() = TAG
    }
}
