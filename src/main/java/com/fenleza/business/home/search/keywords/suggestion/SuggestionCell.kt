/*
 * Shows one search suggestion row and turns a tap on it into a search. The cell resolves its
 * suggestion view model through a lazy lookup tied to the hosting activity. It binds the item's
 * span into the row's text view, and at click time reaches shared abilities through the provider
 * scope of its item view. A tap reads the typed text, replaces the input with the suggestion,
 * submits the search passing the typed text along, then records a click event built from the item.
 */
package com.fenleza.business.home.search.keywords.suggestion

import android.view.View
import android.view.ViewGroup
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
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.providerScopeOf
import com.bytedance.tux.input.TuxTextView

class SuggestionCell : PowerCell<SuggestionItem>() {
    // View model lookup; the scope decides which owner, store and provider back it.
    private val viewModel = run {
        // Fixed to ActivityScope, so the first when branch is the one built; the other branches
        // apply only if this value changes.
        val scope: AssemVMScope? = AssemVMScope.ActivityScope
        val viewModelClass = SearchSuggestionViewModel::class
        // The key depends only on the view model class ("assem_" followed by the fully qualified
        // SearchSuggestionViewModel name), so every cell uses the same key in the same store.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        when {
            scope == AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<SearchSuggestionState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    // The activity is resolved from the cell's context each time the lambda runs,
                    // not captured once.
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { providerScopeOf(getFragmentActivityForAssemVm(context)) },
            )
            scope == AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<SearchSuggestionState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    val activity = fragment.activity
                    // Yields null hierarchy data when the fragment is not attached to an activity.
                    if (activity == null) null else Assembler.of(activity).hierarchyData(fragment)
                },
                null,
                { providerScopeOf(getFragmentForAssemVm(lifecycleOwner)) },
            )
            else -> {
                // Only a null scope or AssemScope reach the Assem-owned path; any other scope
                // throws.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<SearchSuggestionState>() },
                    {
                        // check throws IllegalStateException if the lifecycle owner is not an
                        // Assem, before the cast can fail.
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
                    },
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.suggestionCell
    }

    override fun createItemView(parent: ViewGroup): View {
        // The listener is set once per created view but reads getCellData() at tap time, so it
        // follows whichever item the cell is later bound to.
        val view = super.createItemView(parent)
        view.setDebouncedClickListener {
            val searchInputAbility = AssemProviderUtils.getAbility(providerScopeOf(itemView), SearchInputAbility::class.java, null)
            // Captured before setQuery replaces the input: typing "ca" and tapping "cat" submits
            // "cat" with "ca" as the third argument; a missing ability, view or cell data falls
            // back to empty strings.
            val query = searchInputAbility?.getEditText()?.text?.toString() ?: ""
            AssemProviderUtils.getAbility(providerScopeOf(itemView), SearchInputAbility::class.java, null)
                ?.setQuery(getCellData()?.word?.content ?: "")
            AssemProviderUtils.getAbility(providerScopeOf(itemView), SearchContentAbility::class.java, null)?.submitSearch(
                getCellData()?.word?.content ?: "",
                SearchSource.SuggestWords,
                query,
            )

            // let is not a safe call here, so the click event is tracked even when the ability is
            // absent, with a null payload.
            AssemProviderUtils.getAbility(providerScopeOf(itemView), SearchSuggestionAbility::class.java, null)
                ?.buildItemJson(getCellData()).let {
                    CommonEventTracker.trackWithContext("trending_words_click", it, context = itemView.context)
                }
        }
        return view
    }

    override fun bindCell(t: SuggestionItem) {
        super.bindCell(t)
        // If the layout has no suggestionText view, the safe call skips binding and no text is
        // set.
        itemView.findViewById<TuxTextView>(HomeResources.ViewIds.suggestionText)?.setText(t.span)
    }
}
