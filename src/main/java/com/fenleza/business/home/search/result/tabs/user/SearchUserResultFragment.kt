/*
 * Mounts only the user list's content assem, with no hierarchy data. It then copies each keyword
 * and source from the shared search model into the list view model and asks it to refresh. The
 * view model comes from the activity's store through AssemVMLazy, so its first read needs the
 * fragment to be attached.
 */
package com.fenleza.business.home.search.result.tabs.user

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SharedViewModelProvider
import com.fenleza.business.home.R
import com.fenleza.business.home.search.SearchViewModel
import com.fenleza.business.home.search.result.tabs.SearchTab
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment

/**
 * The search result's user tab: mounts the user list and hands it each keyword searched.
 */
class SearchUserResultFragment : BaseFragment(), SearchTab {

    /**
     * Resolved on first access, from this fragment's lifecycle.
     */
    private val searchViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    // The list assem's own view model: the activity's store, under the same key.
    private val listViewModel: SearchUserResultListViewModel by AssemVMLazy(
        SearchUserResultListViewModel::class,
        AssemNameProvider(SearchUserResultListViewModel::class),
        getDispatcherFactoryProducer(),
        { requireActivity() },
        { requireActivity().viewModelStore },
        Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
        { ViewModelPassthrough(it) as SearchUserResultListState }
    )

    /**
     * Read from the list view model each time; the fragment keeps no title of its own.
     */
    override val title: String
        get() = listViewModel.searchId

    override fun getLayoutId(): Int = R.layout.fragment_search_user_result

    override fun initViews() {
        super.initViews()
        assemble {
            uiContentAssem(this@SearchUserResultFragment, SearchUserResultListConfigurer)
        }
        searchViewModel.searchResults.observe(viewLifecycleOwner) { (keyword, source) ->
            listViewModel.keyword = keyword
            listViewModel.source = source
            // The refresh comes after both assignments, so it runs with the new keyword and
            // source.
            listViewModel.refresh(false)
        }
    }

    companion object {
        const val statisticName = "user"

        /**
         * No arguments are set; the search model supplies the keyword.
         */
        fun newInstance() = SearchUserResultFragment()
    }
}
