/*
 * Holds the creation tab's feed as one shared item list: refresh rebuilds it from home blocks,
 * optionally showing cached blocks first, then the network response; loadMore appends recommended
 * artworks page by page; the remove methods edit it in place. Each result goes to resultLiveData
 * as a PostBackData whose itemList is the items list itself, while load-more success or failure
 * also goes to statusLiveData. Login changes, gender setting changes and avatar gender switches
 * each force a network refresh; these listeners are registered in init and removed in onCleared.
 * isRefreshing and isLoadingMore gate overlapping work, and refresh cancels whatever job is
 * running, including a load-more.
 */
package com.fenleza.business.home.creation.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkBlockId
import butterfly.api.community.artwork.kotlin.ArtWorkScene
import butterfly.api.community.artwork.kotlin.ArtworkBlock
import butterfly.api.community.artwork.kotlin.ArtworkBlockType
import butterfly.api.community.artwork.kotlin.FeedScene
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeRequest
import butterfly.api.community.artwork.kotlin.GetRecArtworksRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.creation.tab.cache.HomeArtWorkCache
import com.fenleza.business.home.creation.tab.item.BlockTitleItem
import com.fenleza.business.home.creation.tab.item.CreationHorizontalTemplatesItem
import com.fenleza.business.home.creation.tab.item.CreationItem
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.livedatabus.avatar.SwitchAvatarEvent
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.ss.android.agilelogger.ALog

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

class CreationTabViewModelV2 : ViewModel() {
    companion object {
        private const val TAG = "CreationTabViewModelV2"
    }

    /**
     * One emission to the UI: refresh, postLoading and postFail send isRefresh true, loadMore and
     * the horizontal-card removals send false; isCurPageEmpty is true when a load-more page
     * returned no artworks, and isFromSwipe carries loadMore's fromSwipe.
     */
    data class PostBackData(
        val statusResult: StatusResult,
        val hasMore: Boolean,
        val itemList: List<CreationItem>,
        val isRefresh: Boolean = false,
        val isCurPageEmpty: Boolean = false,
        val isFromSwipe: Boolean = false,
    )

    // 列表的状态
    enum class StatusResult {
        Loading, // 正在loading
        Success, // 接口返回成功
        Fail, // 接口返回失败
    }

    private val resultData = MutableLiveData<PostBackData>()
    /**
     * A CopyOnWriteArrayList, so observers iterating a posted itemList while the IO coroutine adds
     * or removes items do not hit ConcurrentModificationException.
     */
    private val items = CopyOnWriteArrayList<CreationItem>()

    /**
     * Written only by loadMore, with Success or Fail.
     */
    private val statusData = MutableLiveData<StatusResult>()

    val resultLiveData: MutableLiveData<PostBackData>
        get() = resultData

    val statusLiveData: MutableLiveData<StatusResult>
        get() = statusData

    /**
     * Read on the calling thread and reset in the IO coroutine's finally block, hence volatile.
     */
    @Volatile
    private var isRefreshing = false

    @Volatile
    private var isLoadingMore = false
    /**
     * The latest refresh or load-more job; refresh cancels it before launching, loadMore just
     * overwrites it.
     */
    private var job: Job? = null
    private var currentBlock: ArtworkBlock? = null
    /**
     * Reset to true by refresh and then set from each load-more response; loadMore does nothing
     * while it is false.
     */
    private var hasMore = true
    /**
     * -1 after refresh so the first loadMore, which increments before requesting, asks for page 0.
     */
    @Volatile
    private var pageIndex = -1
    /**
     * Ids of the vertical feed artworks, sent as excludeRecArtworkIds on every load-more request.
     */
    private val artworkIds = CopyOnWriteArrayList<Long>()

    /**
     * Any login change forces a network refresh even if one is already running.
     */
    private val accountListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            refresh(fromCache = false, forceRefresh = true)
        }
    }

    private val settingsObserver = Observer<String> {
        refresh(fromCache = false, forceRefresh = true)
    }

    /**
     * Refreshes only when the switched gender differs from the avatar gender in AISelfShowModel's
     * response; an equal gender causes no reload.
     */
    private val genderObserver = Observer<SwitchAvatarEvent> {
        val modelGender = AISelfShowModel.getResponse()?.avatar?.gender
        if (it.gender != modelGender) {
            refresh(fromCache = false, forceRefresh = true)
        }
    }

    /**
     * Registered for the ViewModel's whole life and removed in onCleared.
     */
    init {
        registerAccountListener()
        GenderManager.observeGenderForever(settingsObserver)
        SwitchAvatarEvent::class.java.observeForever2(genderObserver)
    }

    private fun registerAccountListener() {
        AccountManager.addListener(accountListener)
    }

    private fun unregisterAccountListener() {
        AccountManager.removeListener(accountListener)
    }

    private fun unregisterGenderObserver() {
        GenderManager.removeGenderObserver(settingsObserver)
    }

    private fun unregisterAvatarObserver() {
        SwitchAvatarEvent::class.java.removeObserver2(genderObserver)
    }

    /**
     * Builds, in order, one horizontal card per non-feed block that has artworks, a title item,
     * then one vertical item per feed artwork. Example: blocks [A with 2 artworks, B with none,
     * feed with 3] give [card A, title, UGC 0, UGC 1, UGC 2], and artworkIds holds the 3 feed ids.
     * The nanoTime prefix in fakeId keeps it distinct even for a repeated artwork.
     */
    private fun buildItems(blocks: List<ArtworkBlock>) {
        val itemList = arrayListOf<CreationItem>()
        val aidList = arrayListOf<Long>()

        //  横向滑动卡片
        val horizontalTemplateBlockList =
            blocks.filter { it.blockId != ArtworkBlockId.CreationFeedBlock.value && it.artworks.isNotEmpty() }
        horizontalTemplateBlockList.forEach {
            if (it.artworks.isNotEmpty()) {
                itemList.addSafe(
                    CreationHorizontalTemplatesItem(
                        it.blockId,
                        it.blockName,
                        it.blockType,
                        it.artworks,
                        it.hasMore,
                        it.offset ?: 0,
                        it.canUseNewPoint == true,
                    ),
                )
            }
        }

        val creationFeedBlock = findCreationFeedBlock(blocks)
        // appendArtworks later takes its blockId from this block.
        currentBlock = creationFeedBlock
        // 横向卡片和纵向feed之间的标签
        itemList.addSafe(
            BlockTitleItem(
                creationFeedBlock.blockName,
            ),
        )

        // 纵向feed
        creationFeedBlock.artworks.forEachIndexed { index, artwork ->
            itemList.addSafe(
                CreationUGCTemplateItem(
                    index,
                    creationFeedBlock.blockId,
                    artwork,
                    fakeId = "${System.nanoTime()}-${artwork.baseInfo.artworkId}",
                ),
            )
            aidList.addSafe(artwork.baseInfo.artworkId)
        }
        // items and artworkIds are replaced only after the new list is fully built, so an
        // exception above leaves the previous content in place.
        items.clear()
        items.addAll(itemList)
        artworkIds.clear()
        artworkIds.addAll(aidList)
    }

    /**
     * Always posts Success with the live items list.
     */
    private fun postResult(
        hasMore: Boolean,
        isRefresh: Boolean,
        isCurPageEmpty: Boolean = false,
        isFromSwipe: Boolean = false
    ) {
        resultData.setValueSafely(
            PostBackData(
                StatusResult.Success,
                hasMore,
                items,
                isRefresh,
                isCurPageEmpty,
                isFromSwipe
            )
        )
    }

    /**
     * Appends one page to the vertical feed; null or empty input does nothing. Indexes restart at
     * 0 for each page, so with 20 per page the second page is again numbered 0 to 19. blockId
     * falls back to 0 when no refresh has set currentBlock, and each artwork's templateId is
     * registered with ArtworkBlockIndex under that id.
     */
    private fun appendArtworks(artworks: List<Artwork>?) {
        if (artworks.isNullOrEmpty()) {
            return
        }
        artworks.forEachIndexed { i, artwork ->
            val ugcTemplateItem = CreationUGCTemplateItem(
                i, currentBlock?.blockId ?: 0, artwork,
                fakeId = "${System.nanoTime()}-${artwork.baseInfo.artworkId}"
            )
            items.addSafe(ugcTemplateItem)
            artworkIds.addSafe(artwork.baseInfo.artworkId)
            ArtworkBlockIndex.register(
                ugcTemplateItem.blockId,
                artwork.baseInfo.templateId,
            )
        }
    }

    /**
     * Takes the last feed block that has artworks; otherwise returns an empty placeholder feed
     * block titled with the templates string, so buildItems always adds a title item.
     */
    private fun findCreationFeedBlock(blocks: List<ArtworkBlock>): ArtworkBlock {
        return blocks.lastOrNull { it.blockId == ArtworkBlockId.CreationFeedBlock.value && it.artworks.isNotEmpty() }
            ?: ArtworkBlock(
                ArtworkBlockId.CreationFeedBlock.value,
                DisplayUtils.appContext.getString(HomeResources.StringIds.templates_block_title),
                emptyList(),
                blockType = ArtworkBlockType.Unknown,
                hasMore = true,
            )
    }

    /**
     * Keeps the current items so the list still shows old content while hasMore is false during
     * the reload.
     */
    private fun postLoading() {
        resultData.setValueSafely(
            PostBackData(
                statusResult = StatusResult.Loading,
                hasMore = false,
                itemList = items,
                isRefresh = true,
            )
        )

    }

    /**
     * Used only by refresh; load-more failures go to statusLiveData instead and leave resultData
     * unchanged.
     */
    private fun postFail() {
        resultData.setValueSafely(
            PostBackData(
                statusResult = StatusResult.Fail,
                hasMore = false,
                itemList = items,
                isRefresh = true,
            )
        )
    }

    /**
     * Ignored when no more pages exist or while a refresh or another load-more is running.
     */
    fun loadMore(fromSwipe: Boolean) {
        if (!hasMore) {
            return
        }

        if (isLoadingMore || isRefreshing) {
            return
        }

        isLoadingMore = true
        pageIndex++
        ALog.d(TAG, "loadMore")
        // Replaces job without cancelling it, so a later refresh cancels this request.
        job = viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                val request =
                    GetRecArtworksRequest(
                        count = 20,
                        excludeRecArtworkIds = artworkIds,
                        scene = FeedScene.CreationTab,
                        page = pageIndex,
                        gender = GenderManager.getGender(),
                    )
                val response = CommunityApiService.getRecArtworksSync(request)
                ALog.d(TAG, "loadMore: ${response.statusInfo.statusCode}")
                val statusCode = response.statusInfo.statusCode
                // A non-zero status throws IllegalStateException, caught below as a failure.
                check(response.statusInfo.statusCode == 0) { "statusCode: $statusCode" }
                // Stops here if a refresh cancelled this job during the request, before touching
                // the items the refresh is rebuilding.
                ensureActive()
                hasMore = response.hasMore
                appendArtworks(response.artworks)
                statusLiveData.postValue(StatusResult.Success)
                postResult(
                    hasMore,
                    false,
                    isCurPageEmpty = response.artworks.isNullOrEmpty(),
                    fromSwipe
                )
            } catch (e: CancellationException) {
                // do nothing
            } catch (t: Throwable) {
                ALog.d(TAG, "loadMore: $t")
                statusLiveData.postValue(StatusResult.Fail)
            } finally {
                // Cleared even on cancellation or failure, so the next loadMore is not blocked.
                isLoadingMore = false
            }
        }
    }

    /**
     * forceRefresh bypasses the in-progress guard and cancels the running job. With a cache of 3
     * blocks and no items yet, observers see Loading, then Success from the cache with hasMore
     * false, then Success from the network with hasMore true.
     */
    fun refresh(fromCache: Boolean = true, forceRefresh: Boolean = false) {
        ALog.d(
            TAG,
            "refresh: $isRefreshing, gender: ${GenderManager.getGender()}"
        )
        if (isRefreshing && !forceRefresh) {
            return
        }
        isRefreshing = true
        hasMore = true
        pageIndex = -1
        postLoading()
        job?.cancel()
        job = viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                // The cache is consulted only before anything has been shown; later refreshes keep
                // the old items on screen until the network result replaces them.
                if (items.isEmpty()) {
                    val cache = if (fromCache) {
                        HomeArtWorkCache.getCached()
                    } else {
                        null
                    }.apply {
                        // Cached blocks are registered with ArtworkBlockIndex just as network
                        // responses are.
                        this?.let { ArtworkBlockIndex.registerResponse(it) }
                    }
                    ALog.d(TAG, "refresh cache: ${cache?.blocks?.size}")
                    // A null or empty cache skips straight to the network request.
                    if (cache?.blocks.isNullOrEmpty().not()) {
                        ensureActive()
                        buildItems(cache?.blocks ?: emptyList())
                        // Only the posted hasMore is false here; the field was already reset to
                        // true above.
                        postResult(isRefresh = true, hasMore = false)
                    }
                }

                ensureActive()
                val request =
                    GetArtWorkListForHomeRequest(
                        scene = ArtWorkScene.Home,
                        feedScene = FeedScene.CreationTab,
                        gender = GenderManager.getGender()
                    )
                val response = CommunityApiService.getArtWorkListSync(request)
                // Registered before the status check, so even a failing response is registered.
                ArtworkBlockIndex.registerResponse(response)
                val statusCode = response.statusInfo.statusCode
                ALog.d(TAG, "refresh success: $statusCode")
                check(statusCode == 0) { "statusCode: $statusCode" }
                ALog.d(TAG, "refresh size: ${response.blocks.size}")
                ensureActive()
                buildItems(response.blocks)
                // A successful network refresh always posts hasMore true, whatever the feed block
                // reports.
                postResult(true, true)
                // Only successful responses are cached, and only after the UI has been updated.
                HomeArtWorkCache.save(response)
            } catch (ex: java.util.concurrent.CancellationException) {
                // do nothing
            } catch (t: Throwable) {
                // Replaces the Loading state with Fail while keeping the previous items.
                ALog.d(TAG, "refresh failed: $t")
                postFail()
            } finally {
                // A refresh cancelled by a newer one leaves the flag to that newer refresh.
                if (isActive) {
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Null ids do nothing. The first horizontal card containing the artwork is edited and the
     * method returns, even if the vertical feed also holds it. Otherwise the first matching
     * vertical item is removed and the callback gets its index in items, which counts the cards
     * and title: with [card, title, UGC 0, UGC 1], removing UGC 1 passes 3.
     */
    fun removeArtwork(artworkId: Long?, deleteUGCCallback: (Int) -> Unit) {
        artworkId ?: return

        // 删除横版卡片 items 层cache
        val horizontalIndex = items.indexOfFirst { item ->
            item is CreationHorizontalTemplatesItem &&
                    item.artWorkList?.any { it.baseInfo.artworkId == artworkId } == true
        }
        if (horizontalIndex >= 0) {
            val item = items.getOrNull(horizontalIndex) as? CreationHorizontalTemplatesItem
            // 移除artWorkList中对应artworkId的作品
            val mutableList = item?.artWorkList?.indexOfFirst { it.baseInfo.artworkId == artworkId } ?: -1
            if (mutableList >= 0) {
                val newList = item?.artWorkList?.toMutableList()
                newList?.removeAt(mutableList)
                if (newList.isNullOrEmpty()) {
                    // 如果没有作品则移除整个卡片
                    items.removeAt(horizontalIndex)
                } else {
                    // 更新卡片数据
                    items[horizontalIndex] = item!!.copy(artWorkList = newList)
                }
                // Reposts only if something was posted before, with isRefresh false so the list is
                // patched rather than replaced.
                resultData.value?.let {
                    resultData.postValue(it.copy(itemList = items, isRefresh = false))
                }
            }
            return
        }

        // 删除纵版卡片 items 层cache
        val verticalIndex = items.indexOfFirst { item ->
            item is CreationUGCTemplateItem && item.artwork.baseInfo.artworkId == artworkId
        }
        if (verticalIndex >= 0) {
            items.removeAt(verticalIndex)
            deleteUGCCallback(verticalIndex) // 删除 recyclerView 层cache
        }
    }

    /**
     * Horizontal cards are handled like removeArtwork, but every artwork by the author is removed
     * from the first matching card. In the vertical feed every matching item is removed; i is not
     * advanced after a removal because the next item shifts into it. Example: [card, title, U(a),
     * U(a), U(b)] removes index 2 twice, calling back with 2 each time, and keeps U(b).
     */
    fun removeByCreator(authorId: Long?, deleteUGCCallback: (Int) -> Unit) {
        // 删除横版卡片 items 层cache
        val horizontalIndex = items.indexOfFirst { item ->
            item is CreationHorizontalTemplatesItem &&
                    item.artWorkList?.any { it.baseInfo.creator.userId == authorId } == true
        }
        if (horizontalIndex >= 0) {
            val item = items.getOrNull(horizontalIndex) as? CreationHorizontalTemplatesItem
            // 移除artWorkList中对应useId的所有作品
            item?.artWorkList?.toMutableList()?.let { list->
                list.removeAll { it.baseInfo.creator.userId == authorId }
                if (list.isEmpty()) {
                    // 如果没有作品则移除整个卡片
                    items.removeAt(horizontalIndex)
                } else {
                    // 更新卡片数据
                    items[horizontalIndex] = item.copy(artWorkList = list)
                }
                resultData.value?.let {
                    resultData.postValue(it.copy(itemList = items, isRefresh = false))
                }
            }
            return
        }

        // 删除纵版卡片 items 层cache
        var i = 0
        while (i < items.size) {
            val item = items.getOrNull(i)
            if (item is CreationUGCTemplateItem && item.artwork.baseInfo.creator.userId == authorId) {
                items.removeAt(i)
                deleteUGCCallback(i) // 删除 recyclerView 层cache
                continue
            }
            i++
        }
    }

    /**
     * Removes all three listeners registered in init.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterAccountListener()
        unregisterGenderObserver()
        unregisterAvatarObserver()
    }
}
