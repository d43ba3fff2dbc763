/*
 * Same shape as GetCreationWorkBriefRequest: a single work id, serialized under work_id.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class GetCreationWorkBriefV2Request(
    @SerializedName("work_id")
    var workId: Long
) : Serializable
