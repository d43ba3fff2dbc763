/*
 * Runs the vertical artwork detail pager: a feed card list assembly whose view model is built from
 * the page data, whose cells are filtered down to ArtworkItem, and whose list is an
 * ArtworkDetailListView. setupRecyclerView binds a data observer that jumps once to the shared
 * artwork and a page listener that posts change events, refreshes the selected artwork and
 * notifies registered observers. observeEvents installs the item animator and list-state observer,
 * removes artworks on report or dislike, and finishes the activity when the list ends up empty
 * with nothing more to load. Load-more state drives the refresh layout footer and, after a manual
 * load-more, moves one page forward. The class is published as IArtworkDetailListAbility in the
 * host fragment's provider scope for as long as its view exists.
 */
package com.fenleza.business.home.detailv2.list.assem

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.ArtworkDetailActivity
import com.fenleza.business.home.detailv2.ArtworkDetailFragment
import com.fenleza.business.home.detailv2.cell.ArtworkDetailCell
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.anim.ArtworkDetailItemAnimator
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.event.ArtworkDetailProfileChangeEvent
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListSingleVM
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListStandaloneVM
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.fenleza.business.home.detailv2.mob.ArtworkDetailMobHelper
import com.fenleza.middleware.account.AccountManager
import androidx.lifecycle.ViewModelStore
import com.bytedance.assem.arch.extensions.getAssemDataProducer
import com.bytedance.assem.arch.extensions.getAssemHierarchyDataVScopeProducerForOtherScope
import com.bytedance.assem.arch.extensions.getAssemLifecycleOwner
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import kotlin.reflect.KClass
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.ext_power_list.LoadMoreState
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.detail.ArtworkDetailEnterItemDisplayEvent
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.livedatabus.d.ArtworkDeletedEvent
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.utils.getVisibleItemRange
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.artwork.ArtworkRenderResourceContainer
import com.bytedance.flow.butterfly.widget.list.TuxLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.getRecyclerView
import com.bytedance.ies.powerlist.ListUpdate
import com.bytedance.ies.powerlist.PowerAdapterDataObserver
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.providerScope
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager
import com.bytedance.tux.toast.ToastBuilder2
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 海报详情列表 Assembly
 */
class ArtworkDetailListAssem : CommonFeedCardListAssem(), IArtworkDetailListAbility {

    /**
     * Views found by findCachedView, keyed by resource id, so repeated lookups skip the view tree
     * search.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // 数据
    private val pageData: ArtworkDetailListItem? by DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
    )

    /**
     * getSharedKey returns this fixed value.
     */
    private val pageTag: String = ""                     // 页面缓存标识
    // The model is SharedViewModelProvider's, kept while the list or launcher that opened the page
    // lives: a store of the page's own would clear it as the page closes, under the next page.
    val listViewModel: CommonFeedCardListViewModel<Any> by AssemVMLazy(
        CommonFeedCardListViewModel::class as KClass<CommonFeedCardListViewModel<Any>>,
        { pageData?.modeName ?: "" },
        getDispatcherFactoryProducer(),
        getAssemLifecycleOwner(true),
        { ViewModelStore() },
        {
            // Builds the model from pageData with this assem's lifecycle; if that throws, the
            // error goes to APM and an ArtworkDetailListSingleVM under the key "unknown" is
            // returned, so the page still gets a model.
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return try {
                        pageData?.createViewModel(lifecycle) as T
                    } catch (e: Throwable) {
                        ApmErrorReporter.report(e, "ArtworkDetailListAssem init VM")
                        SharedViewModelProvider().get(
                            lifecycle,
                            "unknown",
                            ArtworkDetailListSingleVM::class.java
                        ) as T
                    }
                }
            }
        },
        { it },
        getAssemDataProducer(true),
        getAssemServiceStoreProducer(true),
        getAssemHierarchyDataVScopeProducerForOtherScope(true)
    )
    /**
     * Hands the same lazily built model to the base list assembly, so base code and this class
     * read one state.
     */
    override val viewModel: CommonFeedCardListViewModel<Any>
        get() = listViewModel

    /**
     * Drops every cell that is not an ArtworkItem; it is used as listTransformer, so list
     * positions count artwork cells only.
     */
    private val cellFilter: (List<CellModel>) -> List<CellModel> = { list ->
        list.filterIsInstance<ArtworkItem>()
    }

    /**
     * True when the page was opened with shared-mode data; refreshPage and the first-jump observer
     * depend on it.
     */
    private val hasSharedMode get() = pageData?.sharedMode != null

    /**
     * Standalone mode is the only case in which the auto-scroll and header-loading logic below
     * runs.
     */
    private val hasStandaloneMode get() = pageData?.standaloneMode != null

    /**
     * Exposed through positionMap; this class itself only hands the map out.
     */
    private val artworkPositions: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * Stays true until a standalone page has visible items or the list outgrows its seeded
     * artworks; while it is true, onListSizeChanged may request header items once.
     */
    private var autoScrollPending = true

    /*** 其他对象 ***/
    private val observers = ArrayList<IArtworkDetailListAbility.OnItemUpdateListener>()

    /**
     * A miss searches containerView and stores the result; if the container is absent or the id is
     * not found, null is returned and nothing is stored, so a later call searches again.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onViewCreated(view: View) {
        // Registers this assembly as the list ability in the host fragment's scope, so cells and
        // sibling assemblies can reach it; onDestroyView removes it again.
        super.onViewCreated(view)
        IArtworkDetailListAbility::class.attachProviderWithAbility(hostFragment()?.providerScope(), this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), IArtworkDetailListAbility::class.java)
    }

    private fun reportPageShown() {
        // Gets or creates the tracking helper for the host fragment with the current selection,
        // the outer pager and the list view; it is called after the listeners are bound.
        ArtworkDetailMobHelper.getOrCreate(
            hostFragment(),
            pageData,
            listViewModel.getSelectedArtworkId(),
            listViewModel.getCurrentArtwork(),
            hostActivity()?.findViewById<PowerViewPager>(R.id.vp2_detail_list),
            findCachedView(R.id.artwork_detail_list) as ArtworkDetailListView?
        )
    }

    override val listTransformer: ((List<CellModel>) -> List<CellModel>)? get() = cellFilter

    private fun bindListListeners() {
        // Reacts to the first item change only: it finds the cell whose artwork id equals the
        // shared current id and jumps there. For example, items with ids [5, 9] and shared id 9
        // give index 1. A result of -1 (no match or no state) leaves the position unchanged.
        powerListView.addDataObserver(object : PowerAdapterDataObserver() {
            private var first = true
            override fun onItemsChanged() {
                super.onItemsChanged()
                if (!first) return
                first = false
                val sharedArtworkId = pageData?.sharedMode?.sharedCurArtworkId
                val sharedArtworkIndex = powerListView.state?.items?.indexOfFirst {
                    it is ArtworkItem && it.artwork?.baseInfo?.artworkId == sharedArtworkId
                } ?: -1
                if (sharedArtworkIndex >= 0) powerListView.scrollToPosition(sharedArtworkIndex)
            }
        })
        findCachedView(R.id.artwork_detail_list).let { it as ArtworkDetailListView? }
            ?.addPageScrollListener(object : ArtworkDetailListView.PageScrollListener {

            // The first selection is the initial page, so the change event below is skipped for it
            // and sent only for later switches.
            private var first = true

            override fun onPageSelected(position: Int) {
                val item = powerListView.state.items.getOrNull(position)
                val artwork = (item as? ArtworkItem)?.artwork
                val artworkId = artwork?.baseInfo?.artworkId

                Log.d(logTag, "onPageSelected: $position, $artworkId")

                (hostFragment() as? ArtworkDetailFragment)?.setPagerInputEnabled(artwork?.isOfficial() != true)

                if (!first) {
                    try {// 埋点-切换
                        // Takes the second-to-last activity on the stack, or the only one when the
                        // stack has one entry; an empty stack gives null. A stack of 3 gives index
                        // 1.
                        val otherSideActivity = ActivityStack.getActivityList().let {
                            if (it.isNotEmpty()) it[if (it.size == 1) 0 else it.size - 2].toString() else null
                        }
                        val pageId = pageData?.commonInfo?.feedPageAssemId
                        // Marks the switch as automatic when the selected artwork is the
                        // standalone mode's first artwork.
                        val isAutoScroll = pageData?.standaloneMode?.firstArtworkId == artworkId
                        ArtworkDetailItemChangedEvent(
                            otherSideActivity,
                            pageId,
                            item,
                            isAutoScroll
                        ).postEvent()
                    } catch (e: Throwable) {
                        // Tracking failures are reported and swallowed, so the profile event, the
                        // refresh and the observer callbacks below still run.
                        ApmErrorReporter.report(e)
                    }
                }
                first = false

                // 通知外部列表切换
                ArtworkDetailProfileChangeEvent(hostActivity()?.toString(), item as? ArtworkItem).postEvent()
                // 单独拉取当前海报信息
                listViewModel.refreshArtworkInfo(artworkId)
                // 通知观察者
                observers.takeIf { it.isNotEmpty() }?.toList()?.forEach {
                    // Iterates over a copy, so a listener that registers another observer during
                    // the callback does not break the loop; a non-artwork cell reports id 0.
                    it.onItemUpdated(position, (item as? ArtworkItem)?.artworkId ?: 0L)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Int) {
                // Scrolling is the signal that items are laid out, so the pending auto-scroll flag
                // can be cleared.
                updateAutoScrollPending()
            }
        })
    }

    /**
     * Handles each list update pushed from the power list's live data.
     */
    private fun onListStateChanged(event: ListUpdate) {
        Log.d(logTag, "list observe: ${event.isRefresh}, ${event.items.size}, $this")
        // A refresh replaces the whole list, so it runs without animation; incremental updates use
        // the detail item animator set in observeEvents.
        powerList.setItemAnimator( if (event.isRefresh) null else itemAnimator )
        onListSizeChanged(event.items.size)
        // Only refreshes go to loadArtworks, with no-op callbacks.
        if (event.isRefresh) loadArtworks(event.items, {}, {})
    }

    /**
     * Resolves the resource pager inside the view holder at the list's current position; it is
     * null when the list, the holder (for example, not laid out yet) or the pager is missing.
     */
    private val currentPager: PowerViewPager?
        get() = findCachedView(R.id.artwork_detail_list)
            .let { it as ArtworkDetailListView? }
            ?.currentPosition
            ?.let {
                findCachedView(R.id.artwork_detail_list)
                    .let { it as ArtworkDetailListView? }
                    ?.findViewHolderForAdapterPosition(it)
            }
            ?.itemView
            ?.findViewById<PowerViewPager>(R.id.vpa_resource)

    /**
     * The cell assembly is read from a view tag on that pager.
     */
    private val currentAssem: Assem?
        get() = currentPager?.getTag(R.id.tag_assembly_simple) as? Assem

    /**
     * 更新头部加载是否进行中标识
     * 仅单节点模式需要处理
     */
    private fun updateAutoScrollPending() {
        // Clears the flag once the second value of the visible item range is above 0; (0, 1)
        // clears it, while (0, 0) or no range leaves it set.
        if (!hasStandaloneMode) return
        if (autoScrollPending) {
            findCachedView(R.id.artwork_detail_list).let { it as ArtworkDetailListView? }?.getVisibleItemRange()?.let {
                (if (it.second <= 0) null else it)
            }?.run {
                autoScrollPending = false
            }
        }
    }

    // 列表大小变化
    private fun onListSizeChanged(size: Int) {
        if (!hasStandaloneMode) return
        val listVm = (listViewModel as? ArtworkDetailListStandaloneVM)
        if (autoScrollPending) {
            // The expected size is the seeded artwork count plus one. With 4 artworks it is 5: a
            // list of 6 triggers header loading, and a list of 5 does not.
            val totalSize = (listVm?.artworks?.size ?: 0)+1
            if (size > totalSize) {
                // Clearing the flag first and dropping the animator makes header loading happen
                // once, and the inserted header items do not animate.
                autoScrollPending = false
                powerList.setItemAnimator(null)
                listVm?.loadHeaderItems()
            }
        }
    }

    /**
     * Uses the pager position against the filtered items; a position with no ArtworkItem gives
     * null.
     */
    override val currentItem: ArtworkItem?
        get() = currentPosition.let { powerList.state.items.getOrNull(it) } as? ArtworkItem

    override val headerItem: ArtworkItem?
        get() = powerListView.state.items.firstOrNull { it is ArtworkItem } as? ArtworkItem

    override val footerItem: ArtworkItem?
        get() {
            // Returns null whenever the view model has no items, even if the list view still holds
            // cells.
            if (listViewModel.state.items.isEmpty()) return null
            return powerListView.state.items.lastOrNull { it is ArtworkItem } as? ArtworkItem
        }

    override val positionMap: MutableMap<Long, Int>
        get() = artworkPositions

    /**
     * Looks in the holder of the current sub-pager page (index 0 when there is no pager).
     */
    override fun getHeaderView(): View? {
        val pager = currentPager
        val index = pager?.currentItem ?: 0
        val itemView = pager
            ?.getRecyclerView()
            ?.findViewHolderForAdapterPosition(index)
            ?.itemView
        var view: View? = itemView?.findViewById<SimpleDraweeView>(R.id.checkDraweeView)
        val container = itemView?.findViewById<ArtworkRenderResourceContainer>(R.id.renderContainer)
        // When a render container exists, a video render child wins; otherwise the container's
        // fixed cover is used, even if it is null. The check drawee view is used only when there
        // is no container.
        if (container != null) {
            val videoRenderView = container.children.firstOrNull {
                (it.layoutParams as? ArtworkRenderResourceContainer.LayoutParams)?.layoutContent ==
                    ArtworkRenderResourceContainer.ChildLayoutContent.RenderVideo
            }
            view = container.findViewById<SimpleDraweeView>(R.id.sdv_fixed_cover)
            if (videoRenderView != null) return videoRenderView
        }
        return view
    }

    /**
     * Picks the resource at the sub-pager's current index from the current artwork; an
     * out-of-range index or no current item gives null.
     */
    override fun getArtworkResource(): ArtworkResource? {
        val artwork = currentItem ?: return null
        val index = currentPager?.currentItem ?: 0
        return artwork.artwork?.resourceList?.getOrNull(index)
    }

    /**
     * Finds the resource-area ability in the current cell assembly's scope and queries its caption
     * height; it does nothing when there is no assembly or ability.
     */
    override fun resetScroll() {
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getAssemScope(currentAssem),
            IArtworkDetailCellResourceVPAreaAbility::class.java,
            null
        )?.getCaptionHeight()
    }

    /**
     * Falls back to 0 when the list view is not found.
     */
    override val currentPosition: Int
        get() = (findCachedView(R.id.artwork_detail_list) as ArtworkDetailListView?)?.currentPosition ?: 0

    /**
     * Available only when the host fragment implements SimPlayerFactory; otherwise null.
     */
    override val player: SimPlayerController?
        get() = (hostFragment() as? SimPlayerFactory)?.createFactory()

    override val pageId: String
        get() = "artwork_detail_list"

    // 获取列表组件
    override val powerListView: PowerList
        get() = findCachedView(R.id.artwork_detail_list) as ArtworkDetailListView

    // 获取刷新组件
    override val refreshLayout: SmartRefreshLayout?
        get() = findCachedView(R.id.refresh_layout) as SmartRefreshLayout?

    override val listConfig: PageConfig get() = super.listConfig.also { config ->
        config.preloadSize = 3
    }

    /**
     * The base class is told not to refresh when the page starts.
     */
    override fun shouldRefreshOnStart() = false

    /**
     * Key used by the base class for shared state; here it is always pageTag.
     */
    override fun getSharedKey(): String? = pageTag

    fun onArtworkItemBound(item: ArtworkItem) {

    }

    // A page of artworks has come into the list (from onListStateChanged).
    fun loadArtworks(
        artworkList: List<CellModel>,
        successCallback: (List<CellModel>) -> Unit,
        failCallback: (Throwable) -> Unit
    ) {
        // Checks only the first cell: browsing is reported when its creator is followed and is not
        // the logged-in user. A null first item leaves isFollowing false, so nothing is reported.
        // The callbacks are not invoked.
        val item = artworkList.firstOrNull() as? ArtworkItem
        val creator = item?.artwork?.baseInfo?.creator
        val isOtherUser = creator?.userId != AccountManager.getUserId()
        val isFollowing = item?.artwork?.baseInfo?.creator?.isFollowing() ?: false
        if (isOtherUser && isFollowing) {
            FeedMobReporter.reportBrowseFollowArtworks(this, setOf(item?.artwork?.baseInfo?.artworkId.toString()))
        }
    }

    override fun registerCellTypes() {
        // Only ArtworkDetailCell is registered, which matches the ArtworkItem-only filter.
        powerListView.registerCell(ArtworkDetailCell::class.java)
    }

    override fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        (findCachedView(R.id.artwork_detail_list) as ArtworkDetailListView?)?.addOnScrollListener(listener)
    }

    override fun setListObserver(observer: IArtworkDetailListAbility.OnItemUpdateListener) {
        // An observer that is already registered is not added again.
        observers.takeIf { !it.contains(observer) }?.add(observer)
    }

    override fun setAdapterListener(listener: ArtworkDetailListView.PageScrollListener?) {
        // A null listener is ignored.
        listener ?: return
        (findCachedView(R.id.artwork_detail_list) as ArtworkDetailListView?)?.addPageScrollListener(listener)
    }

    override fun setupRecyclerView() {
        // The base setup runs first so the list view exists before the listeners are bound and the
        // page-shown report reads its position.
        super.setupRecyclerView()
        (findCachedView(R.id.tux_loading) as TuxLoadingView?)?.setAnimation("global_white_loading.json")
        (findCachedView(R.id.tv_detail_title) as TextView?)?.setTextColor(Color.WHITE)
        bindListListeners()
        reportPageShown()
    }

    override fun observeEvents() {
        super.observeEvents()
        // The animator must be assigned here, because onListStateChanged switches back to it after
        // refreshes.
        itemAnimator = ArtworkDetailItemAnimator()
        powerList.setItemAnimator(itemAnimator)
        // Every list update passes through onListStateChanged for the lifetime of this assembly.
        powerList.state?.liveData?.let { data ->
            data.observe(this) { event -> onListStateChanged(event) }
        }
        // Reported artworks are removed only when the page data requests it; disliked ones are
        // removed every time.
        if (pageData?.commonAbility?.deleteAfterReport == true) {
            //举报
            observeEvent(ReportArtworkEvent::class.java, this) { bean ->
                ArtworkDetailMobHelper.getInstance(hostFragment())?.changeSlideType("report_artwork")
                listViewModel.removeArtworkById(bean.artworkId)
            }
        }
        observeEvent(DislikeArtworkEvent::class.java, this) { bean ->
            ArtworkDetailMobHelper.getInstance(hostFragment())?.changeSlideType("dislike")
            listViewModel.removeArtworkById(bean.artworkId)
        }
        // Acts only when the list is empty: a successful refresh or load-more that reports no more
        // data finishes the activity. For example, an empty list after a refresh whose hasMore is
        // false closes the page.
        listViewModel.selectSubscribe(
            CommonFeedCardListState::listState
        ) { listState ->
            if (!listState.list.isNullOrEmpty()) return@selectSubscribe
            val refresh = listState.refreshState
            if (refresh is Success<*>) {
                val payload = refresh.data as LoadMoreState?
                if (payload != null && !payload.hasMore) {
                    hostActivity()?.finish()
                    return@selectSubscribe
                }
            }
            val loadMore = listState.loadMoreState
            if (loadMore is Success<*>) {
                val payload = loadMore.data as LoadMoreState?
                if (payload != null && !payload.hasMore) {
                    hostActivity()?.finish()
                }
            }
        }
        // 预加载列表内容
        observeEvent(ArtworkDetailEnterItemDisplayEvent::class.java, this) {
            // Preloading off-screen pages is skipped when the host activity counts as a detail
            // page.
            if (ArtworkDetailActivity.isDetailPage(hostActivity())) return@observeEvent
            findCachedView(R.id.artwork_detail_list).let { it as ArtworkDetailListView? }?.preloadOffscreen()
        }
    }

    override fun observeCurrentItemChange() {

    }

    override fun observeRefreshState() {
        // On a successful refresh, the load-more footer is enabled only while the server reports
        // more data.
        super.observeRefreshState()
        val model = listViewModel
        val owner = viewLifecycleOwner ?: return
        model.subscribeState(
            CommonFeedCardListState::refreshState,
            owner,
            onSuccess = { payload: LoadMoreState ->
                refreshLayout?.setEnableLoadMore(payload.hasMore)
            }
        )
    }

    override fun observeLoadMoreState() {
        // These locals are shared by the load-more listener and the state subscription below,
        // marking a load-more that the user started and the page it started from.
        var isManualLoadMore = false
        var manualLoadMorePos = -1
        refreshLayout?.setOnLoadMoreListener {
            val loadMoreState = listViewModel.state.loadMoreState
            isManualLoadMore = true
            manualLoadMorePos = findCachedView(R.id.artwork_detail_list).let { it as ArtworkDetailListView? }?.currentPosition ?: 0
            Log.d(logTag, "onLoadMore: $loadMoreState, $manualLoadMorePos")
            // 上次返回失败或者更早的内容，尝试重新加载
            if (loadMoreState is Fail<*> ||
                loadMoreState is Success<*> && (loadMoreState.data as LoadMoreState).hasMore
            ) {
                listViewModel.loadMore()
            }
        }
        val model = listViewModel
        val owner = viewLifecycleOwner ?: return
        model.subscribeState(
            CommonFeedCardListState::loadMoreState, owner, onError = {
                refreshLayout?.finishLoadMore(false)
                // 尝试自动加载更多内容抛错处理
                if (isManualLoadMore) {
                    isManualLoadMore = false
                    showErrorToast()
                }
            },
            onSuccess = { payload: LoadMoreState ->
            // 处理刷新状态恢复
            refreshLayout?.setEnableLoadMore(payload.hasMore)
            if (payload.hasMore) {
                // With more data the footer just stops loading; otherwise it switches to its
                // no-more-data state.
                refreshLayout?.finishLoadMore(true)
            } else {
                refreshLayout?.setNoMoreData(true)
            }
            // 尝试自动下翻一个内容
            if (isManualLoadMore) {
                isManualLoadMore = false
                val currentPagerPos = findCachedView(R.id.artwork_detail_list).let { it as ArtworkDetailListView? }?.currentPosition ?: 0
                Log.d(logTag, "onLoadMoreSuccess: $currentPagerPos == $manualLoadMorePos, ${powerList.scrollState}")
                // Moves forward only if the user is still on the page where the load-more began
                // and the list is idle. Starting at position 7 with 10 items scrolls to 8; with 8
                // items it settles back on 7.
                if (manualLoadMorePos == currentPagerPos && powerList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val newPos = currentPagerPos + 1
                    val listSize = listViewModel.state.items.size
                    powerList.stopScroll()
                    if (newPos < listSize) {
                        powerList.smoothScrollToPosition(newPos)
                    } else {
                        powerList.smoothScrollToPosition(currentPagerPos)
                    }
                }
            }
        })
    }

    override fun refreshPage() {
        // In shared mode the current items are dispatched again instead of fetching, so the list
        // keeps what the opening list handed over.
        if (hasSharedMode) {
            listViewModel.state.items.run {
                listViewModel.dispatchList(this)
            }
        } else {
            super.refreshPage()
        }
    }

    override fun observeRemoveEvents() {
        // A deleted artwork is replaced in the list, not removed, and a toast is shown when there
        // is a host activity.
        observeEvent(ArtworkDeletedEvent::class.java, this) { event ->
            listViewModel.replaceArtwork(event.artwork)
            hostActivity()?.let {
                ToastBuilder2(it)
                    .setText(ProcessContext.appContext.getString(R.string.artwork_deleted_tip))
                    .show()
            }
        }
    }
}
