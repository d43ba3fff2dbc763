package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    新建共创邀请响应
data class CreateCreationInvitationResponse (
    @SerializedName("StatusInfo")
        var statusInfo: StatusInfo,
): Serializable
