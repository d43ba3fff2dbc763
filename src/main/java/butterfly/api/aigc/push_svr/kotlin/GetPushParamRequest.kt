/*
 * Names one push by its PushType and numeric id, which Gson reads and writes as push_type and
 * push_id.
 */
package butterfly.api.aigc.push_svr.kotlin

import butterfly.api.common.push.kotlin.PushType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetPushParamRequest(
    @SerializedName("push_type")
    var pushType: PushType,
    @SerializedName("push_id")
    var pushId: Long
) : Serializable {
}
