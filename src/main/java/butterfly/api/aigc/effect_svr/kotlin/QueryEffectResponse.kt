/*
 * Holds the reply to an effect query: a version number, a download URL, an md5 string and a status
 * block, each mapped from its JSON key.
 */
package butterfly.api.aigc.effect_svr.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QueryEffectResponse(
    @SerializedName("version")
    var version: Int,
    @SerializedName("download_url")
    var downloadUrl: String,
    @SerializedName("md5")
    var md5: String,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
