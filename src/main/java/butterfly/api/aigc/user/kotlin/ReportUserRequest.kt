/*
 * Request body naming the reporter and reported accounts by Long id, plus an optional reason.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both ids are required, while the reason defaults to null.
 */
data class ReportUserRequest(
    /**
     * 投诉者账户id
     */
    @SerializedName("reporter_id")
    var reporterId: Long,
    /**
     * 被投诉者账户id
     */
    @SerializedName("reported_user_id")
    var reportedUserId: Long,
    /**
     * 投诉原因
     */
    @SerializedName("report_reason")
    var reportReason: String? = null
): Serializable
