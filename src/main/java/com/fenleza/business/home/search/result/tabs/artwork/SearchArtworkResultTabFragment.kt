/*
 * Wires the artwork result list to the shared search model. The list assem is mounted after its
 * hierarchy data, then every keyword and source pair the model emits is written into the list's
 * view model. That view model comes from the activity's store, so it may first be read only while
 * the fragment is attached, or requireActivity throws.
 */
package com.fenleza.business.home.search.result.tabs.artwork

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
 * The search result's artwork tab: mounts the artwork list and hands it each keyword searched.
 */
class SearchArtworkResultTabFragment : BaseFragment(), SearchTab {

    /**
     * Created lazily from the fragment's lifecycle when initViews first observes it.
     */
    private val searchViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    // The list assem's own view model: the activity's store, under the same key.
    private val listViewModel: SearchArtworkResultListViewModel by AssemVMLazy(
        SearchArtworkResultListViewModel::class,
        ViewModelKeyProvider,
        getDispatcherFactoryProducer(),
        { requireActivity() },
        { requireActivity().viewModelStore },
        Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
        { IdentityConverter(it) as CommonFeedCardListState }
    )

    /**
     * Evaluated again on every read, calling into the list view model each time.
     */
    override val title: String
        get() = listViewModel.registerShareObserver()

    override fun getLayoutId(): Int = R.layout.fragment_search_artwork_result_tab

    override fun initViews() {
        super.initViews()
        assemble {
            hierarchyData(this@SearchArtworkResultTabFragment, ListConfigHierarchy)
            uiContentAssem(this@SearchArtworkResultTabFragment, UiContentAssemConfig)
        }
        // Bound to the view's lifecycle owner, so the observer is dropped with the view and a new
        // one is added on the next initViews.
        searchViewModel.searchResults.observe(viewLifecycleOwner) { (keyword, source) ->
            listViewModel.setKeyword(keyword)
            listViewModel.setSource(source)
            // Called last, once keyword and source already hold the new values.
            listViewModel.updateLoadMore(false)
        }
    }

    companion object {
        const val statisticName = "artwork"
        const val ABILITY_TAB_SEARCH_ARTWORK = "search_artwork"

        /**
         * Takes no arguments; the keyword comes from the shared search model.
         */
        fun newInstance() = SearchArtworkResultTabFragment()
    }
}
