/*
 * Displays artwork search results as a card feed and turns the view model's refresh and load-more
 * states into loading, empty, error and retry views. The view model is held at activity scope
 * under stateKey, and observeRefreshState and observeLoadMoreState subscribe to it. On success,
 * both observers copy the search ids into the host SearchResultFragment's stay-time params.
 * Item-change events from the power list schedule a span reassignment of the staggered grid.
 * Expose and click events are reported with the item's index in the current list.
 */
package com.fenleza.business.home.search.result.tabs.artwork

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.SearchResultEnableRefreshSettings
import com.fenleza.business.home.search.result.SearchResultFragment
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.fenleza.business.home.search.result.view.SearchResultView
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerAdapterDataObserver
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.toast.ToastBuilder2
import org.json.JSONObject

/**
 * 作品搜索结果列表
 */
class SearchArtworkResultListAssem : CommonFeedCardListAssem() {

    /**
     * Returned by pageId as the page name for tracking.
     */
    private val trackName = "search_artwork_result_list"

    private val stateKey = SearchArtworkResultListViewModel.viewModelKey


    /**
     * Scoping to the activity with the key from getSharedKey means that, within one activity,
     * every assem asking for this key gets the same instance and sees the same search state.
     */
    override val viewModel: SearchArtworkResultListViewModel by assemViewModel(scope = AssemVMScope.Activity, keyFactory = { getSharedKey() })

    fun retainOnDetach() = true

    override fun refreshPage() {

    }

    /**
     * Returns null when the assem has no context, and the empty-result branch of
     * observeRefreshState then hides the content container instead of showing an empty view.
     */
    override fun createEmptyView(): View? {
        return context?.let {
            SearchResultView(
                it
            )
        }
    }

    /**
     * Builds the search context for artwork detail: registerShareObserver supplies searchId,
     * unregisterShareObserver supplies searchLogId and listHelper supplies searchQuery. fromPage
     * is null unless the host activity implements PageTrackDelegate.
     */
    override fun createCommonInfo(): IArtworkDetailService.CommonInfo {
        return IArtworkDetailService.CommonInfo(
            searchTab = SearchArtworkResultTabFragment.ABILITY_TAB_SEARCH_ARTWORK,
            searchId = viewModel.registerShareObserver(),
            searchQuery = viewModel.listHelper,
            searchLogId = viewModel.unregisterShareObserver(),
            fromPage = (AssemProviderUtils.findActivity(this) as? PageTrackDelegate)?.getPageName()
        )
    }

    override val pageId: String get() = trackName

    override fun getSharedKey(): String = stateKey

    /**
     * These view getters look the view up in containerView on each access, so they reflect the
     * current layout rather than a cached reference.
     */
    override val loadingView get() = containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)

    override val contentContainer get() =
        containerView.findViewById<ViewGroup>(HomeResources.ViewIds.content_container)

    /**
     * Unlike the other getters, this one throws if the card list id is missing from the layout.
     */
    override val powerListView: PowerList get() =
        containerView.findViewById(HomeResources.ViewIds.card_list)!!

    override val refreshLayout get() =
        containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refresh_layout)

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        // Pull-to-refresh stays off when the settings object or its searchResultConfig is null.
        val enableRefreshSetting =
            SettingsManager.obtain(SearchResultEnableRefreshSettings::class.java).searchResultConfig?.isSearchResultPullRefreshEnabled()
                ?: false
        refreshLayout?.setEnableRefresh(enableRefreshSetting)
        // A pull refresh calls updateLoadMore(true). The error retry button in observeRefreshState
        // calls updateLoadMore(false).
        refreshLayout?.setOnRefreshListener {
            viewModel.updateLoadMore(true)
        }
        powerList.apply {
            addDataObserver(object : PowerAdapterDataObserver() {
                override fun onItemsChanged() {
                    super.onItemsChanged()

                    // The span reassignment is posted 50 ms later, so it runs after the adapter
                    // change has been dispatched and not inside the callback.
                    postDelayed({
                        invalidateSpans()
                    }, 50)
                }
            })
        }
    }

    /**
     * Any throwable is sent to ApmErrorReporter, so a layout failure here does not crash the list.
     */
    private fun invalidateSpans() {
        try {
            // Span assignments are not changed while RecyclerView is computing a layout. Such a
            // call is simply dropped and is not retried.
            if (powerListView.isComputingLayout) return
            // The comparison with true treats a null state, live data or value as "not
            // refreshing". Spans are reassigned only after a refresh, and only if the layout
            // manager is a StaggeredGridLayoutManager.
            if (true == powerList.state?.liveData?.value?.isRefresh) {
                (powerListView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
            }
        } catch (throwable: Throwable) {
            ApmErrorReporter.reportException(throwable)
        }
    }

    override fun reportExpose(artworkItem: ArtworkItem?) {
        if (artworkItem == null) return
        FeedMobReporter.reportExposeEffectTemplate(
            context = context,
            blockId = artworkItem.blockId,
            artwork = artworkItem.artwork,
            extras = JSONObject().apply {
                put("recommend_from", getFeedCardListConfig().mobRecommendFrom)
                // The position is the item's index in the current items. It is -1 if the item is
                // no longer in the list and 0 if the list state is null.
                put("search_artwork_position", powerList.state?.items?.indexOf(artworkItem) ?: 0)
            }
        )
    }

    /**
     * Unlike reportExpose, the click event uses a fixed "community" recommend_from value and adds
     * req_id, which is empty when the artwork or its recInfo is null.
     */
    override fun reportClick(artworkItem: ArtworkItem?) {
        if (artworkItem == null) return
        FeedMobReporter.reportClickEffectTemplate(
            context = context,
            blockId = artworkItem.blockId,
            artwork = artworkItem.artwork,
            extras = JSONObject().apply {
                put("recommend_from", "community")
                put(
                    "req_id",
                    artworkItem.artwork?.recInfo?.reqId ?: ""
                )
                put("search_artwork_position", powerList.state?.items?.indexOf(artworkItem) ?: 0)
            }
        )
    }

    private fun scrollToTop() {
        powerList.scrollToPosition(0)
    }

    /**
     * The loading view is set to INIT before subscribing. If there is no viewLifecycleOwner, the
     * method returns without subscribing.
     */
    override fun observeRefreshState() {
        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        viewModel.subscribeState(
            CommonFeedCardListState::refreshState,
            viewLifecycleOwner ?: return,
            onError = {
                loadingView?.let { loadingView ->
                    contentContainer?.visible()

                    // A message such as "42" becomes view id 42 and a cached custom error view is
                    // looked up. A non-numeric or null message gives null and falls through to the
                    // generic error.
                    val errorView =
                        findChildView(it.message?.toIntOrNull())
                    if (errorView != null) {
                        loadingView.setCustomErrorView(errorView)
                        loadingView.updateStatus(CommonLoadingView.Status.SPECIAL_ERROR)
                    } else {
                        // The generic error shows a retry button that calls updateLoadMore(false).
                        loadingView.updateStatus(CommonLoadingView.Status.ERROR_TRY,
                            AssemProviderUtils.findFragment(this)?.getString(ResourceIds.StringIds.load_error_title),
                            AssemProviderUtils.findFragment(this)?.getString(ResourceIds.StringIds.load_error_subtitle)) { viewModel.updateLoadMore(false) }
                    }

                }
                refreshLayout?.finishRefresh(false)
            },
            onLoading = {
                if (!viewModel.registerLikeObserver()) {
                    // When registerLikeObserver returns false, the content container is shown with
                    // the loading spinner. Otherwise the container is hidden and the loading view
                    // is reset to INIT.
                    loadingView?.let { loadingView ->
                        contentContainer?.visible()
                        loadingView.updateStatus(CommonLoadingView.Status.LOADING)
                    }
                } else {
                    loadingView?.let { loadingView ->
                        contentContainer?.gone()
                        loadingView.updateStatus(CommonLoadingView.Status.INIT)
                    }
                }
                refreshLayout?.finishRefresh(false)
            },
            onSuccess = {
                (AssemProviderUtils.findActivity(this)?.supportFragmentManager?.findFragmentByTag("search_result_fragment") as? SearchResultFragment)?.apply {
                    // The host SearchResultFragment is found by the "search_result_fragment" tag.
                    // If it is missing or of another type, the stay-time params are left
                    // unchanged.
                    getStayTimeParams().params["search_id"] = viewModel.registerShareObserver()
                    getStayTimeParams().params["search_log_id"] = viewModel.unregisterShareObserver()
                }

                SearchResultTracker.trackSearchResultLoaded(
                    context = context,
                    extra = JSONObject().apply {
                        put("search_artwork_result_type", viewModel.resultType)
                    }
                )
                val isListEmpty = viewModel.state.items.isNullOrEmpty()
                if (isListEmpty) {
                    // For an empty result, a custom empty view is shown when createEmptyView
                    // returns one. Otherwise the container is hidden.
                    loadingView?.let { loadingView ->
                        val emptyView = createEmptyView()
                        val contentContainer = contentContainer
                        if (emptyView != null) {
                            contentContainer?.visible()
                            loadingView.setCustomEmptyView(emptyView)
                            loadingView.updateStatus(CommonLoadingView.Status.EMPTY)
                        } else {
                            contentContainer?.gone()
                            loadingView.updateStatus(CommonLoadingView.Status.INIT)
                        }
                    }
                    // Refresh completes successfully, and no-more-data is set whenever the
                    // response's hasMore is false.
                    refreshLayout?.apply {
                        finishRefresh(true)
                        setNoMoreData(!it.hasMore)
                    }
                } else {
                    // The list is scrolled to the first position 200 ms after success, so a new
                    // result set starts from the top once its items have been posted.
                    powerList.postDelayed({
                        scrollToTop()
                    }, 200)
                    loadingView?.let { loadingView ->
                        contentContainer?.gone()
                        loadingView.updateStatus(CommonLoadingView.Status.INIT)
                    }
                    // With items present, the overlay container is hidden and refresh is finished.
                    // The no-more-data flag is set from hasMore both directly and through the
                    // three-argument finishRefresh.
                    refreshLayout?.apply {
                        finishRefresh(true)
                        setNoMoreData(!it.hasMore)
                        finishRefresh(0, true, !it.hasMore)
                    }
                }
            })
    }

    /**
     * The base load-more observation runs first, and this subscription adds a toast on failure and
     * the stay-time id update on success.
     */
    override fun observeLoadMoreState() {
        super.observeLoadMoreState()

        viewModel.subscribeState(
            CommonFeedCardListState::loadMoreState,
            viewLifecycleOwner ?: return,
            onError = {
                AssemProviderUtils.findActivity(this)?.also {
                    // The toast needs an activity, so no failure message appears if the assem is
                    // not attached to one.
                    ToastBuilder2(it)
                        .textRes(HomeResources.StringIds.load_more_failed)
                        .show()
                }
            },
            onLoading = { },
            onSuccess = {
                (AssemProviderUtils.findActivity(this)?.supportFragmentManager?.findFragmentByTag("search_result_fragment") as? SearchResultFragment)?.apply {
                    // After each page loads, the stay-time params in the host fragment are updated
                    // with the same search id pair as on refresh.
                    getStayTimeParams().params["search_id"] = viewModel.registerShareObserver()
                    getStayTimeParams().params["search_log_id"] = viewModel.unregisterShareObserver()
                }
            })
    }

    // The error message may carry the id of a custom error view
    private fun findChildView(viewId: Int?): View? {
        return viewId?.let { findCachedView(it) }
    }
}
