/*
 * Loads the inspire-tab feed page by page from the community feed RPC and turns its cards into
 * list cells. A refresh resets the page cursor to 0 and a load more advances it. Each successful
 * page that reports more passes the accumulated artwork ids forward as the next key, and they are
 * sent as the ids to exclude. Cells are restored from and saved to a shared cache, and artwork
 * cells are registered in ArtworkBlockIndex both on restore and on fetch. A gender observer
 * triggers a refresh and is removed in onCleared.
 */
package com.fenleza.business.home.inspire.viewmodel

import androidx.lifecycle.Observer
import butterfly.api.common.artwork.kotlin.ArtworkBlockId
import butterfly.api.community.feed.kotlin.CardType
import butterfly.api.community.feed.kotlin.FeedScene
import butterfly.api.community.feed.kotlin.GetFeedRequest
import butterfly.api.community.feed.kotlin.GetFeedResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.inspire.cache.InspireCacheHolder
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.cell.TopicItem
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.cancellation.CancellationException

internal class InspireListViewModel : CommonFeedCardListViewModel<List<Long>>() {


    companion object {
        private const val TAG = "InspireListViewModel"
    }

    /** the index of current page */
    @Volatile
    private var pageCursor: Int = 0

    override fun scene(): String = "inspire_tab"

    override fun getListItems(): List<CellModel>? {
        // Cached cells are registered the same way as freshly fetched ones in toFeedCells, and a
        // missing template id is registered as 0.
        val itemList = InspireCacheHolder.getFeedCache()?.getList()
        itemList?.forEach { item ->
            if (item is ArtworkItem) {
                val blockId = item.blockId
                val templateId = item.artwork?.baseInfo?.templateId ?: 0L
                // register
                ArtworkBlockIndex.register(blockId, templateId)
            }
        }

        return itemList
    }

    override fun notifyList(list: List<CellModel>?) {
        InspireCacheHolder.getFeedCache()?.saveCache(list)
    }

    override suspend fun toResult(): PageResult<List<Long>> {
        // A refresh starts again from page 0 with nothing excluded.
        pageCursor = 0
        return fetchFeedCardList(emptyList())
    }

    override suspend fun toResult(list: List<Long>?): PageResult<List<Long>> {
        // The cursor advances before the request is made. The ids received here are the next key
        // from the previous successful page.
        pageCursor += 1
        return fetchFeedCardList(list.orEmpty())
    }

    private suspend fun fetchFeedCardList(ids: List<Long>): PageResult<List<Long>> {
        return try {
            ALog.i(TAG, "fetchFeedCardList: ${ids.size}")
            val req = GetFeedRequest(
                count = 20,
                excludeRecArtworkIds = ids,
                scene = FeedScene.CommunityTab,
                page = pageCursor,
                gender = GenderManager.getGender()
            )
            val response = CommunityApiService.getFeedSync(req)
            val statusCode = response.statusInfo.statusCode
            // A non-zero status is thrown with the code as its message, so it takes the same fail
            // path as a network error below.
            if (statusCode != 0) {
                throw IllegalStateException("$statusCode")
            }
            val items = response.toFeedCells()
            if (response.hasMore) {
                // The next key accumulates. For example, ids [1, 2] and a response with artwork 3
                // plus a card without an artwork give [1, 2, 3, 0], because any card lacking an
                // artwork id contributes 0.
                cachedIds = mutableListOf<Long>().apply {
                    addAll(ids)
                    addAll(response.cards?.map {
                        it.artwork?.baseInfo?.artworkId ?: 0L
                    } ?: emptyList())
                }
                PageResult.success(next = cachedIds, data = items)
            } else {
                // Without hasMore the page is final, and cachedIds keeps its previous value.
                PageResult.complete(items)
            }
        } catch (e: Exception) {
            // A failed or cancelled load more keeps its page so that the next attempt asks again.
            if (pageCursor > 0) pageCursor -= 1
            // Cancellation is rethrown instead of being turned into a fail result, so coroutine
            // cancellation still propagates.
            if (e is CancellationException) throw e
            e.printStackTrace()
            ALog.e(TAG, "fetchFeedCardList error: ${e.message}")
            PageResult.fail(e)
        }
    }

    private val settingsObserver = Observer<String> {
        // value changed, refresh list
        refresh()
    }

    /**
     * settingsObserver is declared above this block, so it is already initialized when it is
     * registered. The forever registration is not tied to a lifecycle and lasts until onCleared
     * removes it.
     */
    init {
        GenderManager.observeGenderForever(settingsObserver)
    }

    private fun GetFeedResponse?.toFeedCells(): MutableList<CellModel> {
        return mutableListOf<CellModel>().apply {
            this@toFeedCells?.cards?.forEach { card ->
                val item = when (card.type) {
                    CardType.Artwork -> {
                        ArtworkItem(card.artwork, ArtworkBlockId.UgcFeedBlock.value)
                    }
                    CardType.Topic -> {
                        // The topic cell gets a millisecond value from the monotonic nanoTime
                        // clock, not from wall-clock time.
                        TopicItem(card.topic, System.nanoTime() / 1000000)
                    }
                    else -> {
                        // Unknown card types are logged and skipped, and they produce no cell.
                        ALog.w(TAG, "error card type: ${card.type}")
                        null
                    }
                }
                item?.let {
                    add(it)
                }

                // Only artwork cells are registered, each with the UgcFeedBlock id and the card's
                // template id, or 0 if it has none.
                if (item is ArtworkItem) {
                    val blockId = item.blockId
                    val templateId = card.artwork?.baseInfo?.templateId ?: 0L
                    // register
                    ArtworkBlockIndex.register(blockId, templateId)
                }
            }
        }
    }

    // ids of the artworks loaded so far, sent with the next page request
    var cachedIds: List<Long> = emptyList()
        /**
         * In this class only fetchFeedCardList assigns this, and only for pages that report more.
         */
        private set

    fun registerShareObserver() {
        // Refreshes only when the last refresh failed and the list is present but empty. A null
        // list or any other refresh state does nothing.
        when (state.listState.refreshState) {
            is Fail<*> -> {
                val list = state.listState.list
                if (list != null && list.isEmpty()) {
                    refresh()
                }
            }
            else -> {
            }
        }
    }

    private fun unregisterShareObserver() {
        GenderManager.removeGenderObserver(settingsObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // This ends the forever gender registration made in init.
        unregisterShareObserver()
    }
}
