/*
 * Declares what the feedback screens need from the controller returned by
 * SimApiCommon.feedbackController(): loading issue categories, submitting a report with optional
 * email and screenshots, loading images and videos, and releasing resources. Results come back
 * through FeedbackCallback.
 */
package com.ss.android.ugc.playerkit.feedback

import android.net.Uri
import android.widget.ImageView

interface IFeedbackController {
    fun release()

    fun loadIssueCategories(channelId: Int, callback: FeedbackCallback<List<History>>?)

    fun submitFeedback(
            issueTypeId: String?,
            description: String?,
            email: String?,
            screenshots: List<UploadScreenShot>?,
            callback: FeedbackCallback<Int>?
    )

    fun loadImageUrl(url: String?, imageView: ImageView)

    fun loadImageUri(uri: Uri, imageView: ImageView)

    fun loadVideo(uri: Uri, callback: FeedbackCallback<UploadScreenShot>?)
}
