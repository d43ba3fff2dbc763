/*
 * Request body for a page of themes, serialized with the keys max_cursor, count and an optional
 * scene.
 */
package butterfly.api.aigc.effect_svr.kotlin

import butterfly.api.common.effect.kotlin.ThemeScene
import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * scene defaults to null, so callers may leave it out, and Gson by default then omits it from the
 * JSON.
 */
@d_2
data class ThemeListRequest(
    @SerializedName("max_cursor")
    var maxCursor: Long,
    @SerializedName("count")
    var count: Long,
    @SerializedName("scene")
    var scene: ThemeScene? = null
) : Serializable
