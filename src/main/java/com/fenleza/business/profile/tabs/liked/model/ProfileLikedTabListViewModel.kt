/*
 * Pages through the artworks a user has liked, fetching 20 per request from CommunityApiService
 * and turning each one into an ArtworkItem cell for the feed list base class. toResult() loads the
 * first page with no cursor, and toResult(param) loads later pages using the cursor that the
 * previous success returned. A non-zero status code becomes a failed PageResult, and on a
 * load-more it also posts a LoadMoreFailEvent. Like changes arrive through onLikeStatusChanged and
 * edit the loaded list in place instead of refetching.
 */
package com.fenleza.business.profile.tabs.liked.model

import androidx.lifecycle.MutableLiveData

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.ArtworkListScene
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneRequest
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.f.LoadMoreFailEvent
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikePostBackStatus
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.forest.util.StringUtils
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.fenleza.middleware.account.AccountManager
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog

class ProfileLikedTabListViewModel : CommonFeedCardListViewModel<String>() {

    /**
     * Defaults to 0 and is read by every request and by scene(), so set it before the first load.
     */
    var userId : Long = 0

    val likeStatusLiveData = MutableLiveData<Boolean>()

    override suspend fun toResult(): PageResult<String> {
        return fetchArtworkList(null)
    }

    companion object {
        /**
         * Builds the same string as scene() without needing an instance; a null id gives
         * "profile_liked_tab_null".
         */
        fun keyFor(userId: Long?) = "profile_liked_tab_$userId"
    }

    /**
     * A null response or a null artwork list yields an empty list, never null, and the server
     * order is kept.
     */
    private fun toCells(response: GetArtworkListBySceneResponse?): MutableList<CellModel> {
        val result = mutableListOf<CellModel>()
        response?.artworks?.forEach { artwork -> result.add(ArtworkItem(artwork)) }
        return result
    }

    override fun scene() = "profile_liked_tab_$userId"

    private suspend fun fetchArtworkList(cursor: String?): PageResult<String> {
        try {
            // 20L is the page size, and cursor is null for the first page.
            val request = GetArtworkListBySceneRequest(ArtworkListScene.Like, userId, 20L, cursor)
            val reqSync = CommunityApiService.getArtworkListBySceneSync(request)
            val statusCode = reqSync.statusInfo.statusCode
            // Only failures on later pages, where the cursor is non-empty, post LoadMoreFailEvent;
            // first-page failures surface only through the failed PageResult.
            val isLoadMore = StringUtils.isNotEmpty(cursor)
            return if (statusCode == 0) {
                val items = toCells(reqSync)
                val hasMore = reqSync.hasMore
                // When more pages exist, the server cursor becomes the param for the next
                // toResult(param) call; otherwise the result carries no cursor and paging stops.
                if (hasMore) {
                    val nextParam = reqSync.cursor
                    PageResult.Success(null, nextParam, items)
                } else {
                    PageResult.success(data = items)
                }
            } else {
                if (isLoadMore) {
                    MainThreadUtils.setValueSafely(
                        LiveDataBus.getInstance().getEvent(LoadMoreFailEvent::class.java) as MutableLiveData<LoadMoreFailEvent>,
                        LoadMoreFailEvent(statusCode, userId)
                    )
                }
                val msg = statusCode.toString()
                // Throwing sends the status through the catch below, so the caller gets
                // PageResult.fail whose message is the code, for example status 3 gives "3".
                throw IllegalStateException(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e("ProfileLikedTabListViewModel", "fetch profile liked tab card list error: ${e.message}")
            return PageResult.fail(e)
        }
    }

    override fun onLikeStatusChanged(status: ArtworkLikePostBackStatus) {
        // If userId differs from AccountManager.getUserId(), only the like flag and count
        // of a listed item change. Otherwise the artwork is inserted on like and removed on
        // unlike.
        if (userId != AccountManager.getUserId()) {
            updateLikeStatus(status.artworkId, status.newLike, status.newLikeCount)
        } else if (status.newLike) {
            // Serializing status.artwork and parsing it back produces a new Artwork object; its
            // like flag and count are then set from the event before it goes to the top of the
            // list.
            val artwork = GsonFactory.GSON.fromJson(Gson().toJson(status.artwork), Artwork::class.java)
            artwork?.also {
                it.relationInfo.isLike = status.newLike
                it.relationInfo.likeCount = status.newLikeCount
            }
            insertArtworkAtTop(artwork)
            // Tells observers that a like was just added to the list.
            likeStatusLiveData.postValue(true)
        } else {
            removeArtworkById(status.artworkId)
        }
    }

    override fun getListItems(): List<CellModel>? {
        // Returns null unless userId equals AccountManager.getUserId().
        return if (userId != AccountManager.getUserId()) null else super.getListItems()
    }

    override suspend fun toResult(param: String?): PageResult<String> {
        return fetchArtworkList(param)
    }
}
