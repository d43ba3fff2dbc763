package com.bytedance.flow.butterfly.feed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.assem.arch.viewModel.DeliveryPolicy
import com.bytedance.ext_power_list.LoadMoreState
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.ability.CommonFeedCardListAbility
import com.bytedance.flow.butterfly.feed.base.BaseListAssem
import com.bytedance.flow.butterfly.feed.cell.ArtworkItemCell
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.cell.TopicItemCell
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.flow.butterfly.livedatabus.artwork.ArtworkDetailItemChangedEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.observeAutoClear
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.ProviderExtensions
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.ss.android.agilelogger.ALog

/**
 * The feed's card list: a [PowerList] (under an optional pull-to-refresh layout) that shows a
 * [CommonFeedCardListViewModel]'s cards, with a loading view that shows the first load, its error
 * (retry) and the empty list. A subclass names its views and view model; the rest is shared: pull
 * to refresh, paging, opening a card's detail page and the events that remove cards.
 */
abstract class CommonFeedCardListAssem : BaseListAssem<Any?, CommonFeedCardListViewModel<*>>(), CommonFeedCardListAbility {

    abstract val powerListView: PowerList

    override val powerList: PowerList
        get() = powerListView

    open val refreshLayout: SmartRefreshLayout?
        get() = null

    open val loadingView: CommonLoadingView?
        get() = null

    /** What is hidden while the loading view shows a state of its own. */
    open val contentContainer: ViewGroup?
        get() = null

    open val listName: String
        get() = javaClass.simpleName

    open val pageId: String
        get() = listName

    val logTag: String
        get() = "CommonFeedCardList_$listName"

    /** This assem's id in the detail pages it opens (their `feedPageAssemId`). */
    val instanceKey: String = "${javaClass.name}@${Integer.toHexString(System.identityHashCode(this))}"

    open var itemAnimator: RecyclerView.ItemAnimator? = null

    /** The context of the list's host (fragment or activity), as the subclasses name [hostContext]. */
    val context: android.content.Context?
        get() = hostContext()

    /** What the list's subscriptions live with: this assem, whose view is the list's. */
    val viewLifecycleOwner: LifecycleOwner?
        get() = this

    override val listConfig: PageConfig
        get() = PageConfig()

    /** The key the view model is shared under (a detail page opened from here pages through it). */
    open fun getSharedKey(): String? = null

    /** Whether the first page is loaded as the view is created. */
    open fun shouldRefreshOnStart(): Boolean = true

    open fun createEmptyView(): View? = null

    /** A view of its own for a failed first load with this code (the error's message), or null. */
    open fun createErrorView(errorCode: Int?): View? = null

    open fun createCommonInfo(): IArtworkDetailService.CommonInfo = IArtworkDetailService.CommonInfo()

    open fun createCommonAbility(): IArtworkDetailService.CommonAbility = IArtworkDetailService.CommonAbility()

    open fun findCachedView(id: Int): View? = containerView.findViewById(id)

    /** How the cards show (caption, topic, ...) and what their events report. */
    override fun getFeedCardListConfig(): FeedCardListConfig = FeedCardListConfig()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The cards reach the list through its host's scope (a card's like, author and cover).
        AssemProviderUtils.registerAbility(ProviderExtensions.findProviderScope(this), this, CommonFeedCardListAbility::class.java)
        setupRecyclerView()
        observeListState()
        observeRefreshState()
        observeLoadMoreState()
        observeEvents()
        if (shouldRefreshOnStart()) {
            refreshPage()
        }
    }

    /** The list's view goes: the last call before the list stops hearing its view model. */
    open fun onDestroyView() {}

    override fun onDestroy() {
        AssemProviderUtils.unregisterAbility(ProviderExtensions.findProviderScope(this), CommonFeedCardListAbility::class.java)
        onDestroyView()
        super.onDestroy()
    }

    /** Registers the cells that show the list's items. */
    open fun registerCellTypes() {
        powerList.registerCell(ArtworkItemCell::class.java)
        powerList.registerCell(TopicItemCell::class.java)
    }

    /** A card's like: the view model likes (or unlikes) the artwork. */
    override fun applyCardId(cardId: Long) {
        viewModel.applyLikeStatus(cardId)
    }

    /** A card's author: opens the user's home page. */
    override fun applyNullableCardId(cardId: Long?) {
        if (cardId != null) UserHomePageSchemeModel(cardId.toString()).routeModel(hostContext())
    }

    /** A card's cover: opens the card's detail from [view], its corners rounded by [position]. */
    override fun invokeItemOnClick(cell: Any, view: View?, position: Float?) {
        (cell as? ArtworkItem)?.let { openArtworkDetail(it, view, position) }
    }

    open fun setupRecyclerView() {
        registerCellTypes()
        itemAnimator?.let { powerList.itemAnimator = it }
        refreshLayout?.setOnRefreshListener { refreshPage() }
    }

    open fun refreshPage() {
        viewModel.refresh()
    }

    /** After the first page: the empty view for an empty list, else the list. */
    open fun observeListState() {
        viewModel.stateStore.subscribeWithLifecycleOf(
            this, CommonFeedCardListState::listState, DeliveryPolicy(), null, null
        ) { listState ->
            if (listState.refreshState is com.bytedance.assem.arch.extensions.Success) {
                showContentOrEmpty(listState.items.isEmpty())
            }
        }
    }

    open fun observeRefreshState() {
        viewModel.stateStore.subscribeWithLifecycleOf(
            this, CommonFeedCardListState::refreshState, DeliveryPolicy(), null,
            { error ->
                refreshLayout?.finishRefresh(false)
                showError(error)
            },
            {
                // A pull keeps the cards in sight; a first load shows the loading view.
                if (viewModel.state.items.isEmpty() && refreshLayout?.state?.isHeader != true) {
                    contentContainer?.visibility = View.GONE
                    loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
                }
            },
            { result: LoadMoreState ->
                refreshLayout?.finishRefresh(true)
                refreshLayout?.setNoMoreData(!result.hasMore())
                showContentOrEmpty(viewModel.state.items.isEmpty())
            }
        )
    }

    open fun observeLoadMoreState() {
        viewModel.stateStore.subscribeWithLifecycleOf(
            this, CommonFeedCardListState::loadMoreState, DeliveryPolicy(), null,
            { refreshLayout?.finishLoadMore(false) },
            null,
            { result: LoadMoreState ->
                refreshLayout?.finishLoadMore(true)
                refreshLayout?.setNoMoreData(!result.hasMore())
            }
        )
    }

    private fun showContentOrEmpty(empty: Boolean) {
        val emptyView = if (empty) createEmptyView() else null
        if (emptyView != null) {
            contentContainer?.visibility = View.GONE
            loadingView?.setCustomEmptyView(emptyView)
            loadingView?.updateStatus(CommonLoadingView.Status.EMPTY)
        } else {
            contentContainer?.visibility = View.VISIBLE
            loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        }
    }

    /** A failed refresh that left cards keeps them; with none, the error shows with a retry. */
    private fun showError(error: Throwable) {
        ALog.e(logTag, "refresh failed: $error")
        if (viewModel.state.items.isNotEmpty()) return
        contentContainer?.visibility = View.GONE
        val errorView = createErrorView(error.message?.toIntOrNull())
        if (errorView != null) {
            loadingView?.setCustomErrorView(errorView)
            loadingView?.updateStatus(CommonLoadingView.Status.SPECIAL_ERROR)
        } else {
            loadingView?.updateStatus(CommonLoadingView.Status.ERROR_TRY, function = { refreshPage() })
        }
    }

    open fun observeEvents() {
        observeDeleteEvents()
        observeRemoveEvents()
        observeFollowEvents()
        observeCurrentItemChange()
    }

    /** An artwork the server reports deleted leaves the list. */
    open fun observeDeleteEvents() {
        DeleteArtworkEvent::class.java.observe2(this) { viewModel.removeArtworkById(it.artworkId) }
    }

    /** A reported artwork leaves the list where the detail deletes after a report, a disliked one where dislikes are supported. */
    open fun observeRemoveEvents() {
        val ability = createCommonAbility()
        if (ability.deleteAfterReport) {
            ReportArtworkEvent::class.java.observe2(this) { viewModel.removeArtworkById(it.artworkId) }
        }
        if (ability.supportDislike) {
            DislikeArtworkEvent::class.java.observe2(this) { viewModel.removeArtworkById(it.artworkId) }
        }
    }

    /** A follow or unfollow marks the creator's cards; a blocked (or blocking) creator's artworks leave the list. */
    open fun observeFollowEvents() {
        FollowUserHelper.addObserver(this) { viewModel.onFollowStatusChanged(it) }
        BlockUserEvent::class.java.observe2(this) {
            if (it.isBlock == true || it.isBlocked == true) {
                viewModel.removeArtworksByCreator(it.userId)
            }
        }
    }

    /** A detail page opened from here that moves to another card scrolls the list to that card. */
    open fun observeCurrentItemChange() {
        ArtworkDetailItemChangedEvent::class.java.observeAutoClear(this) { event ->
            if (event?.feedAssemId != instanceKey) return@observeAutoClear
            val position = powerList.state.items.indexOf(event.curItem ?: return@observeAutoClear)
            if (position >= 0) powerList.scrollToPosition(position)
        }
    }

    open fun reportExpose(artworkItem: ArtworkItem?) {}

    open fun reportClick(artworkItem: ArtworkItem?) {}

    /**
     * Opens [artworkItem]'s detail page on this list's view model (shared under [getSharedKey]), so
     * the detail pages through the same cards; [view] is where the transition starts and ends. A
     * list that shares no view model (the Following tab) opens a standalone detail on its cards, as
     * the Inspire list does (a shared one under no key found no view model: an empty page).
     */
    open fun openArtworkDetail(artworkItem: ArtworkItem, view: View?, cornerRadius: Float?) {
        val context = hostContext() ?: return
        reportClick(artworkItem)
        val artworkId = artworkItem.artwork?.baseInfo?.artworkId
        viewModel.setSelectedArtworkId(artworkId)
        viewModel.setCurrentArtwork(artworkItem.artwork)
        val service = ServiceLocator.getService(IArtworkDetailService::class)
        val mode = getSharedKey()?.let { key ->
            // The page finds this list's model under its key: the class registered with the service, the
            // model itself in the shared store while this list lives.
            service?.registerSharedVM(key, viewModel.javaClass)
            SharedViewModelProvider(object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(viewModel)!!
            }).get(lifecycle, key, viewModel.javaClass)
            IArtworkDetailService.OpenMode.Shared(key, artworkId).apply { storedArtwork = artworkItem.artwork }
        }
            ?: IArtworkDetailService.OpenMode.Standalone(instanceKey, artworkId).apply {
                storedArtwork = artworkItem.artwork
                artworkList = viewModel.state.items.mapNotNull { (it as? ArtworkItem)?.artwork }.filter { it.baseInfo.artworkId != artworkId }
            }
        val info = createCommonInfo().apply {
            feedPageAssemId = instanceKey
            blockId = artworkItem.blockId
        }
        service?.open(
            context, mode, info, createCommonAbility(), view
        )
    }
}
