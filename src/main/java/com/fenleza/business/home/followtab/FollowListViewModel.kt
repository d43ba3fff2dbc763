package com.fenleza.business.home.followtab

import android.util.Log
import butterfly.api.community.feed.kotlin.CardType
import butterfly.api.community.follow_feed.kotlin.ActionType
import butterfly.api.community.follow_feed.kotlin.FollowFeedActionRequest
import butterfly.api.community.follow_feed.kotlin.GetFollowFeedRequest
import butterfly.api.community.follow_feed.kotlin.GetFollowFeedResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.followtab.cell.FeedGuideItem
import com.fenleza.business.home.followtab.cell.FeedGuideType
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.agilelogger.ALog

class FollowListViewModel : CommonFeedCardListViewModel<List<Long>>() {

    companion object {
        private const val TAG = "FollowListViewModel"

        fun getTag(): String = TAG
    }

    @Volatile
    private var onlyAlreadyRead = false

    @Volatile
    private var lastReadArtworkId: Long = 0L

    @Volatile
    private var hasShownUnread: Boolean = false

    @Volatile
    private var followingCount: Long = 0L

    @Volatile
    private var skipNextFetch: Boolean = false

    @Volatile
    private var needRefresh: Boolean = false

    override fun scene(): String {
        return "follow_tab"
    }

    private var loadMoreEnabled: Boolean = true

    @Volatile
    private var excludeArtworkIds: List<Long> = emptyList()

    @Volatile
    private var filterArtworkIds: List<Long> = emptyList()

    private fun buildCardList(response: GetFollowFeedResponse, noExclude: Boolean): List<CellModel> {
        val cells = ArrayList<CellModel>()
        ALog.d(
            TAG,
            "readCards: ${response.readCards?.size}, unreadCards:${response.unreadCards?.size}"
        )
        if (noExclude && !response.unreadCards.isNullOrEmpty()) {
            hasShownUnread = true
        }

        response.unreadCards?.forEach { card ->
            val cellModel = when (card.type) {
                CardType.Artwork -> ArtworkItem(
                    card.artwork,
                    4L
                )
                else -> {
                    ALog.w(TAG, "error card type: ${card.type}")
                    null
                }
            }
            if (cellModel != null) {
                cells += cellModel
            }
        }

        // Put the "no update" divider between the unread cards and the already-read ones
        if (!response.unreadCards.isNullOrEmpty() && !response.readCards.isNullOrEmpty()) {
            onlyAlreadyRead = true
            lastReadArtworkId = (cells.lastOrNull() as? ArtworkItem)?.artworkId ?: 0L
            cells += FeedGuideItem(FeedGuideType.NO_UPDATE)
        } else if (!onlyAlreadyRead && !response.readCards.isNullOrEmpty() && response.unreadCards.isNullOrEmpty() && !noExclude && hasShownUnread) {
            onlyAlreadyRead = true
            lastReadArtworkId = (cells.lastOrNull() as? ArtworkItem)?.artworkId ?: 0L
            cells += FeedGuideItem(FeedGuideType.NO_UPDATE)
        }

        response.readCards?.forEach { card ->
            val cellModel = when (card.type) {
                CardType.Artwork -> ArtworkItem(
                    card.artwork,
                    4L
                )
                else -> {
                    ALog.w(TAG, "error card type: ${card.type}")
                    null
                }
            }
            if (cellModel != null) {
                cells += cellModel
            }
        }


        if (response.unreadCards.isNullOrEmpty() && response.readCards.isNullOrEmpty()
            && !noExclude && (state.listState.list?.filterIsInstance(ArtworkItem::class.java)
                ?.isEmpty() == true).not()
        ) {
            onlyAlreadyRead = false
            cells += FeedGuideItem(FeedGuideType.NO_MORE_CONTENT)
        }
        return cells
    }

    private suspend fun fetchList(excludeIds: List<Long>): PageResult<List<Long>> {
        try {
            if (!AccountManager.isLogin()) {
                error("100001")
            }
            val request = GetFollowFeedRequest(excludeIds, filterArtworkIds, 20, onlyAlreadyRead)
            val response = CommunityApiService.getFollowFeedSync(request)
            ALog.d(TAG, "fetch start,excludeList size: ${excludeIds.size}")
            if (response.statusInfo.statusCode != 0) {
                error(response.statusInfo.statusCode.toString())
            }
            ALog.d(
                TAG,
                "fetch success ,excludeArtworkIds size: ${excludeIds.size},filterArtworksIds: ${filterArtworkIds.size},onlyAlreadyRead: $onlyAlreadyRead"
            )
            val list = buildCardList(response, excludeIds.isEmpty())

            filterArtworkIds = ArrayList<Long>().apply {
                addAll(filterArtworkIds)
                addAll(response.filterArtworkIds ?: emptyList())
            }

            return if (!response.readCards.isNullOrEmpty() || !response.unreadCards.isNullOrEmpty()) {
                excludeArtworkIds = ArrayList<Long>().apply {
                    addAll(excludeIds)
                    addAll(response.readCards?.map { it.artwork?.baseInfo?.artworkId ?: 0 } ?: emptyList())
                    addAll(response.unreadCards?.map { it.artwork?.baseInfo?.artworkId ?: 0 } ?: emptyList())

                }
                PageResult.success(next = excludeArtworkIds, data = list)
            } else {
                PageResult.complete(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e(TAG, "fetchList error: ${e.message}")
            return PageResult.fail(e)
        }
    }

    override suspend fun toResult(): PageResult<List<Long>> {
        onlyAlreadyRead = false
        filterArtworkIds = emptyList()
        hasShownUnread = false
        followingCount = fetchFollowingCount()
        reportFollowFeedAction(ActionType.Refresh)
        return fetchList(emptyList())
    }

    override suspend fun toResult(excludeIds: List<Long>?): PageResult<List<Long>> {
        return fetchList(excludeIds ?: emptyList())
    }

    fun reportFollowFeedAction(actionType: ActionType) {
        if (!AccountManager.isLogin()) {
            return
        }
        ViewModelUtil.viewModelApiCall(this) {
            apiCall = { CommunityApiService.followFeedActionSync(FollowFeedActionRequest(actionType)) }
            failureCallback = { _ -> }
        }
    }

    private fun fetchFollowingCount(): Long {
        return ServiceLocator.getService(IProfileService::class)?.getRelationInfoResponse()?.followingCnt ?: 0L
    }


    override fun isCacheEnabled(): Boolean {
        return loadMoreEnabled
    }

    override fun removeArtworkById(creatorId: Long?) {
        if (creatorId == null) {
            return
        }
        dataUpdate {
            val list = this
            val i = list.indexOfFirst {
                it is ArtworkItem && it.artwork?.baseInfo?.artworkId == creatorId
            }
            Log.d(getLogTag(), "delete artworkId: $creatorId, $i")
            if (i >= 0) {
                list.removeAt(i)
            }
            if (list.filterIsInstance<ArtworkItem>().isEmpty()) {
                list.removeAll { it is FeedGuideItem }
            }
        }
    }

    override fun isLoadMoreEnabled(artworkId: Long): Boolean {
        if (!onlyAlreadyRead) {
			return false
		}
        var needLoadMore = false
        state.items.toList().also {
            val i = it.indexOfFirst { cell ->
                cell is ArtworkItem && cell.artworkId == artworkId
            }
            if (i > 0) {
                val preItem = it.getOrNull(i - 1)
                needLoadMore = preItem is FeedGuideItem
            }
        }
        return needLoadMore
    }


    override fun removeArtworksByCreator(id: Long?) {
        dataUpdate {
            val list = this
            list.removeAll { it is ArtworkItem && it.artwork?.baseInfo?.creator?.userId == id }
            if (list.filterIsInstance<ArtworkItem>().isEmpty()) {
                list.removeAll { it is FeedGuideItem }
            }
        }
    }

    /**
     * The follow tab shows: its first page loads once (and again when a refresh was asked for);
     * after that a failed, empty list loads again.
     */
    fun onTabSelected() {
        if (needRefresh || state.listState.refreshState is Empty) {
            needRefresh = false
            refresh()
        } else getListHelper()
    }

    /** Marks the feed for a refresh the next time its tab shows. */
    fun setNeedRefresh(need: Boolean) {
        needRefresh = need
    }

    /** Puts [listState] in place as the list's state (its observers hear its items). */
    fun setListState(listState: AssemListStateWrapper<CellModel>) = updateListState(listState)

    fun getListHelper() {
        if (state.listState.refreshState is Fail && state.listState.list?.filterIsInstance(
                ArtworkItem::class.java
            )?.isEmpty() == true
        ) {
            refresh()
        }

    }

    fun setSkipNextFetch(skip: Boolean) {
        skipNextFetch = skip
    }

    fun registerShareObserver() {
        if (skipNextFetch) {
            skipNextFetch = false
            return
        }
        val newCount = fetchFollowingCount()
        if (newCount != followingCount && (newCount == 0L || followingCount == 0L) ||
            newCount != followingCount && state.listState.list?.filterIsInstance(
                ArtworkItem::class.java
            )?.isEmpty() == true
        ) {
            refresh()
        }
    }


}
