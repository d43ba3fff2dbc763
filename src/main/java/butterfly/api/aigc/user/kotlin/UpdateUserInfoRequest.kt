/*
 * Profile edit request whose fields map to snake_case JSON keys through Gson.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so the request can be built with any subset of fields; birthday is
 * a Long, not a string.
 */
data class UpdateUserInfoRequest(
    /**
     * 昵称
     */
    @SerializedName("nick_name")
    var nickName: String? = null,
    /**
     * 头像
     */
    @SerializedName("avatar_uri")
    var avatarUri: String? = null,
    /**
     * 简介
     */
    @SerializedName("description")
    var description: String? = null,
    /**
     * 性别
     */
    @SerializedName("gender")
    var gender: String? = null,
    /**
     * 生日
     */
    @SerializedName("birthday")
    var birthday: Long? = null
): Serializable
