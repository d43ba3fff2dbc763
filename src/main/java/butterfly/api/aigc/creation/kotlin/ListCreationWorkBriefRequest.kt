/*
 * Requests a page of work summaries by cursor, page size and direction; unlike the record query it
 * names no work id.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class ListCreationWorkBriefRequest(
    @SerializedName("cursor")
    var cursor: String,
    @SerializedName("count")
    var count: Int,
    @SerializedName("direction")
    var direction: ListDirection
) : Serializable
