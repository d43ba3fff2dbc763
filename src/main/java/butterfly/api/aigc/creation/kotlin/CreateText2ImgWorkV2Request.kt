/*
 * Holds a smaller text-to-image request that has only the work and record ids and a scene string,
 * each mapped by Gson.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three fields default to null, so any of them may be left out.
 */
data class CreateText2ImgWorkV2Request(
    @SerializedName("work_id")
    var workId: Long? = null,
    @SerializedName("record_id")
    var recordId: Long? = null,
    @SerializedName("tea_scene")
    var teaScene: String? = null,
) : Serializable
