/*
 * Mounts the list assem into this fragment and feeds it from the shared search model. Each keyword
 * and source pair from the search model is copied into the list's view model. That view model is
 * held in the activity's store. The observer is tied to the view's lifecycle, so it is added again
 * each time the views are built and stops when they are destroyed.
 */
package com.fenleza.business.home.search.result.tabs.all

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SharedViewModelProvider
import com.fenleza.business.home.R
import com.fenleza.business.home.search.SearchViewModel
import com.fenleza.business.home.search.result.tabs.SearchTab
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment

/**
 * The search result's "all" tab: mounts the list of users and artworks and hands it each keyword
 * searched.
 */
class SearchAllResultTabFragment : BaseFragment(), SearchTab {

    /**
     * Built on first use, which is the observe call in initViews, from this fragment's lifecycle.
     */
    private val searchViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    // The list assem's own view model: the activity's store, under the same key.
    private val listViewModel: SearchAllResultListViewModel by AssemVMLazy(
        SearchAllResultListViewModel::class,
        ListViewModelKeyProvider,
        getDispatcherFactoryProducer(),
        { requireActivity() },
        { requireActivity().viewModelStore },
        Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
        { ViewModelIdentity(it) as CommonFeedCardListState }
    )

    /**
     * Computed from the list view model on every read; nothing is cached.
     */
    override val title: String
        get() = listViewModel.enterMethod

    override fun getLayoutId(): Int = R.layout.fragment_search_all_result_tab

    override fun initViews() {
        super.initViews()
        assemble {
            hierarchyData(this@SearchAllResultTabFragment, SearchAllHierarchyConfigurator)
            uiContentAssem(this@SearchAllResultTabFragment, SearchAllUiContentConfigurator)
        }
        searchViewModel.searchResults.observe(viewLifecycleOwner) { (keyword, source) ->
            listViewModel.setKeyword(keyword)
            listViewModel.setSearchSource(source)
            // Comes after both setters, so the list already holds the new keyword and source when
            // this runs.
            listViewModel.setLoadingMore(false)
        }
    }

    companion object {
        const val statisticName = "all"
        const val mobEnterFrom = "search_all_result"

        /**
         * Sets no arguments: the keyword reaches this tab only through the shared search model.
         */
        fun newInstance() = SearchAllResultTabFragment()
    }
}
