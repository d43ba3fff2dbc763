/*
 * Holds one StatusInfo under the JSON key status_info; Serializable also allows Java
 * serialization.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateUserSettingsV2Response(
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
