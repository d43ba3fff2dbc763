/*
 * Keeps, per artwork id, a list of resource slots sized to the artwork's reported resource count,
 * so that pages of resources arriving at different times land at fixed positions. getResources and
 * appendResources both lock the object and find or build a CacheEntry through getOrCreateEntry.
 * getResources then merges the artwork's own list over the front of the slots, while
 * appendResources writes a page at an offset. Both return a fresh copy of the slots, with unloaded
 * slots holding the shared emptyResource. An entry whose stored count differs from the artwork's
 * current count is dropped and rebuilt.
 */
package com.fenleza.business.home.detailv2.list.model

import androidx.collection.LruCache
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.extensions.subListSafe
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.utils.getResourceCount2 as getResourceCount
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import java.util.Collections

object ArtworkResourcesCache {

    private const val TAG = "ArtworkResourcesCache"

    /**
     * Pairs a resource with the slot index it was written to; every write builds the holder with
     * the same index it stores it at.
     */
    private data class ResourceHolder(
        val resource: ArtworkResource,
        val position: Int,
    ) {
        val resourceId: Long?
            get() = resource.resourceId
    }

    /**
     * One artwork's slots. totalCount is fixed for the entry's life, so getOrCreateEntry replaces
     * the entry instead of resizing it.
     */
    private class CacheEntry(
        artwork: Artwork,
        val totalCount: Int = artwork.getResourceCount(),
    ) {

        private val artworkId: Long = artwork.artworkId ?: 0L

        private var loadedCount = 0

        // Known resources first, padded with placeholders up to totalCount
        private val resources = Collections.synchronizedList(
            ArrayList<ResourceHolder>().also { list ->
                artwork.resourceList?.let { resources ->
                    list.addAll(resources.mapIndexed { index, artworkResource ->
                        ResourceHolder(artworkResource, index)
                    })
                    // The list ends up at least totalCount long. For totalCount 5 and 2 known
                    // resources, it holds the resources at slots 0 and 1 and placeholders at 2 to
                    // 4. When there are more known resources than totalCount, none are dropped.
                    if(resources.size < totalCount) {
                        list.addAll(Array(totalCount - resources.size) { index ->
                            ResourceHolder(emptyResource, resources.size + index)
                        })
                    }
                    loadedCount = resources.size
                } ?: run {
                    // Without a resource list every slot is a placeholder.
                    val placeholder = Array(totalCount) {
                        ResourceHolder(emptyResource, it)
                    }
                    list.addAll(placeholder)
                }
            }
        )


        @Synchronized
        fun mergeResources(artwork: Artwork) {
            val patchResources = artwork.resourceList ?: emptyList()
            // An empty or missing list leaves the slots untouched.
            if(patchResources.isEmpty()) return

            if (AppDebugState.isDebuggable()) {
                ALog.d(TAG, "checkAndMergeResources => artworkId=$artworkId, cache_resources=${resources}")
            }
            // Reached only when the entry was built with totalCount 0 and no resources; the list
            // is then not padded.
            if (this.resources.isEmpty()) {
                // first time to load artworks
                this.resources.addAll(patchResources.mapIndexed { index, artworkResource ->
                    ResourceHolder(artworkResource, index)
                })
            } else {
                val patchResourcePosition = patchResources.size
                val resourcesSuffix = this.resources
                    .subListSafe(0, patchResourcePosition)
                // Ids are compared only over the overlap, including slots still holding
                // placeholders. Cached A, B, placeholder against patch A, B, C match only if C's
                // id equals the placeholder's; otherwise the list is rebuilt.
                if(sameResourceIds(patchResources, resourcesSuffix)) {
                    // resource order has not been changed
                    try {
                        // Overwrites slots in place and appends where the patch outruns the list,
                        // so slots after the patch that were filled by putResources are kept.
                        for (index in 0 until patchResourcePosition) {
                            val holder = ResourceHolder(patchResources[index], index)
                            if (index < this.resources.size) this.resources[index] = holder else this.resources.add(holder)
                        }
                    } catch (e: Throwable) {
                        ButterflyLogger.error(TAG, e)
                        ApmErrorReporter.report(e)
                    }
                } else {
                    // resource order has changed: rebuild the cached list
                    this.resources.clear()
                    this.resources.addAll(patchResources.mapIndexed { index, artworkResource ->
                        ResourceHolder(artworkResource, index)
                    })
                    // Rebuilding discards every slot past the patch, including pages from
                    // putResources, then pads back to totalCount.
                    if (patchResources.size < totalCount) {
                        this.resources.addAll(Array(totalCount - patchResources.size) { index ->
                            ResourceHolder(emptyResource, patchResources.size + index)
                        })
                    }
                }
            }
            if (AppDebugState.isDebuggable()) {
                ALog.d(TAG,
                    "checkAndMergeResources >>> artworkId=$artworkId, " +
                            "cache_resources=${this.resources}"
                )
            }
        }

        /**
         * Gives true when each compared pair has equal ids; an empty overlap also gives true.
         */
        private fun sameResourceIds(
            patchResources: List<ArtworkResource>,
            resourcesSuffix: List<ResourceHolder>
        ) = patchResources.subList(0, minOf(patchResources.size, resourcesSuffix.size))
            .mapIndexed { index, artworkResource ->
                artworkResource.resourceId == resourcesSuffix[index].resourceId
            }.all { it }

        /**
         * Writes a page at a fixed offset, clipped so that nothing lands at or past totalCount.
         * With totalCount 10, position 8 and five resources, only slots 8 and 9 are written. The
         * list is never shorter than totalCount, so for any position from 0 the writes stay inside
         * it.
         */
        @Synchronized
        fun putResources(
            position: Int,
            patchResources: List<ArtworkResource>
        ): List<ArtworkResource> {
            if(patchResources.isEmpty()) return snapshotResources()
            val patchResourcePosition = minOf(patchResources.size, totalCount - position)
            // A position at or past totalCount writes nothing.
            if(patchResourcePosition <= 0) return snapshotResources()
            patchResources.subList(0, patchResourcePosition).forEachIndexed { index, artworkResource ->
                val resourcePosition = index + position
                resources[resourcePosition] = ResourceHolder(artworkResource, resourcePosition)
            }

            return snapshotResources()
        }

        /**
         * Builds a new list, placeholders included, so later writes do not show through it.
         */
        fun snapshotResources(): List<ArtworkResource> {
            return resources.map { it.resource }
        }
    }

    /**
     * This single instance fills every unloaded slot.
     */
    private val EMPTY_RESOURCE = ArtworkResource(null, ArtworkResourceType.Unknown)

    val emptyResource: ArtworkResource
        get() = EMPTY_RESOURCE

    /**
     * Holds up to 32 entries and evicts the least recently used; an evicted artwork starts again
     * from its own list on its next call.
     */
    private val cache = LruCache<Long, CacheEntry>(32)

    /**
     * Callers already hold the object's lock, which is reentrant. A count mismatch discards every
     * page written so far.
     */
    private fun getOrCreateEntry(artworkId: Long, artwork: Artwork): CacheEntry {
        synchronized(this) {
            return cache[artworkId]?.let { cacheEntry ->
                if(cacheEntry.totalCount == artwork.getResourceCount()) {
                    cacheEntry
                } else {
                    // Resource count changed: replace the stale entry
                    cache.remove(artworkId)
                    CacheEntry(artwork, artwork.getResourceCount()).also {
                        cache.put(artworkId, it)
                    }
                }
            } ?: run {
                CacheEntry(artwork).also {
                    cache.put(artworkId, it)
                }
            }
        }
    }

    fun getResources(artwork: Artwork?): List<ArtworkResource> {
        val artworkId = artwork?.artworkId
        // Without an artwork or id the cache is bypassed.
        if (artwork == null || artworkId == null) return artwork?.resourceList ?: emptyList()
        synchronized(this) {
            val cacheEntry = getOrCreateEntry(artworkId, artwork)
            cacheEntry.mergeResources(artwork)
            return cacheEntry.snapshotResources()
        }
    }

    /**
     * Stores a page starting at position and returns a copy of all slots. An empty page only
     * returns the current slots, though it still creates the entry if needed.
     */
    fun appendResources(
        artwork: Artwork,
        position: Int,
        patchResources: List<ArtworkResource>
    ): List<ArtworkResource> {
        val artworkId = artwork.artworkId
        if (artworkId == null) {
            // A missing id yields an empty list, not the artwork's own resources.
            ApmErrorReporter.report("Invalid artwork id for append resources cache: ${artwork.artworkId}")
            return emptyList()
        }
        synchronized(this) {
            val cacheEntry = getOrCreateEntry(artworkId, artwork)
            return if(patchResources.isNotEmpty()) {
                cacheEntry.putResources(position, patchResources)
            } else {
                cacheEntry.snapshotResources()
            }
        }
    }
}
