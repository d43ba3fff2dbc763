/*
 * Shows the creation tab as a two-column staggered feed, backed by a view model that pages data in
 * and a shared item list that the adapter renders directly. Results from the view model's result
 * LiveData are copied into that list, either replacing it on refresh or diffed off the main thread
 * on load-more, while scroll position and the load-more footer trigger further pages. Bus events
 * for report, delete, dislike and block remove entries through the view model's index callbacks,
 * and like, follow and comment updates change matching artworks in place. Setup in onViewCreated
 * must run views first, then tracking, observers and the first refresh.
 */
package com.fenleza.business.home.creation.tab.assem

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.tab.ablity.ICreationTabListAbility
import com.fenleza.business.home.creation.tab.binder.CreationHorizontalBinder
import com.fenleza.business.home.creation.tab.binder.CreationTabTitleBinder
import com.fenleza.business.home.creation.tab.binder.CreationUgcItemBinder
import com.fenleza.business.home.creation.tab.item.BlockTitleItem
import com.fenleza.business.home.creation.tab.item.CreationHorizontalTemplatesItem
import com.fenleza.business.home.creation.tab.item.CreationItem
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.fenleza.business.home.creation.tab.utils.CreationDiffCallback
import com.fenleza.business.home.creation.tab.view.list.CreationItemAnimator
import com.fenleza.business.home.creation.tab.view.list.CreationItemDecoration
import com.fenleza.business.home.creation.tab.viewmodel.CreationTabViewModelV2
import com.fenleza.business.home.creation.tab.viewmodel.CreationTabViewModelV2.StatusResult
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.extension.isTextDeviationCard
import com.bytedance.flow.butterfly.creation.extension.isWholeImageDeviationCard
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogEnterType
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikePostBackStatus
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.getPageName
import com.bytedance.flow.butterfly.utils.runOnMainThread
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.FixedStaggeredGridLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.provider
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CreationTabListAssem : UIContentAssem(), ICreationTabListAbility {

    /**
     * Only views that were found are stored, so a missing id is looked up again on every call
     * rather than cached as null.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Set once a load-more returns an empty page and cleared by any later successful result; while
     * set, scrolling stops requesting pages.
     */
    private var reachedEnd: Boolean = false

    /**
     * This same list object backs the adapter, so every change to it must be followed by a
     * matching adapter notification on the main thread.
     */
    private val items = mutableListOf<CreationItem>()

    private val adapter = MultiTypeAdapter().apply {
        // the adapter renders the shared item list directly
        setItems(this@CreationTabListAssem.items)
        // Horizontal template rows open artworks as block artworks, since they use the default
        // isUgcItem of false.
        register(
            CreationHorizontalTemplatesItem::class.java,
            CreationHorizontalBinder(lifecycleOwner) { blockId, artWork ->
                openArtwork(blockId, artWork)
            }
        )
        register(BlockTitleItem::class, CreationTabTitleBinder())
        // UGC cards pass true so the template dialog is tagged as a popular recommendation rather
        // than a block artwork.
        register(
            CreationUGCTemplateItem::class.java,
            CreationUgcItemBinder(true) { blockId, artwork ->
                openArtwork(blockId, artwork, true)
            }
        )
    }

    /**
     * ViewModelProvider(this) scopes the view model to this assem, and the lazy delays creation
     * until first use.
     */
    private val viewModelLazy: Lazy<CreationTabViewModelV2> = lazy {
        ViewModelProvider(this)[CreationTabViewModelV2::class.java]
    }

    private fun getViewModel(): CreationTabViewModelV2 {
        return viewModelLazy.value
    }

    private var firstResume = true

    private val impressionTracker = ExposureHelper(this, "creation_list")

    private fun findViewCached(id: Int): View? {
        return viewCache[id] ?: containerView.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Multi-resource artworks and both deviation card kinds go to the detail page; everything else
     * opens the template dialog. For example, a resource list of 3 opens the detail page, while a
     * null or single-entry list on a plain card shows the dialog.
     */
    private fun openArtwork(blockId: Long, artwork: Artwork, isUgcItem: Boolean = false) {
        val resourceList = artwork.resourceList
        when {
            resourceList != null && resourceList.size > 1 ||
                artwork.isWholeImageDeviationCard() ||
                artwork.isTextDeviationCard() -> {
                openArtworkDetail(artwork)
            }
            else -> {
                showTemplateDialog(blockId, artwork, isUgcItem)
            }
        }
    }

    private fun showTemplateDialog(blockId: Long, artwork: Artwork, isUgcItem: Boolean) {
        // Without a host activity there is no fragment manager for the dialog, so nothing is
        // shown.
        val activity = hostActivity() ?: return
        val param = TemplateDialogParams(
            enterType = TemplateDialogEnterType.CREATION_TAB_FEED,
            blockId = blockId,
            artwork = artwork,
            recommendFrom = if (isUgcItem) "popular" else "",
            isBelongBlockArtwork = !isUgcItem,
            mobPageName = (activity as? BaseStatisticsActivity)?.getPageName()
        )
        // If no dialog service is registered, the call is skipped and the tap has no effect.
        ServiceLocator.get(ITemplateDialogService::class)?.showDialog(
            fragmentManager = activity.supportFragmentManager,
            params = param
        )
    }

    private fun openArtworkDetail(artwork: Artwork) {
        val detailService = ServiceLocator.get(IArtworkDetailService::class) ?: return
        // The view model key embeds the artwork id, so each artwork gets its own detail state; the
        // already loaded artwork is attached so the detail page has it on hand.
        val openMode = IArtworkDetailService.OpenMode.Single(
            vmKey = "artwork_detail_single_for_creation_tab_${artwork.artworkId}",
            artworkId = artwork.artworkId
        ).also {
            it.storedArtwork = artwork
        }
        detailService.open(
            context = requireContext(),
            mode = openMode,
            commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = (hostFragment() as? BaseStatisticsFragment)?.getPageName()
            )
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Views and the adapter must exist before tracking binds to the RecyclerView and before
        // observers start pushing data into the list.
        initViews()
        setupImpressionTracking()
        observeListData()
        observeEvents()
        refreshFeed()

        // Registers this assem as the list ability on the host fragment's provider; onDestroy
        // removes it again.
        ICreationTabListAbility::class.attachProviderWithAbility(hostFragment()?.provider(), this)
    }

    private fun removeArtwork(artworkId: Long?) {
        val oid = artworkId ?: return
        // The view model reports the position of the removed artwork, and the local list removes
        // the same index to stay aligned with it.
        getViewModel().removeArtwork(oid) { index ->
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
            // Rebinds every item that moved up one slot; with 10 items and index 3 removed,
            // positions 3 through 8 are rebound.
            adapter.notifyItemRangeChanged(index, items.size - index)
        }
    }

    private fun removeArtworkDeferred(userId: Long?) {
        val oid = userId ?: return

        // Removal is posted to the RecyclerView so it runs on the main thread after any pending
        // layout, since block events may arrive while the list is busy.
        getViewModel().removeByCreator(oid) { index ->
            (findViewCached(R.id.list_view) as? RecyclerView)?.post {
                items.removeAt(index)
                adapter.notifyItemRemoved(index)
                adapter.notifyItemRangeChanged(index, items.size - index)
            }
        }
    }

    private fun refreshFeed() {
        getViewModel().refresh()
        AISelfShowModel.fetchDigitalAvatar()
    }

    private fun initViews() {
        val refreshHeader = findViewCached(R.id.fl_header) as? SmartRefreshLayout
        // Pull to refresh is disabled; the header only serves as the load-more footer, whose
        // listener passes true to loadMore while the scroll path passes false.
        refreshHeader?.setEnableRefresh(false)
        refreshHeader?.setEnableLoadMore(true)
        refreshHeader?.setOnLoadMoreListener { getViewModel().loadMore(true) }

        val recyclerView = findViewCached(R.id.list_view) as? RecyclerView
        if (recyclerView != null) {
            recyclerView.addItemDecoration(CreationItemDecoration())

            val layoutManager =
                FixedStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).also {
                    it.isItemPrefetchEnabled = true
                    // GAP_HANDLING_NONE keeps items from being shuffled between columns when the
                    // staggered spans go out of balance.
                    it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
            recyclerView.layoutManager = layoutManager

            recyclerView.itemAnimator = CreationItemAnimator(null)
            recyclerView.adapter = adapter

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
                        ?: return
                    // The array holds one position per span; taking the largest gives the last
                    // fully visible row in either column.
                    val ret = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    val lastPos1 = ret.minOrNull() ?: 0
                    val lastPos2 = ret.maxOrNull() ?: 0
                    val lastPos = Math.max(lastPos1, lastPos2)
                    // load the next page when close to the end of the list
                    if (lastPos + 10 >= adapter.itemCount) {
                        if (!reachedEnd) {
                            getViewModel().loadMore(false)
                        }
                    }
                }
            })
        }

        val recyclerParent = findViewCached(R.id.rp_container) as? CoordinatorLayout
        // Posted so the parent has been measured and its height is known before the list is sized.
        recyclerParent?.post { adjustRecyclerPadding() }
    }

    private fun adjustRecyclerPadding() {
        val recyclerParent = findViewCached(R.id.rp_container) as? CoordinatorLayout
        val parentHeight = recyclerParent?.height ?: 0
        val bottomPadding = CreationUgcItemBinder.getListBottomPadding()
        val recyclerView = findViewCached(R.id.list_view) as? RecyclerView ?: return

        recyclerView.clipToPadding = false
        // The list is made taller than its parent by the bottom padding, and with clipToPadding
        // off items scroll into that padded area; a 1600 px parent with 200 px padding gives an
        // 1800 px list. A missing parent counts as height 0.
        recyclerView.setViewHeight(parentHeight + bottomPadding)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            bottomPadding
        )
    }

    private fun observeListData() {
        val owner = lifecycleOwner ?: return
        getViewModel().resultLiveData.observe(owner) { postData ->
            ALog.d(
                "CreationTabListAssem",
                "observe list: ${postData.isRefresh}, ${!postData.hasMore}, ${postData.itemList.size}"
            )

            (findViewCached(R.id.fl_header) as? SmartRefreshLayout)?.setNoMoreData(!postData.hasMore)

            // The loading view only reflects state while the list is empty, so existing content
            // stays visible during paging and after paging errors.
            when (postData.statusResult) {
                StatusResult.Loading -> {
                    if (postData.itemList.isEmpty()) {
                        val loadingView = findViewCached(R.id.loadingView) as? CommonLoadingView
                        loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
                    }
                }
                StatusResult.Success -> {
                    val loadingView = findViewCached(R.id.loadingView) as? CommonLoadingView
                    loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    // Refresh replaces the whole list; load-more computes a diff against a
                    // snapshot to animate only the changes.
                    if (postData.isRefresh) {
                        items.clear()
                        items.addAll(postData.itemList)
                        adapter.notifyDataSetChanged()
                    } else {
                        lifecycleScope.safeLaunch {
                            val newItems = postData.itemList
                            // A copy is taken because the live list may change while the diff is
                            // computed on a background thread.
                            val oldItems = items.toMutableList()
                            val diffResult = withContext(Dispatchers.Default) {
                                DiffUtil.calculateDiff(
                                    CreationDiffCallback(oldItems, newItems)
                                )
                            }
                            runOnMainThread {
                                // If the list changed during the diff, such as a removal from an
                                // event, the diff no longer matches the adapter state, so a full
                                // rebind is used instead.
                                val unchanged = items == oldItems
                                items.clear()
                                items.addAll(newItems)
                                if (unchanged) {
                                    diffResult.dispatchUpdatesTo(adapter)
                                } else {
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                        // An empty page marks the end; the early return skips the reset below so
                        // reachedEnd stays set. The toast only appears when the result is flagged
                        // as coming from a swipe.
                        if (postData.isCurPageEmpty) {
                            reachedEnd = true
                            if (postData.isFromSwipe) {
                                LegacyToast.show(ResourceStrings.getString(R.string.butterfly_creation_feed_reach_end))
                            }
                            return@observe
                        }
                    }
                    reachedEnd = false
                }
                // With no items, an error view offers a retry that runs the full refresh; with
                // items already shown, the error is hidden and the content kept.
                StatusResult.Fail -> {
                    if (postData.itemList.isEmpty()) {
                        val loadingView =
                            findViewCached(R.id.loadingView) as CommonLoadingView
                        loadingView.updateStatus(
                            CommonLoadingView.Status.ERROR_TRY,
                            ResourceStrings.getString(R.string.butterfly_creation_error_title),
                            ResourceStrings.getString(R.string.butterfly_creation_error_desc)
                        ) {
                            refreshFeed()
                        }
                    } else {
                        val loadingView =
                            findViewCached(R.id.loadingView) as? CommonLoadingView
                        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                    }
                }
                else -> {}
            }
        }

        // The load-more footer finishes as successful only on Success; every other status finishes
        // it as failed.
        getViewModel().statusLiveData.observe(owner) { status ->
            when (status) {
                StatusResult.Success ->
                    (findViewCached(R.id.fl_header) as? SmartRefreshLayout)?.finishLoadMore(true)
                else ->
                    (findViewCached(R.id.fl_header) as? SmartRefreshLayout)?.finishLoadMore(false)
            }
        }
    }

    private fun observeEvents() {
        val owner = lifecycleOwner ?: return
        ReportArtworkEvent::class.java.observe2(this) {
            removeArtwork(it.artworkId)
        }
        DeleteArtworkEvent::class.java.observe2(this) { event ->
            removeArtwork(event.artworkId)
        }
        DislikeArtworkEvent::class.java.observe2(this) { event ->
            removeArtwork(event.artworkId)
        }
        BlockUserEvent::class.java.observe2(this) {
            // Either flag set to true triggers removal; null flags count as false.
            if (it.isBlock == true || it.isBlocked == true) {
                removeArtworkDeferred(it.userId)
            }
        }

        // updates only the first matching artwork
        fun onArtworkLikeChanged(likeStatus: ArtworkLikePostBackStatus) {
            val id = likeStatus.artworkId
            for (item in items) {
                val artwork = when (item) {
                    is CreationHorizontalTemplatesItem -> item.artWorkList.find { artwork ->
                        artwork.baseInfo.artworkId == id
                    } ?: continue
                    is CreationUGCTemplateItem ->
                        if (item.artwork.baseInfo.artworkId == id) item.artwork else continue
                    else -> continue
                }
                artwork.relationInfo.isLike = likeStatus.newLike
                artwork.relationInfo.likeCount = likeStatus.newLikeCount
                return
            }
        }

        fun onUserFollowChanged(followStatus: FollowUserStatus) {
            for (item in items) {
                val artwork = when (item) {
                    is CreationHorizontalTemplatesItem -> item.artWorkList.find { artwork ->
                        artwork.baseInfo.creator.userId == followStatus.userId
                    } ?: continue
                    is CreationUGCTemplateItem ->
                        if (item.artwork.baseInfo.creator.userId == followStatus.userId) item.artwork else continue
                    else -> continue
                }
                // If the creator has no relation object, the safe call skips the update.
                artwork.baseInfo.creator.relation?.isFollowing = followStatus.isFollow
                return
            }
        }

        ArtworkLikeHelper.observe(owner, ::onArtworkLikeChanged)
        FollowUserHelper.addObserver(owner, ::onUserFollowChanged)

        // Like the like and follow handlers, this stops after the first matching artwork and
        // changes the model without notifying the adapter.
        CommentCountEvent::class.java.observe2(owner) { event ->
            for (item in items) {
                val artwork = when (item) {
                    is CreationHorizontalTemplatesItem -> item.artWorkList.find { artwork ->
                        artwork.baseInfo.artworkId == event.artworkId
                    } ?: continue
                    is CreationUGCTemplateItem ->
                        if (item.artwork.baseInfo.artworkId == event.artworkId) item.artwork else continue
                    else -> continue
                }
                artwork.relationInfo.commentCount = event.count.toLong()
                return@observe2
            }
        }
    }

    private fun setupImpressionTracking() {
        impressionTracker.bind(
            recyclerView = findViewCached(R.id.list_view) as? RecyclerView,
            idProvider = { index ->
                val item = items.getOrNull(index) as? CreationUGCTemplateItem
                item?.artwork?.baseInfo?.artworkId?.toString() ?: ""
            },
            screenReporter = { ids, _, _ ->
                val visibleItems = ids.mapNotNull { id ->
                    items.find {
                        it is CreationUGCTemplateItem && it.artwork.baseInfo.artworkId.toString() == id
                    } as? CreationUGCTemplateItem
                }

                visibleItems.forEach { item ->
                    FeedMobReporter.reportExposeEffectTemplate(
                        requireContext(), item.blockId, item.artwork,
                        JSONObject().apply {
                            put("recommend_from", "popular")
                            // An artwork without recommendation info is reported with an empty
                            // request id.
                            put("req_id", item.artwork.recInfo?.reqId ?: "")
                        }
                    )
                }
            },
            globalReporter = { ids, success, fail ->
                FeedMobReporter.reportBrowseArtworks(
                    lifecycleOwner = lifecycleOwner, idSet = ids,
                    success = success, fail = fail
                )
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the ability registered in onViewCreated so the provider no longer holds this
        // assem.
        AssemProviderUtils.unregisterAbility(hostFragment()?.provider(), ICreationTabListAbility::class.java)
    }

    override fun onResume() {
        super.onResume()
        // reload when coming back to an empty list
        if (!firstResume && items.isEmpty()) {
            getViewModel().refresh(false)
        }
        firstResume = false
    }

    companion object
}
