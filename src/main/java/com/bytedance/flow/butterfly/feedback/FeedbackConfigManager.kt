/*
 * Fetches the feedback settings in the background and keeps them in settings for DislikeContent to
 * read. init requests them on an IO coroutine and treats a nonzero status code as a failure. After
 * any failure it waits 10 seconds and calls itself again. The retry count is never reset, so
 * across the process there are at most four attempts.
 */
package com.bytedance.flow.butterfly.feedback

import butterfly.api.community.settings.kotlin.FeedbackSettings
import butterfly.api.community.settings.kotlin.GetFeedbackSettingsRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

object FeedbackConfigManager {
    /**
     * Makes a value written on the IO thread visible to the UI thread building a panel.
     */
    @Volatile
    var settings: List<FeedbackSettings>? = null
        private set

    /**
     * Counts failures across every init call, including ones made from outside after retries have
     * stopped.
     */
    private var initRetryCount: Int = 0

    fun init() {
        CoroutineScope(Dispatchers.IO).launchSafely {
            try {
                val resp = CommunityApiService.getFeedbackSettingsSync(
                    GetFeedbackSettingsRequest(),
                )
                if (resp.statusInfo.statusCode != 0) {
                    // Throwing sends a bad status down the same delay-and-retry path as a network
                    // error.
                    throw IllegalStateException("statusCode: ${resp.statusInfo.statusCode}")
                }
                settings = resp.feedback
            } catch (t: Throwable) {
                delay(10000)
                initRetryCount += 1
                // Failures 1 to 3 trigger a retry; the fourth failure leaves settings unchanged.
                if (initRetryCount <= 3) {
                    init()
                }
            }
        }
    }
}
