/*
 * RPC request naming one creation record to fetch, optionally narrowed by an image id.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * recordId must be supplied; imageId defaults to null.
 */
@RpcModel
data class GetCreationRecordRequest(
    /**
     * 记录id
     **/
    @SerializedName("record_id")
    var recordId: Long,

    /**
     * 图片id
     **/
    @SerializedName("image_id")
    var imageId: Long? = null
) : Serializable
