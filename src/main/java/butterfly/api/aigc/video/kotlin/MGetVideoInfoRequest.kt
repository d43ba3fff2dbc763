/*
 * Requests info for the videos in vids; both flags default to null, which Gson omits from JSON by
 * default.
 */
package butterfly.api.aigc.video.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetVideoInfoRequest(
    @SerializedName("vids")
    var vids: List<String>,
    @SerializedName("need_water_mark")
    var needWaterMark: Boolean? = null,
    @SerializedName("need_video_url")
    var needVideoUrl: Boolean? = null
) : Serializable
