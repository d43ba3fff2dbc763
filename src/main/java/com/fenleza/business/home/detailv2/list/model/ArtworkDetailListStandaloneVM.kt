/*
 * Pages the artwork detail list. A refresh with a current artwork or preset artworks shows them
 * with no network call. Otherwise a refresh fetches a six-card feed page, and every load-more does
 * the same. The cursor is a list of artwork ids that is sent as exclusions and grows with each
 * page. pageCursor counts pages and restarts at each refresh.
 */
package com.fenleza.business.home.detailv2.list.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkBlockId
import butterfly.api.community.feed.kotlin.CardType
import butterfly.api.community.feed.kotlin.FeedScene
import butterfly.api.community.feed.kotlin.GetFeedRequest
import butterfly.api.community.feed.kotlin.GetFeedResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog

class ArtworkDetailListStandaloneVM : CommonFeedCardListViewModel<List<Long>>() {
    /**
     * Presets come first on refresh and in loadHeaderItems, and are matched by baseInfo.artworkId.
     */
    var artworks: MutableList<Artwork>? = null
    /**
     * Becomes the refresh's next cursor, or its exclusion list when the refresh must fetch.
     */
    var artworkIds: MutableList<Long>? = null

    /**
     * -1 means nothing has been fetched since refresh; fetchDetailPage increments before
     * requesting, so the first request asks for page 0.
     */
    @Volatile
    private var pageCursor = -1


    override fun scene(): String = "artwork_detail_list"

    override fun notifyList(list: List<CellModel>?) { }

    override fun getListItems(): List<CellModel> = emptyList()

    override suspend fun toResult(cursor: List<Long>?): PageResult<List<Long>> {
        return fetchDetailPage(cursor ?: emptyList())
    }

    override suspend fun toResult(): PageResult<List<Long>> {
        pageCursor = -1
        val cells = mutableListOf<CellModel>()
        if (getCurrentArtwork() != null) {
            cells.add(ArtworkItem(getCurrentArtwork(), getSelectedArtworkId() ?: 0))
        }
        if (!artworks.isNullOrEmpty()) {
            cells.addAll(artworks!!.map {
                ArtworkItem(it, getSelectedArtworkId() ?: 0)
            })
        }
        // E.g. a current artwork plus two presets gives three cells and next = artworkIds, so the
        // first load-more sends page 0.
        if (cells.isNotEmpty()) {
            return PageResult.success(next = artworkIds ?: emptyList(), data = cells)
        }
        return fetchDetailPage(artworkIds ?: emptyList())
    }


    /**
     * Only Artwork cards become cells, each registered with its template id (0 if missing); other
     * card types and a null response yield nothing.
     */
    private fun toCells(response: GetFeedResponse?): List<CellModel> {
        return response?.cards?.mapNotNull {
            val cellModel =  when(it.type) {
                CardType.Artwork -> {
                    ArtworkItem(it.artwork, ArtworkBlockId.UgcFeedBlock.value)
                }
                else -> null
            }
            cellModel?.let { cell ->
                ArtworkBlockIndex.register(cell.blockId, it.artwork?.baseInfo?.templateId ?: 0)
            }
            cellModel
        } ?: emptyList()
    }

    private suspend fun fetchDetailPage(artworkIds: List<Long>): PageResult<List<Long>> {
        return try {
            ALog.i(getLogTag(), "fetchArtworkDetailList: ${artworkIds.size}")
            // Incremented before the call, so a failed request still advances the page number.
            pageCursor++
            val resp = CommunityApiService.getFeedSync(GetFeedRequest(
                6,
                excludeRecArtworkIds = artworkIds,
                scene = FeedScene.CommunityImmersionTab,
                page = pageCursor,
                gender = GenderManager.getGender(),
                innerInputArtworkId = getCurrentArtwork()?.artworkId ?: 0L
            ))
            // A nonzero status becomes an exception, caught below into PageResult.fail.
            if (resp.statusInfo.statusCode != 0) {
                throw IllegalStateException(resp.statusInfo.statusCode.toString())
            }
            val cellList = toCells(resp)
            if (resp.hasMore) {
                val list = mutableListOf<Long>()
                list.addAll(artworkIds)
                // Next cursor = old ids plus every returned card's id, with 0 for a card without
                // artwork; e.g. [1, 2] and three cards give five ids.
                list.addAll(resp.cards?.map { it.artwork?.baseInfo?.artworkId ?: 0L} ?: emptyList())
                PageResult.success(next = list, data = cellList)
            } else {
                PageResult.complete(cellList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e(getLogTag(), "fetchArtworkDetailList error: ${e.message}")
            PageResult.fail(e)
        }
    }

    fun getListHelper() {
        dataUpdate {
            // A cell goes when its id equals a preset's id; non-ArtworkItem cells count as id 0.
            // With no presets, nothing is removed.
            removeAll {
                val artworkId = (it as? ArtworkItem)?.artwork?.baseInfo?.artworkId ?: 0L
                artworks?.any { saved -> saved.baseInfo.artworkId == artworkId } ?: false
            }
        }
    }

    /**
     * The preset artworks are the list's head: they stand first, in their order, and once each
     * (a copy that came in with a later page is dropped).
     */
    fun loadHeaderItems() {
        val header = artworks ?: return
        getListHelper()
        dataUpdate { addAll(0, header.map { ArtworkItem(it, getSelectedArtworkId() ?: 0) }) }
    }

    companion object {

        /**
         * A null lifecycle gives null; otherwise SharedViewModelProvider supplies the instance for
         * this lifecycle and key.
         */
        fun getViewModel(lifeCycle: Lifecycle?, key: String): ArtworkDetailListStandaloneVM? {
            if (lifeCycle == null) {
                return null
            }
            val provider = SharedViewModelProvider()
            return provider.get(lifeCycle, key, ArtworkDetailListStandaloneVM::class.java)
        }
    }

}
