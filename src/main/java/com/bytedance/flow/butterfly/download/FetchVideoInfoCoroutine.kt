/*
 * Fetches video info for the given URLs in one request and returns the response's map of videos,
 * keyed by string.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.aigc.video.kotlin.MGetVideoInfoRequest
import butterfly.api.common.resource.kotlin.Video
import butterfly.aigc.api.kotlin.rpc.AigcApiService

private suspend fun AigcApiService.Companion.invokeOnScope(
    videoPrUrls: List<String>
): Map<String, Video> {
    return mGetVideoInfoSync(
        MGetVideoInfoRequest(
            videoPrUrls,
            true,
            true
        )
    ).videoInfoMap
}
