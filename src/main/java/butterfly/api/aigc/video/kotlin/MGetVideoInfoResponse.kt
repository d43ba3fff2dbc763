/*
 * Response carrying a map from string key to Video plus a StatusInfo, each bound to a snake_case
 * JSON key via Gson.
 */
package butterfly.api.aigc.video.kotlin

import butterfly.api.common.resource.kotlin.Video
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetVideoInfoResponse(
    @SerializedName("video_info_map")
    var videoInfoMap: Map<String, Video>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
