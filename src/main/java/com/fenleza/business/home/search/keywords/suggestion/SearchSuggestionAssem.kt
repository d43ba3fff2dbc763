/*
 * Shows the search suggestion list under the search box and reports which suggestions were seen.
 * Other components reach it through SearchSuggestionAbility in the activity's scope. updateQuery
 * hides the container for blank text or passes the text to the activity-scoped view model, whose
 * results fill the PowerList. Impression tracking and buildItemJson both read the view model's
 * current list. The payload also takes the live input text from SearchInputAbility.
 */
package com.fenleza.business.home.search.keywords.suggestion

import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.input.SearchInputAbility
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import android.view.View
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig as c_2
import com.bytedance.provider.ProviderExtensions
import org.json.JSONObject

class SearchSuggestionAssem : UIListContentAssem(), SearchSuggestionAbility {

    /**
     * When a scroll settles, the keyboard is hidden for the search input's field; if
     * SearchInputAbility is not registered, the field passed is null.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val searchInputAbility = AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this@SearchSuggestionAssem), SearchInputAbility::class.java, null)
                val editText = searchInputAbility?.getEditText()
                KeyboardUtil.hideKeyboard(hostContext(), editText)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    private val listLazy: Lazy<PowerList> = lazy {
        // Built on the first use of list, so the suggestion list view must already exist in the
        // container by then; item animation is turned off.
        containerView.findViewById<PowerList>(HomeResources.ViewIds.suggestionList)!!.apply {
            itemAnimator = null
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
            registerCell(SuggestionCell::class.java)
        }
    }
    /**
     * The view model lives in Activity scope under a key built from its class name, so components
     * in the same activity that ask for it this way share one instance and its query.
     */
    private val viewModelLazy = SearchSuggestionViewModel::class.let { viewModelClass ->
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.Activity,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }

    val viewModel: SearchSuggestionViewModel by viewModelLazy

    private val mobTrackerLazy = lazy {
        ExposureHelper(this, "search")
    }
    private val mobTracker by mobTrackerLazy

    override val list: PowerList
        get() = listLazy.value

    override fun createPageConfig(): c_2 {
        val pageConfig = c_2()
        // There is no initial load: the list stays empty until updateQuery leads to a refresh
        // through setQuery.
        pageConfig.initRefresh = false
        pageConfig.preloadSize = 2
        pageConfig.hasNext = true
        return pageConfig
    }

    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel
    }

    /**
     * Registration happens here and again in onDestroy. Each attempt is skipped when the
     * activity's scope is not found.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        registerAbility()
        bindImpressionTracking()
    }

    override fun onDestroy() {
        super.onDestroy()
        registerAbilityFallback()
    }

    private fun bindImpressionTracking() {
        // Impressions are keyed by word content. Positions map to content, or to empty when out of
        // range. Reported ids map back to the first item with that content, and each item found
        // logs one trending_words_show event.
        mobTracker.bind(
            containerView.findViewById<PowerList>(HomeResources.ViewIds.suggestionList),
            { position ->
                viewModel.listState.list?.getOrNull(position)?.word?.content ?: ""
            },
            { ids, toAdd, toRemove ->
                val targetItems =
                    ids.mapNotNull { id ->
                        viewModel.listState.list?.find { it.word.content == id }
                    }
                targetItems.forEach {
                    val json = buildItemJson(it)
                    CommonEventTracker.trackWithContext("trending_words_show", json, context = hostContext())
                }
            }
        )
    }

    override fun buildItemJson(item: SuggestionItem?): JSONObject? {
        // A null item yields an empty object rather than null, so callers get a payload.
        if (item == null) return JSONObject()
        return JSONObject().apply {
            put("words_source", "sug")
            // This is the item's index in the current list, or -1 if a newer query has since
            // replaced the list.
            put("words_position", viewModel.listState.list?.indexOf(item))
            put("words_content", item.word.content)
            put(
                "raw_query",
                AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this@SearchSuggestionAssem), SearchInputAbility::class.java, null)
                    ?.getEditText()
                    ?.text
                    ?: ""
            )
            put("impr_id", item.reqId)
            put("group_id", item.word.gid.toString())
            put("vertical_type", item.word.verticalType ?: "")
            put("vertical_id", item.word.verticalId ?: 0)
            put("search_position", "search")
            put("sug_type", item.word.sugType ?: "")
        }
    }

    private fun registerAbility() {
        // Exposes this instance as SearchSuggestionAbility to other components that share the
        // activity's scope.
        AssemProviderUtils.findActivity(this)?.let { ProviderExtensions.findScope(it) }?.let {
            AssemProviderUtils.registerAbility(
                it,
                this@SearchSuggestionAssem,
                SearchSuggestionAbility::class.java
            )
        }
    }

    // Repeats the same ability registration as registerAbility.
    private fun registerAbilityFallback() {
        AssemProviderUtils.findActivity(this)?.let { ProviderExtensions.findScope(it) }?.let {
            AssemProviderUtils.registerAbility(
                it,
                this@SearchSuggestionAssem,
                SearchSuggestionAbility::class.java
            )
        }
    }

    override fun updateQuery(query: String) {
        // Whitespace-only text also hides the list, and the view model keeps its previous query
        // and results.
        if (query.trim().isEmpty()) {
            containerView.gone()
        } else {
            containerView.visible()
            viewModel.setQuery(query)
        }
    }
}
