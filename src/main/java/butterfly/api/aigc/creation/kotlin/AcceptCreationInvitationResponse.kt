package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    接受创作邀请响应
data class AcceptCreationInvitationResponse (
    @SerializedName("status_info")
        var statusInfo: StatusInfo,
): Serializable
