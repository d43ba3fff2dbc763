/*
 * Runs the "all" tab of search results: a staggered-grid card list with a header of user results,
 * pull-refresh gated by remote settings, and a loading view that switches between loading, error,
 * empty and content states as the view model's state changes. The view model is activity-scoped
 * and keyed by a fixed key, so every holder of that key in the activity shares one instance.
 * setupRecyclerView installs the data observer, the header and the refresh listener. The refresh
 * and load-more observers map state to UI and copy two view-model values into the stay-time params
 * of the fragment tagged "search_result_fragment". The report methods and createCommonInfo build
 * the tracking payloads.
 */
package com.fenleza.business.home.search.result.tabs.all

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenleza.business.home.R
import com.fenleza.business.home.search.SearchResultEnableRefreshSettings
import com.fenleza.business.home.search.result.SearchResultFragment
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.fenleza.business.home.search.result.view.SearchResultView
import com.bytedance.assem.arch.extensions.Success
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
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerAdapterDataObserver
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import org.json.JSONObject

class SearchAllResultListAssem : CommonFeedCardListAssem() {
  private var resultView: SearchAllUserResultView? = null
  private val pageName = "search_all_result_list"
  private val viewModelKey = SearchAllResultListViewModel.Key
  /**
   * Activity scope plus the key from getSharedKey means this assem reuses any view model already
   * created in the activity under that key, rather than owning a fresh one.
   */
  private val viewModelLazy: Lazy<SearchAllResultListViewModel> =
      assemViewModel(scope = AssemVMScope.Activity, keyFactory = { getSharedKey() })
  /**
   * Constant true, so shouldRefreshOnStart always asks for a refresh when the assem starts.
   */
  private val keepAlive = true

  override val viewModel: SearchAllResultListViewModel
    get() = viewModelLazy.value

  override val pageId: String
    get() = pageName

  /**
   * The non-null assertion throws if the inflated layout has no card list view.
   */
  override val powerListView: PowerList
    get() = containerView.findViewById(HomeResources.ViewIds.card_list)!!

  override val refreshLayout: SmartRefreshLayout?
    get() = containerView.findViewById(HomeResources.ViewIds.refresh_layout)

  override val contentContainer: ViewGroup?
    get() = containerView.findViewById(HomeResources.ViewIds.content_container)

  override val loadingView: CommonLoadingView?
    get() = containerView.findViewById(HomeResources.ViewIds.loading_view)

  override fun getSharedKey(): String {
    return viewModelKey
  }

  override fun shouldRefreshOnStart(): Boolean {
    return keepAlive
  }

  override fun observeListState() {
    viewModel.selectSubscribe(CommonFeedCardListState::listState) { assemListState ->
      if (assemListState.refreshState is Success) {
        val emptyView = createEmptyView()
        // The custom empty view is shown only when all four hold: the refresh succeeded, items are
        // null or empty, a context exists to build the view, and the view model reports an empty
        // result. In every other success case the content is shown and the loader returns to INIT.
        if (assemListState.items.isNullOrEmpty() && emptyView != null && viewModel.isEmptyResult) {
          contentContainer?.gone()
          loadingView?.setCustomEmptyView(emptyView)
          loadingView?.updateStatus(CommonLoadingView.Status.EMPTY)
        } else {
          contentContainer?.visible()
          loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        }
      }
    }
  }

  override fun setupRecyclerView() {
    super.setupRecyclerView()
    val view = powerList
    view.addDataObserver(
        object : PowerAdapterDataObserver() {
          override fun onItemsChanged() {
            super.onItemsChanged()
            // The 50 ms post lets the data change reach the list before span assignments are
            // invalidated. The work is skipped while a layout pass is running or when the list
            // state is not a refresh.
            view.postDelayed(
                {
                  // After a full refresh the staggered grid has to recompute its spans.
                  try {
                    if (!powerListView.isComputingLayout) {
                      val isRefresh = powerList.state?.liveData?.value?.isRefresh == true
                      if (isRefresh) {
                        (powerListView.layoutManager as? StaggeredGridLayoutManager)
                            ?.invalidateSpanAssignments()
                      }
                    }
                  } catch (e: Throwable) {
                    // Any failure here is reported to APM instead of crashing the UI thread.
                    ApmErrorReporter.reportException(e)
                  }
                },
                50)
          }
        })

    val searchResultConfig =
        SettingsManager.obtain(SearchResultEnableRefreshSettings::class.java).searchResultConfig
    // A missing settings object or config turns pull-refresh off.
    val pullRefreshEnabled = searchResultConfig?.isSearchResultPullRefreshEnabled() ?: false
    refreshLayout?.setEnableRefresh(pullRefreshEnabled)
    refreshLayout?.setOnRefreshListener { viewModel.setLoadingMore(true) }
    // With no context no header is added, and the later setItems calls do nothing.
    resultView = context?.let {
      SearchAllUserResultView(it) }
    resultView?.let { powerListView.addHeader(it) }

    val alive = viewModel.searchAllResultLiveData
    // The observer is tied to this assem's lifecycle, so header updates stop when it is destroyed.
    alive.observe(this) { items -> resultView?.setItems(items) }
  }

  override fun observeRefreshState() {
    // The loader is reset before subscribing, so a stale status from an earlier view is not shown.
    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
    val model = viewModel
    // With no view lifecycle owner, refresh state is never observed.
    val owner = viewLifecycleOwner ?: return
    model.subscribeState(CommonFeedCardListState::refreshState, owner, { error ->
      loadingView?.let { loadingView ->
        contentContainer?.gone()
        // The error message is read as a view id. For example, "abc" or a null message gives null,
        // and an id missing from the container also gives null. Both fall back to the generic
        // retry screen, whose retry button calls setLoadingMore(false).
        val errorView = getItemView(error.message?.toIntOrNull())
        if (errorView != null) {
          loadingView.setCustomErrorView(errorView)
          loadingView.updateStatus(CommonLoadingView.Status.SPECIAL_ERROR)
        } else {
          loadingView.updateStatus(
              CommonLoadingView.Status.ERROR_TRY,
              AssemProviderUtils.getFragment(this)?.getString(ResourceIds.StringIds.load_error_title),
              AssemProviderUtils.getFragment(this)?.getString(ResourceIds.StringIds.load_error_subtitle)) { viewModel.setLoadingMore(false) }
        }
      }

      refreshLayout?.apply {
        // Loading more is disabled while the list is in an error state.
        setEnableLoadMore(false)
        finishRefresh(0, false, true)
      }
    }, onLoading = {
      if (!viewModel.showListInformation) {
        loadingView?.let {
          contentContainer?.gone()
          it.updateStatus(CommonLoadingView.Status.LOADING)
        }
      } else {
        loadingView?.let {
          contentContainer?.visible()
          it.updateStatus(CommonLoadingView.Status.INIT)
        }
      }
      refreshLayout?.setEnableLoadMore(false)
    }, onSuccess = { result ->
      val activity = AssemProviderUtils.getActivity(this)
      val fragment =
          activity?.supportFragmentManager?.findFragmentByTag("search_result_fragment")
              as? SearchResultFragment
      if (fragment != null) {
        // The same two writes happen after load-more success, so the stay-time params track the
        // latest page loaded.
        fragment.getStayTimeParams().params["search_id"] = viewModel.enterMethod
        fragment.getStayTimeParams().params["search_log_id"] = viewModel.searchType
      }
      SearchResultTracker.trackSearchResultLoaded(
          context,
          JSONObject().apply {
            put("search_user_result_type", viewModel.tabType)
            put("search_artwork_result_type", viewModel.normalResultType)
          })

      if (viewModel.isEmptyResult && viewModel.listState.items.isNullOrEmpty()) {
        loadingView?.let { loadingView ->
          val emptyView = createEmptyView()
          val contentContainer = contentContainer
          if (emptyView != null) {
            contentContainer?.gone()
            loadingView.setCustomEmptyView(emptyView)
            loadingView.updateStatus(CommonLoadingView.Status.EMPTY)
          } else {
            contentContainer?.visible()
            loadingView.updateStatus(CommonLoadingView.Status.INIT)
          }
        }
      } else {
        // After a non-empty refresh the list returns to the top after 200 ms, once the new items
        // are laid out.
        powerList.postDelayed({ powerList.scrollToPosition(0) }, 200)
        loadingView?.let {
          contentContainer?.visible()
          it.updateStatus(CommonLoadingView.Status.INIT)
        }
      }

      refreshLayout?.apply {
        setEnableLoadMore(true)
        // For example, hasMore = false marks no more data and passes true as the last
        // finishRefresh argument.
        setNoMoreData(!result.hasMore)
        finishRefresh(0, true, !result.hasMore)
      }
    })
  }

  override fun observeLoadMoreState() {
    super.observeLoadMoreState()
    val model = viewModel
    val owner = viewLifecycleOwner ?: return
    // A load-more error shows a toast only while an activity is reachable; otherwise it is
    // dropped.
    model.subscribeState(CommonFeedCardListState::loadMoreState, owner, {
      AssemProviderUtils.getActivity(this)?.let {
        ToastBuilder(it)
            .textRes(HomeResources.StringIds.load_more_failed)
            .show()
      }
    }, onLoading = {}, onSuccess = {
      val activity = AssemProviderUtils.getActivity(this)
      val fragment =
          activity?.supportFragmentManager?.findFragmentByTag("search_result_fragment")
              as? SearchResultFragment
      if (fragment != null) {
        fragment.getStayTimeParams().params["search_id"] = viewModel.enterMethod
        fragment.getStayTimeParams().params["search_log_id"] = viewModel.searchType
      }
    })
  }

  override fun reportClick(item: ArtworkItem?) {
    if (item == null) return
    val context = this.context
    val listId = item.blockId
    val artwork = item.artwork
    JSONObject().apply {
      put("recommend_from", "community")
      // An artwork or rec info that is missing sends an empty req_id.
      put("req_id", item.artwork?.recInfo?.reqId ?: "")
      put(
          "search_artwork_position",
          powerList.state?.items?.indexOf(item) ?: 0)
    }.let {
      FeedMobReporter.reportClickEffectTemplate(context, listId, artwork, it)
    }
  }

  override fun reportExpose(item: ArtworkItem?) {
    if (item == null) return
    val context = this.context
    val listId = item.blockId
    val artwork = item.artwork
    JSONObject().apply {
      // Exposure takes recommend_from from the feed config, while clicks always send "community".
      put("recommend_from", getFeedCardListConfig().mobRecommendFrom)
      put(
          "search_artwork_position",
          powerList.state?.items?.indexOf(item) ?: 0)
    }.let {
      FeedMobReporter.reportExposeEffectTemplate(context, listId, artwork, it)
    }
  }

  override fun createEmptyView(): View? {
    // Returns null when detached from a context, and callers then skip the custom empty view.
    return context?.let { SearchResultView(it) }
  }

  override fun createCommonInfo(): IArtworkDetailService.CommonInfo {
    val mobEnterFrom = SearchAllResultTabFragment.mobEnterFrom
    val searchId = viewModel.enterMethod
    val listHelper = viewModel.cardSourceType
    val logPbSearchId = viewModel.searchType
    // Null when the activity is not a page tracker.
    val statsContext =
        (AssemProviderUtils.getActivity(this) as? PageTrackDelegate)?.getPageName()
    return IArtworkDetailService.CommonInfo(
        searchTab = mobEnterFrom,
        searchId = searchId,
        searchQuery = listHelper,
        searchLogId = logPbSearchId,
        fromPage = statsContext)
  }

  private fun getItemView(@IdRes viewId: Int?): View? {
    // A null id, or an id not found in the container, yields null, which sends the error path to
    // the generic retry screen.
    if (viewId == null) return null
    return containerView.findViewById<View>(viewId)
  }
}
