/*
 * Starts getVideosByVid for each batch as a parallel async task on the scope, waits for all, and
 * returns the maps in batch order.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun ArrayList<List<String>>.invokeOnScope(
    coroutineScope: CoroutineScope,
    waterMarkHelper: ResourceSaveHelper
): List<Map<String, Video>> =
    this.map { batch ->
        coroutineScope.async {
            waterMarkHelper.getVideosByVid(batch)
        }
    }.awaitAll()
