/*
 * Fetches the model information for one video id by awaiting VideoModelInfo.fetch. Because it is
 * declared as a CoroutineScope extension, it must be called within a scope.
 */
package com.bytedance.flow.butterfly.download

import com.bytedance.flow.butterfly.media.model2.VideoModelInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 获取视频详细信息,suspend用法
 */
class VideoInfoFetchCoroutine(
    private val videoId: String
) {
    suspend fun CoroutineScope.fetchVideoInfo(): VideoModelInfo {
        return VideoModelInfo.fetch(videoId)
    }
}
