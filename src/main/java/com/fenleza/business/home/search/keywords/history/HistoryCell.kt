/*
 * Renders one search-history entry in a list and handles its two taps. Tapping the text reads the
 * current input through the SearchInputAbility found from the item view, puts the history word
 * into the input, then submits a search through SearchContentAbility with the SearchHistory
 * source. Tapping the delete icon logs the word and removes the item through a
 * SearchHistoryViewModel. That view model is built lazily in the activity's view model store,
 * keyed by its class name.
 */
package com.fenleza.business.home.search.keywords.history

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterfly.api.community.search.kotlin.SearchSource
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.input.SearchInputAbility
import com.fenleza.business.home.search.keywords.SearchContentAbility
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.input.TuxTextView
import org.json.JSONObject

class HistoryCell : PowerCell<HistoryItem>() {
    override fun getLayoutId(): Int = HomeResources.LayoutIds.searchHistoryItem

    override fun createItemView(parent: ViewGroup): View {
        return super.createItemView(parent).apply {
            findViewById<TuxTextView>(HomeResources.ViewIds.historyText)?.setDebouncedClickListener {
                // A click while the cell has no data is ignored.
                val item = getCellData() ?: return@setDebouncedClickListener

                // The typed text must be read before setQuery below replaces it. It is passed to
                // submitSearch as the previous query, and it is an empty string when no ability or
                // edit text is found.
                val query = AssemProviderUtils.getAbility(
                        ProviderExtensions.findProvider(itemView), SearchInputAbility::class.java, null
                )?.getEditText()?.text?.toString() ?: ""
                AssemProviderUtils.getAbility(
                        ProviderExtensions.findProvider(itemView), SearchInputAbility::class.java, null
                )?.setQuery(item.history)
                // Nothing is submitted if no SearchContentAbility is found from the item view.
                AssemProviderUtils.getAbility(
                        ProviderExtensions.findProvider(itemView), SearchContentAbility::class.java, null
                )?.submitSearch(item.history, SearchSource.SearchHistory, query)
            }

            findViewById<ImageView>(HomeResources.ViewIds.historyDelete)?.setDebouncedClickListener {
                val item = getCellData() ?: return@setDebouncedClickListener

                // The event carries the deleted word under "delete_word" and uses the item view's
                // context.
                CommonEventTracker.trackWithContext("click_search_history_delete", JSONObject().apply {
                    put("delete_word", item.history)
                }, context = itemView.context)

                // The first delete click is what triggers the view model's lazy resolution.
                getViewModel().removeItem(item)
            }

            // Widens the small delete icon's tappable area by 12 dp, converted to pixels for the
            // current screen density.
            findViewById<ImageView>(HomeResources.ViewIds.historyDelete)?.expandTouchArea(DimensionUtils.dpToPx(12))
        }
    }

    override fun bindCell(item: HistoryItem) {
        super.bindCell(item)

        // Set on every bind so that a reused view shows the new item's word.
        itemView.findViewById<TuxTextView>(HomeResources.ViewIds.historyText)?.text = item.history
    }

    // Resolves owner, store, factory and provider of the view model according to its scope.
    private val viewModelLazy = run {
        val scope: AssemVMScope? = AssemVMScope.ActivityScope
        val viewModelClass = SearchHistoryViewModel::class
        // Yields "assem_" followed by the class's fully qualified name. Every cell produces the
        // same key, so they resolve to the same stored view model.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        when {
            // Owner, store and provider all come from the FragmentActivity that
            // getFragmentActivityForAssemVm finds from the cell's context.
            scope == AssemVMScope.ActivityScope -> AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<SearchHistoryState>() },
                    { getFragmentActivityForAssemVm(context) },
                    { getFragmentActivityForAssemVm(context).viewModelStore },
                    { AssemViewModelFactory() },
                    { it },
                    {
                        // Hierarchy data is taken from the Assembler of that same activity.
                        val activity = getFragmentActivityForAssemVm(context)
                        Assembler.of(activity).hierarchyData(activity)
                    },
                    null,
                    { ProviderExtensions.findProvider(getFragmentActivityForAssemVm(context)) }
            )
            // Resolves everything from the fragment that getFragmentForAssemVm finds from
            // lifecycleOwner instead of from the activity.
            scope == AssemVMScope.FragmentScope -> AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<SearchHistoryState>() },
                    { getFragmentForAssemVm(lifecycleOwner) },
                    { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                    { AssemViewModelFactory() },
                    { it },
                    {
                        val fragment = getFragmentForAssemVm(lifecycleOwner)
                        // Yields null when the fragment has no activity.
                        fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                    },
                    null,
                    { ProviderExtensions.findProvider(getFragmentForAssemVm(lifecycleOwner)) }
            )
            else -> {
                // A null scope or AssemScope falls through to the Assem-owned branch, and any
                // other scope throws.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                        viewModelClass,
                        keyFactory,
                        { StateStoreImpl<SearchHistoryState>() },
                        {
                            // Each lambda checks lifecycleOwner is an Assem, so a non-Assem owner
                            // fails with IllegalStateException on resolution.
                            check(lifecycleOwner is Assem)
                            lifecycleOwner as Assem
                        },
                        {
                            check(lifecycleOwner is Assem)
                            (lifecycleOwner as Assem).viewModelStore
                        },
                        {
                            check(lifecycleOwner is Assem)
                            (lifecycleOwner as Assem).defaultViewModelProviderFactory
                        },
                        { it },
                        null,
                        null,
                        {
                            check(lifecycleOwner is Assem)
                            (lifecycleOwner as? Assem)?.let { AssemProviderUtils.getProvider(it) }
                        }
                )
            }
        }
    }

    /**
     * Returns the view model from the lazy.
     */
    internal fun getViewModel(): SearchHistoryViewModel = viewModelLazy.value
}
