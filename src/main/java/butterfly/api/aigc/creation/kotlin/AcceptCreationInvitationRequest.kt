package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    接受创作邀请请求
data class AcceptCreationInvitationRequest (
    // 邀请 id
    @SerializedName("invitation_id")
        var invitationId: Long,
): Serializable
