/*
 * A Gson-mapped reply to a feedback submission. Only errCode can be read from outside; feedbackId
 * and message stay private.
 */
package com.bytedance.flow.butterfly.feedback

import com.google.gson.annotations.SerializedName

class FeedbackResponse {
    @SerializedName("err_code")
    var errCode: Int = 0
        private set

    @SerializedName("feedback_id")
    private var feedbackId: Long = 0

    @SerializedName("message")
    private var message: String? = null
}
