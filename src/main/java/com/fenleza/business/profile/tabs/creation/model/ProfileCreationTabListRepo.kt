/*
 * Fetches one page of a user's published artworks from the community service as artwork cells,
 * with up to 20 per page. A page carries the server's next cursor only while the server reports
 * more. Any error, including a non-zero status code, is logged and returned as a failed page.
 */
package com.fenleza.business.profile.tabs.creation.model

import butterfly.api.community.artwork.kotlin.ArtworkListScene
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.ss.android.agilelogger.ALog

/**
 * One page of a user's published artworks (the Publish scene of the scene list). The page
 * parameter is the server's cursor string; a null cursor asks for the first page.
 */
object ProfileCreationTabListRepo {
    private const val PAGE_SIZE = 20L

    suspend fun fetchArtworkList(userId: Long, cursor: String?): PageResult<String> {
        return try {
            val response = CommunityApiService.getArtworkListBySceneSync(
                GetArtworkListBySceneRequest(ArtworkListScene.Publish, userId, PAGE_SIZE, cursor)
            )
            val statusCode = response.statusInfo.statusCode
            if (statusCode != 0) {
                // Throwing here lets the catch below handle a bad status code the same way as a
                // request error, with the code as the message.
                throw IllegalStateException(statusCode.toString())
            }
            val items = mutableListOf<CellModel>()
            // A null artwork list gives an empty page rather than a failure.
            response.artworks?.forEach { items.add(ArtworkItem(it)) }
            if (response.hasMore) {
                PageResult.success(null, response.cursor, items)
            } else {
                PageResult.success(data = items)
            }
        } catch (e: Exception) {
            ALog.e("ProfileCreationTabListRepo", "fetch profile creation tab list error: ${e.message}")
            PageResult.fail(e)
        }
    }
}
