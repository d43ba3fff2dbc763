/*
 * Hosts the comment list screen. It builds a PowerList that can render five cell types and feeds
 * it from a fragment-scoped CommentListViewModel. It mirrors the model's refresh and load-more
 * states onto a loading view and a SmartRefreshLayout. onViewCreated starts the first refresh,
 * wires scrolling, state subscriptions and exposure tracking, then registers this object as
 * CommentListAbility in the fragment's provider; onDestroy unregisters it. Every view lookup by id
 * goes through one shared cache, and exposure events map list positions to comment or reply ids
 * before reporting the matching items.
 */
package com.fenleza.business.home.comment.assem

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.ability.CommentHeaderAbility
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.fenleza.business.home.comment.ability.CommentListAbility
import com.fenleza.business.home.comment.cell.CommentEmptyItemCell
import com.fenleza.business.home.comment.cell.CommentHeaderItemCell
import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentPrimaryItemCell
import com.fenleza.business.home.comment.cell.CommentReplayExpandItemCell
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.fenleza.business.home.comment.cell.CommentReplyItemCell
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.fenleza.business.home.comment.view.CommentListView
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.list.CommonRefreshFooter
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.getProvider
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setPaddings

class CommentListAssem : UIListContentAssem(), CommentListAbility {

    /**
     * Views found in containerView, keyed by id. Only non-null results are stored, so an id that
     * is not found is searched again on the next call. Entries are never removed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or looks it up in containerView and caches it. Yields null when
     * containerView is null or the id is absent.
     */
    fun findChildView(id: Int): View? {
        var v = viewCache[id]
        if (v === null) {
            v = containerView?.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    /**
     * Built on first access. The `!!` throws if the layout has no commentList view. The item
     * animator is turned off and fixed size is set before the cell classes are registered.
     */
    override val list: PowerList by lazy {
        containerView.findViewById<CommentListView>(HomeResources.ViewIds.commentList)!!.apply {
            itemAnimator = null
            setHasFixedSize(true)
            register(CommentHeaderItemCell::class.java)
            register(CommentPrimaryItemCell::class.java)
            register(CommentReplyItemCell::class.java)
            register(CommentReplayExpandItemCell::class.java)
            register(CommentEmptyItemCell::class.java)
        }
    }

    private val viewModelLazy = run {
        val viewModelClass = CommentListViewModel::class
        // The view model lives in the fragment's store under "assem_" plus the class name, the one
        // the fragment and the cells use.
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.FragmentScope,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }

    /**
     * Created only on the first getMobTracker call, with the tag "comment_list".
     */
    private val mobTrackerLazy = lazy {
        ExposureHelper(this, "comment_list")
    }

    /**
     * Schedules the scroll 50 ms later on the list view. If the list is not found when posting,
     * nothing is scheduled. Inside the task the view is looked up again. Offset 0 pins the item to
     * the top edge. Layout managers other than LinearLayoutManager are skipped.
     */
    override fun scrollTopPosition(position: Int, smooth: Boolean) {
        // Delay a bit to handle list layout process
        findChildView(HomeResources.ViewIds.commentList)?.postDelayed({
            try {
                val comment = findChildView(HomeResources.ViewIds.commentList) as CommentListView?
                (comment?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            } catch (e: Throwable) {
                // Failures are printed and reported to APM instead of propagating out of the
                // posted task.
                e.printStackTrace()
                ApmErrorReporter.reportException(e)
            }
        }, 50)
    }

    fun getViewModel(): CommentListViewModel {
        return viewModelLazy.value
    }

    /**
     * Preload is off, the preload size is 10 and pre-inflation is on.
     */
    override fun createPageConfig(): PageConfig {
        return PageConfig().apply {
            preload = false
            preloadSize = 10
            enablePreInflate = true
        }
    }

    /**
     * Hands the same fragment-scoped view model to the list base class, so the PowerList shows
     * that model's cells.
     */
    override fun getListViewModel(): AssemListViewModel<CommentListState, CellModel, Int> = getViewModel()

    override fun onDestroy() {
        super.onDestroy()
        unregisterAbility()
    }

    override fun scrollToPosition(position: Int) {
        (findChildView(HomeResources.ViewIds.commentList) as CommentListView?)?.setMargins(bottom = position)
    }

    override fun scrollToTop() {
        getMobTracker().resume()
    }

    /**
     * The first refresh is requested before the state subscriptions are set up. The ability is
     * registered last, after the list, listeners and tracker are wired.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        getViewModel().apply {
            refreshList()
        }
        setupScrollListener()
        bindRefreshState()
        bindLoadMoreState()
        setupMobExposure()
        registerAbility()
    }

    /**
     * The padding work is posted so it runs after the refresh layout's pending layout pass.
     * inputHeight falls back to 0 when the fragment, provider or CommentInputAbility is missing.
     * For example, 120 gives the list a bottom padding of 120 and the footer a top margin of -120.
     */
    private fun setupScrollListener() {
        (findChildView(HomeResources.ViewIds.refreshLayout) as SmartRefreshLayout?)?.post {
            // Keep the list and the footer clear of the comment input panel
            val inputHeight = AssemProviderUtils.getFragment(this)?.getProvider()
                ?.let { AssemProviderUtils.findAbility(it, CommentInputAbility::class.java, null) }
                ?.getInputMode() ?: 0
            (findChildView(HomeResources.ViewIds.commentList) as CommentListView?)?.setPaddings(bottom = inputHeight)
            (findChildView(HomeResources.ViewIds.refreshFooter) as CommonRefreshFooter?)?.setMargins(top = -inputHeight)
        }

        (findChildView(HomeResources.ViewIds.commentList) as CommentListView?)?.let { comment ->
            comment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // canScrollVertically(-1) is false only when the list is at its very top. The
                // header is shown once content is scrolled past the top and hidden again at the
                // top. The ability is looked up anew on each scroll event.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrolled = recyclerView.canScrollVertically(-1)
                    AssemProviderUtils.findAbility(
                        AssemProviderUtils.getProvider(this@CommentListAssem),
                        CommentHeaderAbility::class.java,
                        null
                    )?.setHeaderVisible(scrolled)
                }
            })
        }
    }

    /**
     * The loading view starts at INIT. A failed refresh shows ERROR_TRY with the error strings,
     * and its retry action calls refreshList again.
     */
    private fun bindRefreshState() {
        containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.loadingView)?.apply {
            updateStatus(CommonLoadingView.Status.INIT)
        }

        getViewModel().apply {
            asyncSubscribe(
                CommentListState::refreshState,
                onFail = {
                    Log.d("CommentListAssem", "refresh error: $it, ${getViewModel().currentList()?.size}")
                    containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.loadingView)?.apply {
                        updateStatus(
                            CommonLoadingView.Status.ERROR_TRY,
                            ResourceStrings.getString2(HomeResources.StringIds.errorTitle),
                            ResourceStrings.getString2(HomeResources.StringIds.errorDescription),
                        ) {
                            getViewModel().refreshList()
                        }
                    }
                },
                onLoading = {
                    Log.d("CommentListAssem", "refresh loading: ${getViewModel().currentList()?.size}")
                    if (getViewModel().currentList().isNullOrEmpty()) {
                        containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.loadingView)?.apply {
                            updateStatus(CommonLoadingView.Status.LOADING)
                        }
                    }
                },
                onSuccess = {
                    Log.d("CommentListAssem", "refresh success: ${it.hasMore}")

                    containerView.findViewById<CommonLoadingView>(HomeResources.ViewIds.loadingView)?.apply {
                        // On success the loading view goes back to INIT. The footer is put in
                        // no-more-data state when hasMore is false.
                        updateStatus(CommonLoadingView.Status.INIT)
                    }

                    containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refreshLayout)?.apply {
                        setNoMoreData(!it.hasMore)
                    }
                }
            )
        }
    }

    /**
     * Load-more results drive the SmartRefreshLayout footer. A failure ends loading with false; a
     * success ends it with true and then updates the no-more-data flag from hasMore.
     */
    private fun bindLoadMoreState() {
        getViewModel().apply {
            asyncSubscribe(
                CommentListState::loadMoreState,
                onFail = {
                    Log.d("CommentListAssem", "loadMore error")
                    containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refreshLayout)?.apply {
                        finishLoadMore(false)
                    }
                },
                onLoading = {
                    Log.d("CommentListAssem", "loadMore loading")
                    val comment: CommentListView? = findChildView(HomeResources.ViewIds.commentList) as CommentListView?
                    val lastVisiblePosition =
                        (comment?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    val total =
                        (findChildView(HomeResources.ViewIds.commentList) as CommentListView?)?.state?.size ?: 0
                    // Only load more once the last item of the list is visible
                    if (lastVisiblePosition + 1 >= total) {
                        containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refreshLayout)?.apply {
                            autoLoadMore()
                        }
                    }
                },
                onSuccess = {
                    Log.d("CommentListAssem", "loadMore success")
                    containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refreshLayout)?.apply {
                        finishLoadMore(true)
                    }

                    containerView.findViewById<SmartRefreshLayout>(HomeResources.ViewIds.refreshLayout)?.apply {
                        setNoMoreData(!it.hasMore)
                    }
                }
            )
        }
    }

    /**
     * Registers this instance under CommentListAbility in the fragment's provider. It does nothing
     * if there is no fragment or provider.
     */
    private fun registerAbility() {
        AssemProviderUtils.getFragment(this)?.getProvider()?.let { provider ->
            AssemProviderUtils.registerAbility(provider, this, CommentListAbility::class.java)
        }
    }

    /**
     * Removes the CommentListAbility entry from the same provider, with the same no-op case.
     */
    private fun unregisterAbility() {
        AssemProviderUtils.getFragment(this)?.getProvider()?.let { provider ->
            AssemProviderUtils.unregisterAbility(provider, CommentListAbility::class.java)
        }
    }

    private fun getMobTracker(): ExposureHelper {
        return mobTrackerLazy.value
    }

    /**
     * The first lambda turns a position into a key. A primary item gives its comment id, a reply
     * item gives its reply id, and any other cell or out-of-range position gives an empty key.
     */
    private fun setupMobExposure() {
        getMobTracker().bind(
            findChildView(HomeResources.ViewIds.commentList) as CommentListView?,
            { pos ->
                val item: CellModel? = getViewModel().currentList()?.getOrNull(pos)
                when (item) {
                    is CommentPrimaryItem -> item.comment?.id?.toString() ?: ""
                    is CommentReplyItem -> item.reply?.id?.toString() ?: ""
                    else -> ""
                }
            },
            { idSet, _, _ ->
                val exposedItems: MutableList<CellModel> = mutableListOf()
                // Each exposed id is resolved against the current list. The first item whose
                // comment id, or failing that reply id, equals it is taken. Ids with no matching
                // item are dropped.
                idSet.forEach { id ->
                    val trackItem: CellModel? = getViewModel().currentList()?.firstOrNull { item ->
                        var res = false
                        if (item is CommentPrimaryItem) {
                            res = res or (item.comment?.id?.toString() == id)
                        }
                        if (res.not() && item is CommentReplyItem) {
                            res = res or (item.reply?.id?.toString() == id)
                        }
                        res
                    }
                    if (trackItem != null) {
                        exposedItems.add(trackItem)
                    }
                }

                // Primary items are reported with their comment and a null reply. Reply items are
                // reported with a null comment and their reply.
                exposedItems.forEach {
                    CommentTracker.reportCommentExpose(
                        hostContext(),
                        if (it is CommentPrimaryItem) it.comment else null,
                        if (it is CommentReplyItem) it.reply else null
                    )
                }
            }
        )
    }

    companion object
}
