package butterfly.api.common.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** ユーザー情報（設定情報） */
data class UserSettingInfo(
    /** いいね一覧を非公開にするかどうか */
    @SerializedName("is_lock_like_list") var isLockLikeList: Boolean? = null,
    /** 性別情報を表示するかどうか */
    @SerializedName("display_gender") var displayGender: Boolean? = null
) : Serializable
