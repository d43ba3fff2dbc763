package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    共创者信息
data class CoCreator (
    // 被邀请人用户 id
    @SerializedName("user_id")
        var userId: Long,
    // 被邀请人选择的数字分身 id
    @SerializedName("digital_avatar_id")
        var digitalAvatarId: Long,
    // 共创者是否已接受邀请
    @SerializedName("accepted")
        var accepted: Boolean? = null,
    // 被邀请人是否为官方用户
    @SerializedName("is_official_user")
        var isOfficialUser: Boolean? = null,
    // 被邀请人昵称
    @SerializedName("nickname")
        var nickname: String? = null,
    // 被邀请人头像
    @SerializedName("avatar")
        var avatar: Image? = null,
    // 被邀请人数字分身头像
    @SerializedName("digital_avatar")
        var digitalAvatar: Image? = null,
    // 被邀请人数字分身是否已删除
    @SerializedName("digitalAvatarDeleted")
        var digitalAvatarDeleted: Boolean? = null,
): Serializable
