/*
 * Shows search suggestions in a two-column grid, loads them through an activity-scoped
 * SearchRecommendViewModel, and registers itself as SearchRecommendAbility with the activity's
 * provider scope while it is alive. onViewCreated first registers the ability, then hides the
 * container and starts a refresh, then shows or hides the container by list size on each
 * refreshState change, and finally binds exposure tracking. The refresh button also goes through
 * refreshIfNotLoading, and each exposed suggestion is reported with its one-based position.
 * onDestroy removes the registration.
 */
package com.fenleza.business.home.search.keywords.recommend

import androidx.recyclerview.widget.GridLayoutManager
import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.provider.ProviderExtensions
import android.view.View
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
        // Built on first access, and the !! throws if the container has no view with this id.
        containerView.findViewById<PowerList>(HomeResources.ViewIds.searchRecommendList)!!.apply {
            val assem = this@SearchRecommendAssem
            // Item change animations are turned off.
            itemAnimator = null
            setHasFixedSize(true)
            // The span count of 2 lays suggestions out two per row.
            layoutManager = GridLayoutManager(assem.hostContext(), 2)
            registerCell(RecommendCell::class.java)
        }
    }

    override fun createPageConfig(): com.bytedance.ies.powerlist.page.config.PageConfig =
        com.bytedance.ies.powerlist.page.config.PageConfig().apply {
            // No automatic first load here, because bindRefreshButton starts the first refresh
            // itself.
            initRefresh = false
            preloadSize = 2
            // Any next-page load runs the same request as a refresh, since loadPage ignores its
            // key.
            hasNext = true
        }

    /**
     * Created in the Activity scope under the key "assem_" plus the class name, so lookups in one
     * activity with that key get the same instance.
     */
    val viewModel: SearchRecommendViewModel by SearchRecommendViewModel::class.let { viewModelClass ->
        assemViewModelInternal(viewModelClass, AssemVMScope.Activity, { "assem_" + viewModelClass.java.name }, { this }, null)
    }

    override fun getListViewModel(): AssemListViewModel<*, *, *> = viewModel

    private val mobTracker by lazy {
        ExposureHelper(this, "search")
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        registerAbilityOnLoad()
        bindRefreshButton()
        bindEmptyState()
        bindExposureTracking()
    }

    private fun bindExposureTracking() {
        mobTracker.bind(
            containerView.findViewById<PowerList>(HomeResources.ViewIds.searchRecommendList),
            {
                // Maps an adapter position to its suggestion text, and gives "" when the list is
                // null or the position is out of range.
                viewModel.listState.list?.getOrNull(it)?.suggestion ?: ""
            },
            { idSet, _, _ ->
                val items = idSet.mapNotNull { suggestion ->
                    viewModel.listState.list?.find { it.suggestion == suggestion }
                }
                items.forEach { item ->
                    val params = JSONObject().apply {
                        put("explore_more_word", item.suggestion)
                        // The position is one-based, so the item at index 2 reports 3, and a null
                        // list reports 1.
                        put("words_position", (viewModel.listState.list?.indexOf(item) ?: 0) + 1)
                    }
                    CommonEventTracker.instance.trackWithContext("expose_explore_more", params, context = hostContext())
                }
            }
        )
    }

    // Hides the whole section whenever the loaded suggestion list is empty.
    private fun bindEmptyState() {
        viewModel.asyncSubscribe(SearchRecommendState::refreshState) {
            if ((viewModel.listState.list?.size ?: 0) == 0) {
                containerView.invisible()
            } else {
                containerView.visible()
            }
        }
    }

    private fun bindRefreshButton() {
        // The section starts hidden, and bindEmptyState shows it once a refresh yields at least
        // one item.
        containerView.invisible()
        viewModel.refreshIfNotLoading()
        // If the refresh view is absent, no click listener is set, and only the initial refresh
        // runs.
        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.searchRecommendRefresh)?.setDebouncedClickListener {
            CommonEventTracker.instance.trackWithContext("click_search_refresh", JSONObject(), context = hostContext())
            viewModel.refreshIfNotLoading()
        }
    }

    /**
     * Registers only when both the activity and its provider scope are found, and otherwise does
     * nothing.
     */
    private fun registerAbilityOnLoad() {
        AssemProviderUtils.findActivity(this)?.let {
            ProviderExtensions.findScope(it)?.let { provider ->
                AssemProviderUtils.registerAbility(provider, this, SearchRecommendAbility::class.java)
            }
        }
    }

    /**
     * Uses the same activity and scope lookup as registration, so it is skipped under the same
     * conditions.
     */
    private fun unregisterAbility() {
        AssemProviderUtils.findActivity(this)?.let {
            ProviderExtensions.findScope(it)?.let { provider ->
                AssemProviderUtils.unregisterAbility(provider, SearchRecommendAbility::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in onViewCreated, so the provider no longer returns this
        // instance.
        unregisterAbility()
    }
}
