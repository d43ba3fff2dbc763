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
import com.bytedance.assem.arch.viewModel.g
import com.bytedance.assem.provider.e
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.extensions.enabled
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.config.PageConfig as c_2
import com.bytedance.tux.toast.i
import com.scwang.smartrefresh.layout.e.b_2
import com.scwang.smartrefresh.layout.e.d_2
import org.json.JSONObject

/**
 * 搜索结果页-用户数据表格视图
 */
class SearchUserResultListAssem : UIListContentAssem() {

    // region 基本配置
    override fun createPageConfig(): c_2 {
        return c_2().apply {
            a(false)
            a(10)
            b(true)
        }
    }

    private val viewModelLazy = SearchUserResultListViewModel::class.let { vmClass ->
        assemViewModelInternal(this, vmClass, g.f.b, { "assem_" + vmClass.java.name }, { this }, null)
    }

    val viewModel: SearchUserResultListViewModel
        get() = viewModelLazy.value

    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel
    }
    // endregion

    // region 视图加载状态绑定
    override fun a(view: View) {
        super.a(view)
        setupList()
        bindLoadingState()
        bindRefreshState()
        bindItemTracking()
    }

    private fun setupList() {
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
        listView.itemAnimator = null

        val enablePullRefresh =
            com.bytedance.news.common.settings.e.a(SearchResultEnableRefreshSettings::class.java).searchResultConfig?.isSearchResultPullRefreshEnabled() ?: false
        refreshLayout?.c(enablePullRefresh)
        refreshLayout?.a(d_2 { _ ->
            viewModel.a(true)
        })
    }

    private fun bindLoadingState() {
        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        viewModel.a(SearchUserResultListState::refreshState, null, {
            loadingView?.apply {
                contentContainer?.gone()
                getEmptyViewForMessage(it.message?.toIntOrNull())?.let {
                    setCustomErrorView(it)
                    updateStatus(CommonLoadingView.Status.SPECIAL_ERROR)
                    return@apply
                }

                updateStatus(
                    CommonLoadingView.Status.ERROR_TRY,
                    e.d(this@SearchUserResultListAssem)?.getString(ResourceIds.StringIds.error_try_title),
                    e.d(this@SearchUserResultListAssem)?.getString(ResourceIds.StringIds.error_try_subtitle)
                ) {
                    // The retry button calls a(false), while pull-to-refresh calls a(true).
                    viewModel.a(false)
                }
            }

            refreshLayout?.apply {
                // Turns load-more off after a failed load, so paging cannot start from an error
                // screen.
                b(false)
                a(0, false, true)
            }
        }, {
            // A first load or retry hides the content behind a full-screen loading view. When e()
            // is true, the current results stay visible under the refresh header.
            if (!viewModel.e()) {
                loadingView?.apply {
                    contentContainer?.gone()
                    updateStatus(CommonLoadingView.Status.LOADING)
                }
            } else {
                // 保持刷新区域显示
                loadingView?.apply {
                    contentContainer?.enabled()
                    updateStatus(CommonLoadingView.Status.INIT)
                }
            }
            // 无论是首次还是下拉刷新, 加载时均关闭上拉加载功能
            refreshLayout?.b(false)
        }, {
            SearchResultTracker.trackSearchResultLoaded(
                R(),
                JSONObject().put("search_user_result_type", viewModel.searchUserResultType)
            )
            val dataList = viewModel.listState.list
            if (!dataList.isNullOrEmpty()) {
                // Scrolls back to the top 200 ms later rather than straight away, and only when
                // results exist.
                c().postDelayed({ c().scrollToPosition(0) }, 200L)

                loadingView?.apply {
                    contentContainer?.enabled()
                    updateStatus(CommonLoadingView.Status.INIT)
                }
            } else {
                loadingView?.apply {
                    var loadingStatus = CommonLoadingView.Status.INIT

                    // getEmptyView() returns null when R() is null. The content area then stays
                    // shown with status INIT instead of EMPTY.
                    getEmptyView()?.let {
                        contentContainer?.gone()
                        setCustomEmptyView(it)
                        loadingStatus = CommonLoadingView.Status.EMPTY
                    } ?: run {
                        contentContainer?.enabled()
                        loadingStatus = CommonLoadingView.Status.INIT
                    }

                    updateStatus(loadingStatus)
                }
            }

            refreshLayout?.apply {
                // Load-more is re-enabled only after a successful load. Both following calls take
                // !it.a() from the success payload.
                b(true)
                e(!it.a())
                a(0, true, !it.a())
            }
        })
    }

    private fun bindRefreshState() {
        // 上拉时仅在加载更多状态满足条件时请求下一页
        refreshLayout?.a(b_2 {
            // A pull-up while loadMoreState is anything other than Success is ignored, and no next page
            // is requested.
            if (viewModel.listState.loadMoreState is Success) {
                viewModel.loadMore()
            }
        })
        viewModel.a(SearchUserResultListState::loadMoreState, null, {
            e.c(this)?.let { activity ->
                i(activity).b(HomeResources.StringIds.load_more_failed).a()
            }
            // Finishes the load-more with a failed result after the toast. On success it is
            // finished with true instead.
            refreshLayout?.f(false)
        }, {
            // 业务端无需响应上拉加载状态变化
        }, {
            refreshLayout?.f(true)
            refreshLayout?.e(!it.a())
        })
    }

    private fun bindItemTracking() {
        // Yields an empty string when the position is out of range, the item is not a
        // SearchUserResultItem, or it has no user id.
        val reportExposureIdProvider: (Int) -> String = {
            listView.state?.d()?.getOrNull(it)
                ?.let { (it as? SearchUserResultItem)?.userResult?.user?.userId?.toString() } ?: ""
        }
        // The success and failure callbacks are never called. Each reported id is matched to the
        // first item with that user id, so duplicate users are tracked at the first one's
        // position.
        val reportExposureIdsCallback: (
            trackIds: Set<String>,
            successCallback: (Set<String>) -> Unit,
            failCallback: (Set<String>) -> Unit
        ) -> Unit = { trackIds, _, _ ->
            trackIds.mapNotNull { appId ->
                listView.state?.d()?.firstOrNull { (it as? SearchUserResultItem)?.userResult?.user?.userId?.toString() == appId }
                    ?.let { it as? SearchUserResultItem }
            }.forEach {
                SearchResultTracker.trackExposeUser(
                    R(),
                    it.userResult,
                    listView.state?.d()?.indexOf(it) ?: 0
                )
            }
        }

        mobReporter.bind(listView, reportExposureIdProvider, reportExposureIdsCallback) { _, _, _ -> }
    }
    // endregion

    // region 数据列表配置对象
    private val listDelegate by lazy {
        // The cell type is registered once, on the first c() call.
        listView.apply {
            a(SearchUserResultItemCell::class.java)
        }
    }

    override val list: PowerList
        get() = listDelegate
    // endregion

    // region 业务视图操作辅助方法
    val listView: PowerList
        get() = al().findViewById(HomeResources.Ids.card_list)

    /**
     * Each access looks the view up again and is null when the layout lacks this id.
     */
    val contentContainer: ViewGroup?
        get() = al().findViewById(HomeResources.Ids.content_container)

    val refreshLayout: SmartRefreshLayout?
        get() = al().findViewById(HomeResources.Ids.refresh_layout)

    val loadingView: CommonLoadingView?
        get() = al().findViewById(HomeResources.Ids.loading_view)

    private fun getEmptyView(): View? {
        // Returns null when R() gives no context.
        return SearchResultView(R() ?: return null).apply {
            setDesText(ProcessContext.get().getString(HomeResources.StringIds.error_desc_no_accounts))
        }
    }

    private fun getEmptyViewForMessage(integerMessage: Int?): View? {
        return null
    }

    private val mobReporter by lazy {
        ExposureHelper(e.d(this), "search_user_result")
    }
    // endregion
}
