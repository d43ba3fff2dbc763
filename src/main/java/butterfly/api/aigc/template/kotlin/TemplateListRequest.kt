/*
 * Template list query. offset, limit and scene all default to null, so a caller sets only the
 * fields it needs.
 */
package butterfly.api.aigc.template.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2()
data class TemplateListRequest(
    @SerializedName("offset") var offset: Long? = null,
    @SerializedName("limit") var limit: Long? = null,
    @SerializedName("scene") var scene: TemplateScene? = null
) : Serializable
