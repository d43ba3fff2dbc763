/*
 * Shows one recommended search suggestion as a list cell and turns a tap on it into a search. A
 * tap reads the text already typed in the search input, writes the suggestion into that input,
 * then has the search content ability submit the suggestion with source MoreIdea and the earlier
 * text. Both abilities are looked up from the item view's provider on each tap, so a missing
 * ability skips only its own step. At construction the cell also builds a lazy holder for a
 * SearchRecommendViewModel whose owner, store and provider follow the chosen scope.
 */
package com.fenleza.business.home.search.keywords.recommend

import android.view.View
import android.view.ViewGroup
import butterfly.api.community.search.kotlin.SearchSource
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.input.SearchInputAbility
import com.fenleza.business.home.search.keywords.SearchContentAbility
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.PowerListHostUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerHost
import com.bytedance.provider.findProvider
import com.bytedance.tux.input.TuxTextView

class RecommendCell : PowerCell<RecommendItem>() {
    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.searchRecommendCell
    }

    /**
     * The listener is attached once per created view, and it reads the cell data at tap time, so a
     * recycled view acts on the item it currently shows.
     */
    override fun createItemView(parent: ViewGroup): View {
        val view = super.createItemView(parent)
        view.setDebouncedClickListener {
            // This must run before setQuery below, or it would return the suggestion instead of
            // what the user had typed. A missing ability, edit text or text gives an empty string.
            val query = AssemProviderUtils.findAbility(itemView.findProvider(), SearchInputAbility::class.java, null)
                ?.getEditText()?.text?.toString() ?: ""

            AssemProviderUtils.findAbility(itemView.findProvider(), SearchInputAbility::class.java, null)?.let {
                // Without bound cell data, the suggestion falls back to an empty string.
                val suggestion = getCellData()?.suggestion ?: ""
                it.setQuery(suggestion)
            }

            AssemProviderUtils.findAbility(itemView.findProvider(), SearchContentAbility::class.java, null)?.let {
                val suggestion = getCellData()?.suggestion ?: ""
                // The text typed before the tap is passed as the third argument, alongside the
                // suggestion that is searched.
                it.submitSearch(suggestion, SearchSource.MoreIdea, query)
            }
        }
        return view
    }

    override fun bindCell(t: RecommendItem) {
        super.bindCell(t)
        // If the layout lacks this text view, the cell stays unlabelled rather than throwing.
        itemView.findViewById<TuxTextView>(HomeResources.ViewIds.recommendText)?.setText(t.suggestion)
    }

    private val viewModelLazy = kotlin.run {
        val powerHost: PowerHost = this
        // Fixed to Activity, so the when below always takes its first branch.
        val vmScope: AssemVMScope? = AssemVMScope.Activity
        val vmClass = SearchRecommendViewModel::class
        // Gives
        // "assem_com.fenleza.business.home.search.keywords.recommend.SearchRecommendViewModel".
        // Cells that use the same store and key share one view model.
        val keyFactory: () -> String = { "assem_" + vmClass.java.name }
        // Owner, store and provider of the view model depend on the scope
        when (vmScope) {
            AssemVMScope.Activity ->
                AssemVMLazy(
                    vmClass,
                    keyFactory,
                    { StateStoreImpl<SearchRecommendState>() },
                    { PowerListHostUtils.getFragmentActivityForAssemVm(powerHost.context) },
                    { PowerListHostUtils.getFragmentActivityForAssemVm(powerHost.context).viewModelStore },
                    { AssemViewModelFactory() },
                    { it },
                    {
                        // Hierarchy data comes from the host activity, found through the power
                        // host's context.
                        val activity = PowerListHostUtils.getFragmentActivityForAssemVm(powerHost.context)
                        Assembler.of(activity).hierarchyData(activity)
                    },
                    null,
                    { PowerListHostUtils.getFragmentActivityForAssemVm(powerHost.context).findProvider() }
                )

            AssemVMScope.Fragment ->
                AssemVMLazy(
                    vmClass,
                    keyFactory,
                    { StateStoreImpl<SearchRecommendState>() },
                    { PowerListHostUtils.getFragmentForAssemVm(powerHost.lifecycleOwner) },
                    { PowerListHostUtils.getFragmentForAssemVm(powerHost.lifecycleOwner).viewModelStore },
                    { AssemViewModelFactory() },
                    { it },
                    {
                        val fragment = PowerListHostUtils.getFragmentForAssemVm(powerHost.lifecycleOwner)
                        // A fragment not yet attached to an activity gives null hierarchy data.
                        fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                    },
                    null,
                    { PowerListHostUtils.getFragmentForAssemVm(powerHost.lifecycleOwner).findProvider() }
                )

            else -> {
                // Null and Assem scopes fall through to the branch owned by the Assem; any other
                // scope throws.
                if (vmScope != null && vmScope != AssemVMScope.Assem) {
                    throw IllegalArgumentException("Don't support this VMScope: $vmScope there")
                }
                AssemVMLazy(
                    vmClass,
                    keyFactory,
                    { StateStoreImpl<SearchRecommendState>() },
                    {
                        // Each lambda repeats this check and throws IllegalStateException when the
                        // host's lifecycle owner is not an Assem.
                        check(powerHost.lifecycleOwner is Assem)
                        powerHost.lifecycleOwner as Assem
                    },
                    {
                        check(powerHost.lifecycleOwner is Assem)
                        (powerHost.lifecycleOwner as Assem).viewModelStore
                    },
                    {
                        check(powerHost.lifecycleOwner is Assem)
                        (powerHost.lifecycleOwner as Assem).defaultViewModelProviderFactory
                    },
                    { it },
                    null,
                    null,
                    {
                        check(powerHost.lifecycleOwner is Assem)
                        (powerHost.lifecycleOwner as? Assem)?.let { AssemProviderUtils.getProvider(it) }
                    }
                )
            }
        }
    }
}
