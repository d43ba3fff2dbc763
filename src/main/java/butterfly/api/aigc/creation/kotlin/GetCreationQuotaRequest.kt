/*
 * RPC request model for fetching the user's AI creation quota.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Set needVideoQuota to true to also ask for video quota.
 */
@RpcModel
data class GetCreationQuotaRequest(
    /**
     * 当需要视频配额时，传 true
     **/
    @SerializedName("need_video_quota")
    var needVideoQuota: Boolean? = null
) : Serializable
