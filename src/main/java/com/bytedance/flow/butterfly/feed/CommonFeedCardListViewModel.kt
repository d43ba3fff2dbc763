/*
 * Shared view model for waterfall feed card lists: subclasses supply scene() and the two toResult
 * fetches, and this class handles refresh, load-more, a per-scene list cache and in-place card
 * edits. A refresh first fills an empty list from the cache, then fetchRefresh calls the network,
 * saves good results back to the cache and keeps the shown items when the fetch fails. Share,
 * comment, like and login events are registered in the init blocks and removed in onCleared. Each
 * event patches a single ArtworkItem through dataUpdate by finding its artworkId and putting a
 * copied cell in that slot. The refreshing2 flag is set in refresh and cleared in fetchRefresh, so
 * overlapping refresh() calls are dropped.
 */
package com.bytedance.flow.butterfly.feed

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.LoadMoreState
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.feed.cache.CommonFeedCardListCache
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.livedatabus.i.ShareCountEvent
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikePostBackStatus
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.deepCopyArtwork
import com.bytedance.flow.butterfly.utils.isPrivate
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers

/**
 * 瀑布流页面公共逻辑
 */
abstract class CommonFeedCardListViewModel<Cursor : Any> : BaseListViewModel<CellModel, CommonFeedCardListState, Cursor>() {

    /**
     * Set by loadCache when cached items were put into the list, and cleared once a network
     * refresh returns; read through isCacheLoaded. Volatile because it is written from IO
     * coroutines.
     */
    @Volatile
    private var cacheLoaded = false

    /**
     * True from refresh() until fetchRefresh gets its result or throws; while it is true, further
     * refresh() calls return at once.
     */
    @Volatile
    private var refreshing2 = false

    // 默认不使用缓存
    private var cacheEnabled: Boolean = false

    /**
     * Lazy, so the abstract scene() is not called while the constructor runs and subclass fields
     * are still unset; the cache is keyed by that scene string.
     */
    private val listHelper: CommonFeedCardListCache by lazy { CommonFeedCardListCache(scene()) }

    /**
     * Each share event adds one to the matching card's share count; a null event passes a null id.
     */
    private val shareObserver = Observer<ShareCountEvent> { incrementShareCount(it?.artworkId) }

    /**
     * Property initializers and init blocks run in source order, so each observer must be declared
     * above the init block that registers it, or a null observer would be registered. onCleared
     * undoes every registration made here.
     */
    init {
        ShareCountEvent::class.java.observeForever2(shareObserver)
    }

    private val commentObserver = Observer<CommentCountEvent> { updateCommentCount(it) }

    init {
        CommentCountEvent::class.java.observeForever2(commentObserver)
    }

    private val statusObserver = Observer<ArtworkLikePostBackStatus> { status -> onLikeStatusChanged(status) }

    init {
        // Like results posted to the helper reach onLikeStatusChanged; unregisterStatusObserver
        // removes this observer when the view model is cleared.
        ArtworkLikeHelper.observe(null, statusObserver)
    }

    /**
     * Any login change, tagged or not, calls refresh(). That call is dropped while refreshing2 is
     * set, and deferred to onSubscribe if the store is not ready yet.
     */
    private val accountListener = object : LoginStateMonitor() {

        override fun onLoginChanged() {
            super.onLoginChanged()
            refresh()
        }

        override fun onLoginChanged(tag: String?) {
            super.onLoginChanged(tag)
            refresh()
        }

    }

    init {
        registerAccountListener()
    }

    private fun registerAccountListener() {
        AccountManager.addListener(accountListener)
    }

    /**
     * Sets, not adds to, the matching card's comment count; a null event or a null count writes 0.
     * With no match, indexOfFirst gives -1, getOrNull returns null and the block exits with the
     * list unchanged.
     */
    private fun updateCommentCount(commentCountEvent: CommentCountEvent?) {
        // 更新点评的数量
        dataUpdate {
            val index = this.indexOfFirst {
                (it is ArtworkItem
                        && it.artwork?.baseInfo?.artworkId == commentCountEvent?.artworkId)
            }
            val targetCell = this.getOrNull(index) as? ArtworkItem ?: return@dataUpdate
            // The item, its artwork and its relationInfo are each copied, so the slot gets a new
            // cell in which only commentCount differs.
            val newCell = targetCell.copy(
                artwork = targetCell.artwork?.copy(
                    relationInfo = targetCell.artwork.relationInfo.copy(
                        commentCount = (commentCountEvent?.count ?: 0).toLong()
                    )
                )
            )
            this[index] = newCell
        }
    }

    private fun incrementShareCount(artworkId: Long?) {
        dataUpdate {
            val index = indexOfFirst { it is ArtworkItem && it.artwork?.baseInfo?.artworkId == artworkId }
            val targetCell = getOrNull(index) as? ArtworkItem ?: return@dataUpdate
            // Example: a card with shareCount 41 becomes 42, and a missing count is read as 0 and
            // becomes 1.
            val oldShareCount = targetCell.artwork?.relationInfo?.shareCount ?: 0L
            val newShareCount = oldShareCount + 1
            val artworkItem = targetCell.copy(
                artwork = targetCell.artwork?.copy(
                    relationInfo = targetCell.artwork.relationInfo.copy(shareCount = newShareCount)
                )
            )
            this[index] = artworkItem
        }
    }

    abstract fun scene(): String

    /**
     * 是否允许进行加载更多
     */
    open fun isLoadMoreEnabled(page: Long): Boolean {
        // Returns false whatever the page; subclasses override it to allow paging.
        return false
    }

    /**
     * A non-empty list is written to the cache. An empty or null list clears the cache when
     * isCacheEnabled() is true, and otherwise goes to saveCache as it is.
     */
    protected open fun notifyList(list: List<CellModel>?) {
        if (!list.isNullOrEmpty()) {
            listHelper.saveCache(list)
        } else {
            if (isCacheEnabled()) {
                listHelper.clearCache()
            } else {
                listHelper.saveCache(list)
            }
        }
    }

    /**
     * cacheEnabled starts false and no shown code sets it, so subclasses override this to turn on
     * clearing.
     */
    protected open fun isCacheEnabled(): Boolean {
        return cacheEnabled
    }

    /**
     * Held for callers through the getter and setter; no method here reads it to change the list.
     */
    private var selectedArtworkId: Long? = null

    private var currentArtwork: Artwork? = null

    fun setSelectedArtworkId(id: Long?) {
        this.selectedArtworkId = id
    }

    fun getSelectedArtworkId(): Long? {
        return selectedArtworkId
    }

    fun getCurrentArtwork(): Artwork? {
        return currentArtwork
    }

    fun getLogTag(): String {
        // Example: a scene of "home" gives the tag "CommonFeedViewModel_home".
        return "CommonFeedViewModel_" + scene()
    }

    fun isCacheLoaded(): Boolean {
        return cacheLoaded
    }

    /**
     * 更新页面信息
     */
    fun refreshArtworkInfo(artworkId: Long?) {
        if (artworkId == null) return
        viewModelScope.launchSafely(Dispatchers.IO) {
            val res = CommunityApiService.mGetArtworkSync(MGetArtworkRequest(listOf(artworkId)))
            // Only one id is requested, so the first value in the returned map is the artwork
            // wanted.
            val artwork = res.artworks?.values?.firstOrNull()
            // Both a zero status code and a returned artwork are needed; anything else goes to the
            // error branch.
            if (res.statusInfo.statusCode == 0 && artwork != null) {
                dataUpdate {
                    val index =
                            indexOfFirst {
                                (it is ArtworkItem
                                        && it.artwork?.baseInfo?.artworkId == artworkId)
                            }
                    if (index >= 0) {
                        val creator = artwork.baseInfo?.creator?.userId
                        val currentUserId = AccountManager.getUserIdentifier()
                        // The creator id is compared as a string with the account identifier; if
                        // both are null, the viewer counts as the creator.
                        val notMe = creator?.toString() != currentUserId
                        // A private artwork seen by anyone but its creator is dropped from the
                        // list and a not-exist toast is shown.
                        if (notMe && (artwork.isPrivate)) {
                            removeAt(index)
                            showToast(
                                    ProcessContext.getAppContext()?.getString(R.string.artwork_not_exist)
                            )
                            return@dataUpdate
                        }
                        val targetCell = getOrNull(index) as? ArtworkItem ?: return@dataUpdate
                        // Only relationInfo is taken from the fresh artwork; every other field of
                        // the card is kept.
                        this[index] = targetCell.copy(
                                artwork = targetCell.artwork?.copy(relationInfo = artwork.relationInfo)
                        )
                    }
                }
            } else {
                // handleStatusInfo runs for every error; status -6001 also removes the card.
                res.statusInfo.handleStatusInfo()
                if (res.statusInfo.statusCode == -6001) {
                    dataUpdate {
                        val index =
                                indexOfFirst {
                                    (it is ArtworkItem
                                            && it.artwork?.baseInfo?.artworkId == artworkId)
                                }
                        if (index >= 0) {
                            removeAt(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a like request from the card's current like flag and count, or false and 0 when they
     * are missing, and passes it to ArtworkLikeHelper.doLike. No list change happens here; cards
     * change when a result reaches statusObserver, which calls updateLikeStatus. If no card has
     * the id, nothing is sent.
     */
    fun applyLikeStatus(artworkId: Long) {
        dataUpdate {
            val index =
                    this.indexOfFirst {
                        (it is ArtworkItem &&
                                it.artwork?.baseInfo?.artworkId == artworkId)
                    }
            val targetCell = this.getOrNull(index) as? ArtworkItem ?: return@dataUpdate
            val previousLikeStatus = targetCell.artwork?.relationInfo?.isLike ?: false
            val previousLikeCount = targetCell.artwork?.relationInfo?.likeCount ?: 0L
            val status =
                    ArtworkLikeStatus(
                            targetCell.artwork?.baseInfo?.artworkId ?: 0L,
                            previousLikeCount,
                            previousLikeStatus,
                            targetCell.artwork
                    )
            ArtworkLikeHelper.doLike(status)
        }
    }

    /**
     * 更新点赞状态
     */
    fun updateLikeStatus(artworkId: Long, result: Boolean, likeCount: Long) {
        // Writes the caller's like flag and count exactly as given, without incrementing; a
        // missing card leaves the list unchanged.
        dataUpdate {
            val index =
                    indexOfFirst {
                        (it is ArtworkItem && it.artwork?.baseInfo?.artworkId == artworkId)
                    }
            val targetCell = this.getOrNull(index)
            if (targetCell is ArtworkItem) {
                Log.d(getLogTag(), "updateItemWithLikeStatus: " + artworkId + ", " + result + ", " + likeCount
                        + ", " + this@CommonFeedCardListViewModel)
                val newCell =
                        targetCell.copy(
                                artwork =
                                        targetCell.artwork?.copy(
                                                relationInfo =
                                                        targetCell.artwork.relationInfo.copy(
                                                                likeCount = likeCount,
                                                                isLike = result
                                                        )
                                        )
                        )
                this[index] = newCell
            }
        }
    }

    fun setCurrentArtwork(artwork: Artwork?) {
        this.currentArtwork = artwork
    }

    /**
     * A null id returns before touching the list, and only the first card with the id is removed.
     */
    open fun removeArtworkById(artworkId: Long?) {
        artworkId ?: return
        dataUpdate {
            val index = indexOfFirst { it is ArtworkItem && it.artwork?.baseInfo?.artworkId == artworkId }
            Log.d(getLogTag(), "delete artworkId: $artworkId, $index")
            if (index >= 0) {
                removeAt(index)
            }
        }
    }

    /**
     * 根据创建者id删除作品
     */
    open fun removeArtworksByCreator(creator: Long?) {
        // Removes every matching card. A null creator also matches cards whose artwork or creator
        // is null, because the safe-call chain then yields null.
        dataUpdate {
            removeAll {
                it is ArtworkItem && it.artwork?.baseInfo?.creator?.userId == creator
            }
        }
    }

    /**
     * 更新关注状态
     */
    fun onFollowStatusChanged(followData: FollowUserStatus) {
        dataUpdate {
            // filter builds a separate list, so setting slots in the live list during the loop
            // does not disturb it; indexOf finds each slot by equality with the old cell.
            filter { it is ArtworkItem && it.artwork?.baseInfo?.creator?.userId == followData.userId }
                    .forEach {
                        (it as? ArtworkItem)?.artwork?.deepCopyArtwork()?.let { artwork ->
                            // The flag is set on a deep copy, so the old card keeps its state and
                            // the list diff sees the slot's new contents.
                            artwork.baseInfo.creator.relation?.isFollowing = followData.isFollow
                            val index = indexOf(it)
                            if (index >= 0 && index < size) {
                                val artworkItem = it as ArtworkItem
                                set(index, artworkItem.copy(artwork = artwork))
                            }
                        }
                    }
        }
    }

    /**
     * 插入作品到列表顶部
     */
    fun insertArtworkAtTop(artwork: Artwork?) {
        // Null is ignored, and an artwork whose id is already listed stays where it is, so the top
        // insert never adds a second card with the same id.
        artwork ?: return
        dataUpdate {
            val index = indexOfFirst {
                it is ArtworkItem &&
                        it.artwork?.baseInfo?.artworkId == artwork.baseInfo.artworkId
            }
            if (index < 0) {
                val cell = ArtworkItem(artwork)
                add(0, cell)
            }
        }
    }

    /**
     * 替换某个作品信息
     */
    fun replaceArtwork(artwork: Artwork?) {
        // Replaces the whole artwork of the matching card; if the id is not listed, nothing is
        // added.
        artwork ?: return
        dataUpdate {
            val index = indexOfFirst {
                it is ArtworkItem &&
                        it.artwork?.baseInfo?.artworkId == artwork.baseInfo.artworkId
            }
            if (index >= 0) {
                val targetCell = getOrNull(index) as? ArtworkItem ?: return@dataUpdate
                set(index, targetCell.copy(artwork = artwork))
            }
        }
    }

    /**
     * Returns the cached items for this scene, which loadCache uses to fill an empty list;
     * subclasses may supply another source.
     */
    protected open fun getListItems(): List<CellModel>? {
        return listHelper.getList()
    }

    private fun unregisterStatusObserver() {
        ArtworkLikeHelper.removeObserver(statusObserver)
    }

    /**
     * The index follows MutableList.add: 0 to size inclusive, where size appends at the end.
     */
    fun insertItemAt(index: Int, powerItem: CellModel) {
        dataUpdate {
            add(index, powerItem)
        }
    }

    override suspend fun fetchRefresh(): PageResult<Cursor> {
        // refreshing2 is cleared only after the network result returns (or the fetch throws), so
        // refresh() calls made while loading are ignored. cacheLoaded is reset because the list no
        // longer comes from the cache.
        val net = try {
            toResult()
        } finally {
            refreshing2 = false
        }
        cacheLoaded = false
        // Success and Complete lists both go to notifyList, which writes them to the cache or
        // clears it.
        return when (net) {
            is PageResult.Success -> {
                notifyList(net.data)
                net
            }
            is PageResult.Complete -> {
                notifyList(net.data)
                net
            }
            is PageResult.Fail -> {
                // state.items is what is shown now, which may be cache put there by loadCache.
                // Returning it as a success keeps those cards on screen instead of replacing them
                // with the failure.
                val list = state.items
                //  如果有列表缓存 则返回并且不通知观察者以免空刷新
                if (!list.isNullOrEmpty()) {
                    PageResult.success(data = list)
                } else {
                    // 此时不通知观察者，防止空刷新
                    net
                }
            }
            else -> net
        }
    }

    /**
     * Load-more passes the cursor on unchanged, and its results are not cached.
     */
    override suspend fun fetchLoadMore(cursor: Cursor): PageResult<Cursor> {
        return toResult(cursor)
    }

    /**
     * refreshState decides first: a success gives its hasMore, and a failure gives true. Only when
     * refreshState is neither does loadMoreState decide in the same way, and any other state gives
     * true. Example: a refresh success with hasMore false returns false without reading
     * loadMoreState.
     */
    fun isRefreshingState(): Boolean {
        return when (state.refreshState) {
            is Success -> {
                val value = state.refreshState() as LoadMoreState?
                value != null && value.hasMore()
            }
            is Fail -> {
                true
            }
            else -> {
                when (state.loadMoreState) {
                    is Success -> {
                        val value = state.loadMoreState() as LoadMoreState?
                        value != null && value.hasMore()
                    }
                    is Fail -> {
                        true
                    }
                    else -> {
                        true // 其他状态默认为加载中
                    }
                }
            }
        }
    }

    /**
     * By default a posted like status goes straight to updateLikeStatus; subclasses may override
     * this.
     */
    protected open fun onLikeStatusChanged(status: ArtworkLikePostBackStatus) {
        updateLikeStatus(status.artworkId, status.newLike, status.newLikeCount)
    }

    /**
     * The cursor overload serves load-more; the one without a cursor serves refresh.
     */
    protected abstract suspend fun toResult(cursor: Cursor?): PageResult<Cursor>

    protected abstract suspend fun toResult(): PageResult<Cursor>

    override fun refresh() {
        // A refresh asked for before the view model has its store (a listener that answers at once
        // while the view model is built) runs once the store is there.
        if (!isInit) {
            refreshOnSubscribe = true
            return
        }
        if (refreshing2) return
        refreshing2 = true
        // The cache is loaded before refreshList, so an empty list can show cached items while the
        // network fetch runs.
        viewModelScope.launchSafely(Dispatchers.IO) {
            loadCache()
            withState { refreshList() }
        }
    }

    /**
     * Set by refresh() before the store exists and used once in onSubscribe.
     */
    @Volatile
    private var refreshOnSubscribe = false

    override fun onSubscribe() {
        super.onSubscribe()
        if (refreshOnSubscribe) {
            // The flag is cleared before refresh() is called, so the deferred request runs only
            // once.
            refreshOnSubscribe = false
            refresh()
        }
    }

    /**
     * 加载缓存
     */
    protected open suspend fun loadCache() {
        try {
            // Items already shown take priority over the cache.
            if (!state.items.isNullOrEmpty()) {
                // 已经有列表数据了，不需要再加载缓存
                ALog.i(getLogTag(), "no need load cache")
                return
            }
            val itemList = getListItems()
            ALog.i(getLogTag(), "load cache: ${itemList?.size}")
            if (!itemList.isNullOrEmpty()) {
                // 标记缓存已经被加载了
                cacheLoaded = true
                replaceList(itemList)
            }
        } catch (e: Exception) {
            // Errors are reported and swallowed, so refresh() still goes on to refreshList.
            e.printStackTrace()
            ApmErrorReporter.report(e)
        }
    }

    override fun onCleared() {
        // Undoes each registration made in the init blocks; the shared observers and the account
        // listener capture this view model.
        unregisterAccountListener()
        ShareCountEvent::class.java.removeObserver2(shareObserver)
        CommentCountEvent::class.java.removeObserver2(commentObserver)
        unregisterStatusObserver()
        super.onCleared()
    }

    private fun unregisterAccountListener() {
        AccountManager.removeListener(accountListener)
    }

    override fun createInitialState(): CommonFeedCardListState {
        return CommonFeedCardListState()
    }

    override fun createState(): CommonFeedCardListState {
        // A new state is the same as the initial one, an empty CommonFeedCardListState.
        return createInitialState()
    }

    override fun reduceState(
            state: CommonFeedCardListState,
            newListState: AssemListStateWrapper<CellModel>
    ): CommonFeedCardListState {
        // Only listState is replaced; every other field of the given state carries over.
        return state.copy(
            listState = newListState,

            )
    }
}
