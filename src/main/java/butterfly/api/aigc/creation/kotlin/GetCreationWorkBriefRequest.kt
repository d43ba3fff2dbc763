/*
 * A request body that carries one work id, which Gson serializes under the key work_id.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class GetCreationWorkBriefRequest(
    @SerializedName("work_id")
    var workId: Long
) : Serializable
