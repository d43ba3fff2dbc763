/*
 * Loads an artwork's resources from the community API in pages and keeps one process-wide set of
 * in-flight keys, so a second call for the same artwork and offset returns empty instead of
 * fetching again. Both load methods go through fetchResources, which on success appends the page
 * to ArtworkResourcesCache at the request offset and on failure logs the request. loadMoreResource
 * uses the settings page size and falls back to the cache when a page comes back null or empty.
 * loadAllResources asks for every resource from offset 0 in one request.
 */
package com.fenleza.business.home.detailv2.list.model

import androidx.collection.ArraySet
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.community.artwork.kotlin.GetArtworkResourceRequest
import butterfly.api.community.artwork.kotlin.GetArtworkResourceResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.settings.ButterflyFeedSettings
import com.bytedance.flow.butterfly.utils.ICallRepo
import com.bytedance.flow.butterfly.utils.getResourceCount2
import com.bytedance.news.common.settings.SettingsManager
import java.util.Collections

class ArtworkDetailResourceModel : ICallRepo {

    companion object {
        /**
         * Zero means the limit has not been read yet.
         */
        @Volatile
        private var cachedMaxCount = 0
        /**
         * Shared by every instance, so duplicate pages are detected across all models.
         */
        private val inFlightRequests = Collections.synchronizedSet(ArraySet<ReqKey>())
        private val DEFAULT_COUNT = 16
        val maxCount: Int
            get() {
                // Settings are read lazily, and 16 is used when the config is null; for example, a
                // null config gives a page limit of 16.
                if (cachedMaxCount == 0) {
                    val settings =
                        SettingsManager.obtain(ButterflyFeedSettings::class.java).getConfig()
                    cachedMaxCount = settings?.publishMaxCount ?: DEFAULT_COUNT
                }
                return cachedMaxCount
            }

        @Synchronized
        private fun addRequestKey(artworkId: Long, offset: Int): ReqKey {
            val reqKey = ReqKey(artworkId, offset)
            if (!inFlightRequests.contains(reqKey)) {
                inFlightRequests.add(reqKey)
            }
            return reqKey
        }

        @Synchronized
        private fun findRequestKey(artworkId: Long, offset: Int): ReqKey? {
            val reqKey = ReqKey(artworkId, offset)
            return if (inFlightRequests.contains(reqKey)) {
                reqKey
            } else {
                null
            }
        }

        @Synchronized
        private fun removeRequestKey(reqKey: ReqKey) {
            inFlightRequests.remove(reqKey)
        }
    }

    /**
     * Data-class equality lets a freshly built ReqKey(7, 20) match the stored ReqKey(7, 20) when
     * looking up or removing.
     */
    private data class ReqKey(val artworkId: Long, val offset: Int)

    private suspend fun fetchResources(
        artwork: Artwork,
        request: GetArtworkResourceRequest
    ): Pair<List<ArtworkResource>?, Throwable?> {
        return callApi<GetArtworkResourceResponse, List<ArtworkResource>> {
            setCallProcess {
                CommunityApiService.mGetArtworkResourceSync(request)
            }
            onSuccess {
                // The page is stored at request.offset, so loadMoreResource can later return the
                // cached list; a null resourceList is appended as empty.
                ArtworkResourcesCache.appendResources(
                    artwork,
                    request.offset,
                    it.resourceList ?: emptyList()
                )
            }
            onFail {
                ButterflyLogger.error(
                    "ArtworkResourceModel",
                    "Fail to load artwork request with request=$request", it
                )
                // On failure an empty list becomes the result value.
                emptyList()
            }
        }
    }

    suspend fun loadMoreResource(artwork: Artwork, offset: Int): List<ArtworkResource> {
        val artworkId = artwork.artworkId ?: return emptyList()
        // Skip if the same page is already being requested
        if (findRequestKey(artworkId, offset) != null) {
            return emptyList()
        }
        val reqKey = addRequestKey(artworkId, offset)
        val request = GetArtworkResourceRequest(
            artworkId = artworkId,
            offset = offset,
            limit = maxCount
        )
        // The finally block clears the key even if the fetch throws or is cancelled; without it
        // that page could never be requested again.
        val list = try {
            fetchResources(artwork, request).first
        } finally {
            removeRequestKey(reqKey)
        }
        // A null or empty page falls through to the whole cached list for this artwork.
        if (list?.isNotEmpty() == true) {
            return list
        }
        return ArtworkResourcesCache.getResources(artwork)
    }

    suspend fun loadAllResources(artwork: Artwork): List<ArtworkResource> {
        val artworkId = artwork.artworkId
        if (artworkId == null) {
            return artwork.resourceList ?: emptyList()
        }
        val count = artwork.getResourceCount2()
        // With a count of zero no request is made, and the artwork's own list is returned.
        if (count == 0) {
            return artwork.resourceList ?: emptyList()
        }
        val request = GetArtworkResourceRequest(
            artworkId = artworkId,
            offset = 0,
            limit = count
        )
        // If the fetch gives no list, the artwork's embedded list is used, then an empty list.
        return fetchResources(artwork, request).first ?: artwork.resourceList ?: emptyList()
    }
}
