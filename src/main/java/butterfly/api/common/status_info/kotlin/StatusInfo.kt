/*
 * Carries a status code, status and toast messages, error tips and the server time, each read from
 * the snake_case JSON key in its SerializedName.
 */
package butterfly.api.common.status_info.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only extra may be omitted, and it defaults to null.
 */
data class StatusInfo(
    @SerializedName("status_code")
    var statusCode: Int,
    @SerializedName("status_msg")
    var statusMsg: String,
    @SerializedName("toast_msg")
    var toastMsg: String,
    @SerializedName("err_tips")
    var errTips: String,
    @SerializedName("server_time")
    var serverTime: Long,
    @SerializedName("extra")
    var extra: Map<String, String>? = null,
) : Serializable
