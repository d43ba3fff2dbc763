/*
 * Holds a Gson-mapped reply carrying a config URL, its version and language, plus the call's
 * status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a required constructor argument with no default.
 */
data class GetRecommendWordsResponse(
    @SerializedName("config_url")
    var configUrl: String,
    @SerializedName("version")
    var version: String,
    @SerializedName("language")
    var language: String,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
