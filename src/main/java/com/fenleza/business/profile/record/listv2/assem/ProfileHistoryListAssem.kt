/*
 * Shows a three-column grid of history records and switches a loading view between loading, error,
 * empty and content as the fragment-scoped view model's item list, refresh state and load-more
 * state change. onViewCreated sets this up in order: list setup, the items observer, the refresh
 * observer, the load-more listener and observer, and exposure tracking. It then registers this
 * assem under ProfileHistoryListAbility with the fragment's provider, and onDestroy removes that
 * registration. Item changes and refresh results both decide whether the content group is hidden
 * behind the empty view. Visible items are reported as exposure events keyed by work id.
 */
package com.fenleza.business.profile.record.listv2.assem

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.listv2.ability.ProfileHistoryListAbility
import com.fenleza.business.profile.record.listv2.cell.ProfileHistoryListItem
import com.fenleza.business.profile.record.listv2.cell.ProfileHistoryListItemCell
import com.fenleza.business.profile.record.listv2.model.ProfileHistoryListState
import com.fenleza.business.profile.record.listv2.model.ProfileHistoryListViewModel
import com.fenleza.business.profile.record.listv2.view.ProfileHistoryFastScrollPowerList
import com.fenleza.business.profile.record.listv2.view.ProfileHistoryTabSketchView
import com.fenleza.business.profile.record.listv2.view.RecordListEmptyView
import com.fenleza.fly.push.PushHelper
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isAlternateImage
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.findProvider
import com.bytedance.tux.toast.ToastBuilder2
import org.json.JSONObject

class ProfileHistoryListAssem : UIListContentAssem(), ProfileHistoryListAbility {

    /**
     * Created on first access. The `!!` throws if the container has no history_list view. The item
     * cell is registered here, so it exists before the list binds any item.
     */
    override val list: ProfileHistoryFastScrollPowerList by lazy {
        containerView.findViewById<ProfileHistoryFastScrollPowerList>(R.id.history_list)!!.apply {
            registerCell(ProfileHistoryListItemCell::class.java)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    /**
     * Created lazily on its first use in observeExposure. The string is the key it is built with.
     */
    private val mobTracker: ExposureHelper by lazy {
        ExposureHelper(this, "profile_record_history")
    }

    // In the fragment's store, where the cells' retry finds the same view model.
    val viewModel: ProfileHistoryListViewModel by assemViewModel(scope = AssemVMScope.Fragment)

    /**
     * These lookups search the container on every call and return null when the view is absent.
     * Every caller goes through `?.`, so a missing view just skips that step.
     */
    private fun getContainerGroup(): ViewGroup? {
        return containerView.findViewById(R.id.content_container)
    }

    private fun getRefreshLayout(): SmartRefreshLayout? {
        return containerView.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    private fun getLoadingView(): CommonLoadingView? {
        return containerView.findViewById<CommonLoadingView>(R.id.loading_view)
    }

    /**
     * Pull-to-refresh is disabled, so the refresh layout only pages through load more. A null item
     * animator means item updates are applied without change animations.
     */
    private fun setupList() {
        getRefreshLayout()?.setEnableRefresh(false)
        list.apply {
            layoutManager =
                FixedGridLayoutManager(context, 3)
            itemAnimator = null
            setFastScrollEnabled(false)
        }

        // The loading placeholder is the sketch view among the loading view's children
        val sketchView = getLoadingView()?.let { loadingView ->
            (0 until loadingView.childCount)
                .map { loadingView.getChildAt(it) }
                .first { it is ProfileHistoryTabSketchView }
        }
        // `first` throws NoSuchElementException if the loading view has no
        // ProfileHistoryTabSketchView child. The sketch gets an id before it is set as the loading
        // view.
        sketchView?.id = R.id.sketch_view
        getLoadingView()?.setLoadingView(sketchView)
    }

    /**
     * The loading view starts at INIT. The callbacks below fully hide the content group only when
     * the state has no items, so a refresh with old items on screen keeps them visible.
     */
    private fun observeRefreshState() {
        getLoadingView()?.updateStatus(CommonLoadingView.Status.INIT)
        viewModel.asyncSubscribe(
            ProfileHistoryListState::refreshState,
            onFail = { error ->
                Log.d("ProfileHistoryListAssem", "refresh failed: $error")
                if (viewModel.state.items.isNullOrEmpty()) {
                    // No items to fall back on, so a full-screen error with a retry replaces the
                    // content. Load more stays off until a refresh succeeds.
                    getLoadingView()?.let { loadingView ->
                        getContainerGroup()?.gone()
                        loadingView.updateStatus(
                            CommonLoadingView.Status.ERROR_TRY,
                            null,
                            hostFragment()?.getString(com.bytedance.flow.butterfly.platform_xspace.R.string.load_error_message),
                        ) {
                            // Retry goes back through the same view model, and its outcome arrives
                            // in these callbacks again.
                            viewModel.refresh()
                        }
                    }
                    getRefreshLayout()?.setEnableLoadMore(false)
                } else {
                    // Old items stay on screen after a failed refresh.
                    getLoadingView()?.let { loadingView ->
                        getContainerGroup()?.visible()
                        loadingView.updateStatus(CommonLoadingView.Status.INIT)
                    }
                    getRefreshLayout()?.let { layout ->
                        layout.setEnableLoadMore(true)
                        // Marking no more data stops the footer from paging on after a failed
                        // refresh. A later successful refresh resets this flag from hasMore.
                        layout.setNoMoreData(true)
                        layout.finishRefresh(0, false, true)
                    }
                }
            },
            onLoading = {
                Log.d("ProfileHistoryListAssem", "refresh loading: ${viewModel.state.items?.size}")
                if (viewModel.state.items.isNullOrEmpty()) {
                    // The first load shows the full-screen loading state.
                    getLoadingView()?.let { loadingView ->
                        getContainerGroup()?.gone()
                        loadingView.updateStatus(CommonLoadingView.Status.LOADING)
                    }
                } else {
                    getLoadingView()?.let { loadingView ->
                        getContainerGroup()?.visible()
                        loadingView.updateStatus(CommonLoadingView.Status.INIT)
                    }
                    // A reload over existing items returns the user to the top.
                    list.scrollToPosition(0)
                }
                getRefreshLayout()?.setEnableLoadMore(false)
            },
            onSuccess = { result ->
                Log.d("ProfileHistoryListAssem", "refresh success: ${result.hasMore()}, ${viewModel.state.listState}")
                PushHelper.cancelByExtra("from_method", "outer-push:image_completed")
                refreshIfVisible()
                if (viewModel.state.items.isNullOrEmpty()) {
                    // The empty view is shown only if one could be built. When createEmptyView
                    // returns null, the empty content group stays visible with INIT instead.
                    getLoadingView()?.let { loadingView ->
                        val emptyView = createEmptyView()
                        val group = getContainerGroup()
                        val status = if (emptyView != null) {
                            group?.gone()
                            loadingView.setCustomEmptyView(emptyView)
                            CommonLoadingView.Status.EMPTY
                        } else {
                            group?.visible()
                            CommonLoadingView.Status.INIT
                        }
                        loadingView.updateStatus(status)
                    }
                } else {
                    getLoadingView()?.let { loadingView ->
                        getContainerGroup()?.visible()
                        loadingView.updateStatus(CommonLoadingView.Status.INIT)
                    }
                }
                getRefreshLayout()?.let { layout ->
                    layout.setEnableLoadMore(true)
                    // Example: hasMore() is false, so setNoMoreData(true) and the footer stops
                    // asking for pages. When it is true, load more stays open.
                    layout.setNoMoreData(!result.hasMore())
                }
            },
        )
    }

    /**
     * The listener calls loadMore only when the last load more is a Fail. While loading or after a
     * success it does nothing.
     */
    private fun setupLoadMore() {
        getRefreshLayout()?.setOnLoadMoreListener {
            Log.d("ProfileHistoryListAssem", "onLoadMore: ${viewModel.state.loadMoreState}")
            if (viewModel.state.loadMoreState is Fail) {
                viewModel.loadMore()
            }
        }
        // On failure, a toast is shown and the footer is closed as unsuccessful. On success, the
        // footer is closed and the no-more flag is taken from hasMore.
        viewModel.asyncSubscribe(
            ProfileHistoryListState::loadMoreState,
            onFail = {
                Log.d("ProfileHistoryListAssem", "loadMore error")
                hostFragment()?.let { fragment ->
                    ToastBuilder2(fragment).textRes(R.string.load_more_failed).show()
                }
                getRefreshLayout()?.finishLoadMore(false)
            },
            onLoading = { },
            onSuccess = { result ->
                Log.d("ProfileHistoryListAssem", "loadMore success")
                getRefreshLayout()?.finishLoadMore(true)
                getRefreshLayout()?.setNoMoreData(!result.hasMore())
                refreshIfVisible()
            },
        )
    }

    /**
     * Builds a new view on each call. Returns null when requireContext() gives no context.
     */
    private fun createEmptyView(): View? = requireContext()?.let {
        RecordListEmptyView(it).apply {
            showHistoryEmpty()
        }
    }

    /**
     * Only a non-null empty list shows the empty view. A null list, meaning nothing loaded yet, is
     * treated like a filled one: content visible, status INIT.
     */
    private fun observeListState() {
        viewModel.selectSubscribe(ProfileHistoryListState::items) { items ->
            val loadingView: CommonLoadingView
            val status: CommonLoadingView.Status
            if (items != null && items.isEmpty()) {
                // Without a loading view there is nothing to switch, so the update is dropped.
                loadingView = getLoadingView() ?: return@selectSubscribe
                val emptyView = createEmptyView()
                val group = getContainerGroup()
                if (emptyView != null) {
                    group?.gone()
                    loadingView.setCustomEmptyView(emptyView)
                    status = CommonLoadingView.Status.EMPTY
                } else {
                    group?.visible()
                    status = CommonLoadingView.Status.INIT
                }
            } else {
                loadingView = getLoadingView() ?: return@selectSubscribe
                getContainerGroup()?.visible()
                status = CommonLoadingView.Status.INIT
            }
            // This matches the refresh observer's success branch, so an item change made outside a
            // refresh also gets the right view.
            loadingView.updateStatus(status)
        }
    }

    /**
     * The first lambda maps an adapter position to a work id string. The second receives the ids
     * that have been exposed.
     */
    private fun observeExposure() {
        mobTracker.bind(
            list,
            { position ->
                val item = viewModel.state.items?.getOrNull(position)
                // A position with no item (a footer) gives "", which the helper skips.
                item?.creationBriefData?.workId?.toString().orEmpty()
            },
            { idSet, _, _ ->
                idSet.forEach { id ->
                    val item = viewModel.state.items?.firstOrNull { candidate ->
                        val brief = candidate.creationBriefData
                        // The item is found by a linear scan per id. An id that does not parse as
                        // a Long matches nothing, so the item is null.
                        brief != null && brief.workId == id.toLongOrNull()
                    }
                    CommonEventTracker.track(
                        "expose_generated_image",
                        JSONObject().apply {
                            // With org.json, putting a null value removes the key. Fields missing
                            // because the item is absent are therefore left out of the event.
                            put("work_id", item?.creationBriefData?.workId)
                            put("gen_date", item?.creationBriefData?.submitTimeMs)
                            put("image_id", item?.creationBriefData?.imgs?.firstOrNull()?.imgId)
                            put("record_id", item?.creationBriefData?.imgs?.firstOrNull()?.recordId)
                            put("image_uri", item?.creationBriefData?.imgs?.firstOrNull()?.img?.imageUri)
                            // Reported as 2 for an alternate image, otherwise 1.
                            put("image_type", if (item?.creationBriefData?.imgs?.firstOrNull().isAlternateImage()) 2 else 1)
                        },
                        context = requireContext(),
                    )
                }
            },
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupList()
        observeListState()
        observeRefreshState()
        setupLoadMore()
        observeExposure()

        // Registering makes this assem reachable through ProfileHistoryListAbility from the
        // fragment's provider. onDestroy unregisters it by the same class.
        hostFragment()?.findProvider()?.let { provider ->
            AssemProviderUtils.registerAbility(provider, this, ProfileHistoryListAbility::class.java)
        }
    }

    /**
     * Reloads only when the host fragment is both resumed and visible. Successful refreshes and
     * load mores while the page is hidden skip the reload.
     */
    private fun refreshIfVisible() {
        if (hostFragment()?.isResumed == true && hostFragment()?.isVisible == true) {
            viewModel.reloadItems()
            viewModel.reloadRefreshState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hostFragment()?.findProvider()?.let { provider ->
            AssemProviderUtils.unregisterAbility(provider, ProfileHistoryListAbility::class.java)
        }
    }

    override fun createPageConfig() = PageConfig().apply {
        // Pull to refresh is the refresh layout's, and off (setupList).
        // Ten items of preload distance before the next page is requested.
        preloadSize = 10
        // Paging starts by assuming a next page exists. The footer's no-more flag is then set from
        // each result's hasMore.
        hasNext = true
    }

    /**
     * The list is handed the same fragment-scoped view model the observers subscribe to, so paging
     * and the loading-view logic share one state.
     */
    override fun getListViewModel(): AssemListViewModel<ProfileHistoryListState, ProfileHistoryListItem, String> = viewModel

    companion object
}
