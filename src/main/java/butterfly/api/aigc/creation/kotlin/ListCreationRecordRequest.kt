/*
 * Builds a paged query for the records of one work, giving a cursor, a page size in count and a
 * reading direction.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class ListCreationRecordRequest(
    @SerializedName("cursor")
    var cursor: String,
    @SerializedName("count")
    var count: Int,
    @SerializedName("work_id")
    var workId: Long,
    @SerializedName("direction")
    var direction: ListDirection
) : Serializable
