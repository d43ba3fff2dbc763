package com.fenleza.business.home.search.keywords.recommend

import androidx.recyclerview.widget.GridLayoutManager
import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.g
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.tux.input.TuxTextView
import org.json.JSONObject

class SearchRecommendAssem : UIListContentAssem(), SearchRecommendAbility {
    override val list: PowerList by lazy {
        al().findViewById<PowerList>(HomeResources.ViewIds.searchRecommendList).apply {
            val assem = this@SearchRecommendAssem
            itemAnimator = null
            setHasFixedSize(true)
            // Two columns, so suggestions fill the grid row by row.
            layoutManager = GridLayoutManager(com.bytedance.assem.provider.c(assem), 2)
            a(RecommendCell::class.java)
        }
    }

    override fun createPageConfig(): com.bytedance.ies.powerlist.page.config.PageConfig =
        com.bytedance.ies.powerlist.page.config.PageConfig().apply {
            a(false)
            a(2)
            b(true)
        }

    val viewModel: SearchRecommendViewModel by SearchRecommendViewModel::class.let { viewModelClass ->
        assemViewModelInternal(viewModelClass, g.a, { "assem_" + viewModelClass.java.name }, { it }, null)
    }

    override fun getListViewModel(): AssemListViewModel<SearchRecommendState, RecommendItem, Int> = viewModel

    private val mobTracker by lazy {
        ExposureHelper(this, "search")
    }

    override fun m_() {
        super.m_()
        registerAbilityOnLoad()
        bindRefreshButton()
        bindEmptyState()
        bindExposureTracking()
    }

    /**
     * Each exposed suggestion is reported once per exposure callback under expose_explore_more.
     */
    private fun bindExposureTracking() {
        mobTracker.bind(
            al().findViewById<PowerList>(HomeResources.ViewIds.searchRecommendList),
            {
                // The exposure key is the suggestion text at that position, with an empty string
                // when the position is outside the current list.
                viewModel.listState.list?.getOrNull(it)?.suggestion ?: ""
            },
            { idSet, _, _ ->
                val items = idSet.mapNotNull { suggestion ->
                    viewModel.listState.list?.find { it.suggestion == suggestion }
                }
                items.forEach { item ->
                    val params = JSONObject().apply {
                        put("explore_more_word", item.suggestion)
                        // Position is 1-based: the third suggestion reports 3.
                        put("words_position", (viewModel.listState.list?.indexOf(item) ?: 0) + 1)
                    }
                    CommonEventTracker.instance.trackWithContext("expose_explore_more", params, context = R())
                }
            }
        )
    }

    // Hides the whole section whenever the loaded suggestion list is empty.
    private fun bindEmptyState() {
        viewModel.a(SearchRecommendState::refreshState) {
            if ((viewModel.listState.list?.size ?: 0) == 0) {
                invisible(al())
            } else {
                visible(al())
            }
        }
    }

    private fun bindRefreshButton() {
        // The section starts hidden; the refreshState observer shows it once items are loaded.
        invisible(al())
        // Initial load, skipped if a refresh is already running.
        viewModel.refreshIfNotLoading()
        al().findViewById<TuxTextView>(HomeResources.ViewIds.searchRecommendRefresh)?.setDebouncedClickListener {
            CommonEventTracker.instance.trackWithContext("click_search_refresh", JSONObject(), context = R())
            viewModel.refreshIfNotLoading()
        }
    }

    /**
     * Registers this assem as SearchRecommendAbility; nothing happens when either lookup gives
     * null.
     */
    private fun registerAbilityOnLoad() {
        com.bytedance.assem.provider.c(this)?.let {
            com.bytedance.provider.a(it)?.let { provider ->
                com.bytedance.assem.provider.a(provider, this, SearchRecommendAbility::class.java)
            }
        }
    }

    private fun registerAbility() {
        com.bytedance.assem.provider.c(this)?.let {
            com.bytedance.provider.a(it)?.let { provider ->
                com.bytedance.assem.provider.a(provider, this, SearchRecommendAbility::class.java)
            }
        }
    }

    override fun I_() {
        super.I_()
        // Registration runs here as well as in m_().
        registerAbility()
    }
}
