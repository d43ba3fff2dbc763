/*
 * Reply to a settings change, holding only the required status result serialized as status_info.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateUserSettingsResponse(
    /**
     * 状态信息
     */
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
