/*
 * Like TemplateListRequest, but scene takes a TemplateSceneV2 and there is an optional block_id.
 * Every field defaults to null, so any subset can be sent.
 */
package butterfly.api.aigc.template.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2()
data class TemplateListV2Request(
    @SerializedName("offset") var offset: Long? = null,
    @SerializedName("limit") var limit: Long? = null,
    @SerializedName("scene") var scene: TemplateSceneV2? = null,
    @SerializedName("block_id") var blockId: Long? = null
) : Serializable
