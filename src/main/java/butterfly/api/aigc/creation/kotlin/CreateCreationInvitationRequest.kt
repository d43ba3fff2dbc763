package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    新建共创邀请请求
data class CreateCreationInvitationRequest (
    // 要创建的共创邀请
    @SerializedName("invitation")
        var invitation: CreationInvitation,
): Serializable
