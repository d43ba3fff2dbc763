/*
 * Identifies a single template by template_id and is annotated with the RPC model annotation
 * imported as d_2.
 */
package butterfly.api.aigc.template.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2()
data class TemplateDetailRequest(
    @SerializedName("template_id") var templateId: Long
) : Serializable
