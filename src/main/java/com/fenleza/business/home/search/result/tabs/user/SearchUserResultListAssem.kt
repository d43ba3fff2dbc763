/*
 * Shows user search results as a vertical list inside a pull-to-refresh layout, driven by an
 * Activity-scoped list view model. onViewCreated sets up the list and then subscribes to the view
 * model's refreshState and loadMoreState. Each state change switches the loading view between
 * loading, error, empty and content, and enables or ends refresh and load-more on the refresh
 * layout. Item exposure is reported through a lazily built ExposureHelper that maps list positions
 * to user ids. Every view is found again through containerView on each access.
 */
package com.fenleza.business.home.search.result.tabs.user

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.SearchResultEnableRefreshSettings
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItem
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItemCell
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.fenleza.business.home.search.result.view.SearchResultView
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.config.PageConfig as c_2
import com.bytedance.tux.toast.ToastBuilder2
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.json.JSONObject

/**
 * 搜索结果页-用户数据表格视图
 */
class SearchUserResultListAssem : UIListContentAssem() {

    // region 基本配置
    override fun createPageConfig(): c_2 {
        // The initial refresh is turned off and the page starts with hasNext true; preloadSize is
        // passed to the list library as is.
        return c_2().apply {
            initRefresh = false
            preloadSize = 10
            hasNext = true
        }
    }

    /**
     * The view model is created lazily with Activity scope, so it is built on the first read of
     * viewModel rather than when this object is constructed.
     */
    private val viewModelLazy = SearchUserResultListViewModel::class.let { vmClass ->
        assemViewModelInternal(vmClass, AssemVMScope.Activity, AssemNameProvider(vmClass), { ViewModelPassthrough(this) as SearchUserResultListState }, null)
    }

    val viewModel: SearchUserResultListViewModel
        get() = viewModelLazy.value

    /**
     * Returns the same instance as viewModel, so the base class and this class drive one shared
     * list state.
     */
    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel
    }
    // endregion

    // region 视图加载状态绑定
    override fun onViewCreated(view: View) {
        // Each later step reaches its views through nullable lookups, so a missing optional view
        // turns that step's calls into no-ops through the safe calls.
        super.onViewCreated(view)
        setupList()
        bindLoadingState()
        bindRefreshState()
        bindItemTracking()
    }

    private fun setupList() {
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
        // With no item animator, replacing the result list updates rows without change animations.
        listView.itemAnimator = null

        // Pull-to-refresh is enabled only when the settings object has a search result config and
        // its flag is true; a missing config gives false.
        val enablePullRefresh =
            com.bytedance.news.common.settings.SettingsManager.obtain(SearchResultEnableRefreshSettings::class.java).searchResultConfig?.isSearchResultPullRefreshEnabled() ?: false
        refreshLayout?.setEnableRefresh(enablePullRefresh)
        refreshLayout?.setOnRefreshListener(OnRefreshListener { _ ->
            viewModel.refresh(true)
        })
    }

    private fun bindLoadingState() {
        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        // The three callbacks act as the failure, loading and success handlers for refreshState,
        // in that order.
        viewModel.asyncSubscribe(SearchUserResultListState::refreshState, {
            loadingView?.apply {
                contentContainer?.gone()
                // A message that does not parse as an Int gives null. A non-null view selects
                // SPECIAL_ERROR, and return@apply leaves only this apply block, so the
                // refreshLayout step below still runs.
                getEmptyViewForMessage(it.message?.toIntOrNull())?.let {
                    setCustomErrorView(it)
                    updateStatus(CommonLoadingView.Status.SPECIAL_ERROR)
                    return@apply
                }

                updateStatus(
                    CommonLoadingView.Status.ERROR_TRY,
                    AssemProviderUtils.getFragment(this@SearchUserResultListAssem)?.getString(ResourceIds.StringIds.error_try_title),
                    AssemProviderUtils.getFragment(this@SearchUserResultListAssem)?.getString(ResourceIds.StringIds.error_try_subtitle)
                ) {
                    // The retry button calls refresh(false), while pull-to-refresh calls refresh(true).
                    viewModel.refresh(false)
                }
            }

            refreshLayout?.apply {
                setEnableLoadMore(false)
                // Ends the refresh at once as failed and marked as having no more data, while
                // load-more stays disabled until a later success.
                finishRefresh(0, false, true)
            }
        }, {
            // A first load or refresh hides the content behind the loading status, while a
            // load-more keeps the current rows visible with status INIT.
            if (!viewModel.isLoadMore) {
                loadingView?.apply {
                    contentContainer?.gone()
                    updateStatus(CommonLoadingView.Status.LOADING)
                }
            } else {
                // 保持刷新区域显示
                loadingView?.apply {
                    contentContainer?.visible()
                    updateStatus(CommonLoadingView.Status.INIT)
                }
            }
            // 无论是首次还是下拉刷新, 加载时均关闭上拉加载功能
            refreshLayout?.setEnableLoadMore(false)
        }, {
            // Fires on every successful refresh, whether or not the list has rows.
            SearchResultTracker.trackSearchResultLoaded(
                hostContext(),
                JSONObject().put("search_user_result_type", viewModel.resultTypeValue)
            )
            val dataList = viewModel.listState.list
            if (!dataList.isNullOrEmpty()) {
                // The jump to the top runs 200 ms after each successful refresh that returned
                // rows.
                list.postDelayed({ list.scrollToPosition(0) }, 200L)

                loadingView?.apply {
                    contentContainer?.visible()
                    updateStatus(CommonLoadingView.Status.INIT)
                }
            } else {
                loadingView?.apply {
                    // INIT is the fallback status when no empty view can be built.
                    var loadingStatus = CommonLoadingView.Status.INIT

                    // getEmptyView() returns null without a host context. The content area then stays
                    // shown with status INIT instead of EMPTY.
                    getEmptyView()?.let {
                        contentContainer?.gone()
                        setCustomEmptyView(it)
                        loadingStatus = CommonLoadingView.Status.EMPTY
                    } ?: run {
                        contentContainer?.visible()
                        loadingStatus = CommonLoadingView.Status.INIT
                    }

                    updateStatus(loadingStatus)
                }
            }

            refreshLayout?.apply {
                // Load-more is re-enabled only after a successful load. Both following calls take
                // !it.hasMore from the success payload.
                setEnableLoadMore(true)
                // For example, hasMore false gives setNoMoreData(true) and finishRefresh(0, true,
                // true), so later pull-ups show the end state instead of requesting a page.
                setNoMoreData(!it.hasMore)
                finishRefresh(0, true, !it.hasMore)
            }
        })
    }

    private fun bindRefreshState() {
        // 上拉时仅在加载更多状态满足条件时请求下一页
        refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            // A pull-up while loadMoreState is anything other than Success is ignored, and no next page
            // is requested.
            if (viewModel.listState.loadMoreState is Success) {
                viewModel.loadMore()
            }
        })
        viewModel.asyncSubscribe(SearchUserResultListState::loadMoreState, {
            // The toast needs an activity and is skipped without one, but finishLoadMore(false)
            // still runs, so the footer never stays stuck loading.
            AssemProviderUtils.getActivity(this)?.let { activity ->
                ToastBuilder2(activity).textRes(HomeResources.StringIds.load_more_failed).show()
            }
            refreshLayout?.finishLoadMore(false)
        }, {
            // 业务端无需响应上拉加载状态变化
        }, {
            // A successful page ends the load-more and recomputes the no-more-data flag from the
            // payload, the same way the refresh success does.
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.setNoMoreData(!it.hasMore)
        })
    }

    private fun bindItemTracking() {
        // Maps a list position to the user's id as a string. An out-of-range position, a non-user
        // item or a missing id gives an empty string.
        val reportExposureIdProvider: (Int) -> String = {
            listView.state?.items?.getOrNull(it)
                ?.let { (it as? SearchUserResultItem)?.userResult?.user?.userId?.toString() } ?: ""
        }
        // The success and fail callbacks are ignored. Each tracked id is matched to the first user
        // item with that id, so duplicate ids are reported once at the first match's index, and a
        // null list state gives index 0.
        val reportExposureIdsCallback: (
            trackIds: Set<String>,
            successCallback: (Set<String>) -> Unit,
            failCallback: (Set<String>) -> Unit
        ) -> Unit = { trackIds, _, _ ->
            trackIds.mapNotNull { appId ->
                listView.state?.items?.firstOrNull { (it as? SearchUserResultItem)?.userResult?.user?.userId?.toString() == appId }
                    ?.let { it as? SearchUserResultItem }
            }.forEach {
                SearchResultTracker.trackExposeUser(
                    hostContext(),
                    it.userResult,
                    listView.state?.items?.indexOf(it) ?: 0
                )
            }
        }

        // The trailing callback does nothing.
        mobReporter.bind(listView, reportExposureIdProvider, reportExposureIdsCallback) { _, _, _ -> }
    }
    // endregion

    // region 数据列表配置对象
    private val listDelegate by lazy {
        // The cell type is registered once, on the first access of the list.
        listView.apply {
            // registerCell runs once, on the first read of list, because the lazy delegate caches
            // the same listView afterward.
            registerCell(SearchUserResultItemCell::class.java)
        }
    }

    override val list: PowerList
        get() = listDelegate
    // endregion

    // region 业务视图操作辅助方法
    val listView: PowerList
        get() = containerView.findViewById(HomeResources.ViewIds.card_list)!!

    /**
     * Like the other view getters, this runs findViewById on every access and caches nothing, so
     * it returns null if the id is absent from containerView.
     */
    val contentContainer: ViewGroup?
        get() = containerView.findViewById(HomeResources.ViewIds.content_container)

    val refreshLayout: SmartRefreshLayout?
        get() = containerView.findViewById(HomeResources.ViewIds.refresh_layout)

    val loadingView: CommonLoadingView?
        get() = containerView.findViewById(HomeResources.ViewIds.loading_view)

    /**
     * Builds a new SearchResultView on each call, with the no-accounts text read from the
     * process-wide context.
     */
    private fun getEmptyView(): View? {
        // Returns null when there is no host context.
        return SearchResultView(hostContext() ?: return null).apply {
            setDesText(ProcessContext.get().getString(HomeResources.StringIds.error_desc_no_accounts))
        }
    }

    private fun getEmptyViewForMessage(integerMessage: Int?): View? {
        return null
    }

    /**
     * Built on first use in bindItemTracking, with the fragment found for this object and the
     * "search_user_result" name.
     */
    private val mobReporter by lazy {
        ExposureHelper(AssemProviderUtils.getFragment(this), "search_user_result")
    }
    // endregion
}
