/*
 * Carries a user's settings, with each field bound to a snake_case JSON key through Gson.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only gender has a default, null; callers must supply the rest.
 */
data class UserSettings(
    @SerializedName("enable_collect_prompt")
    var enableCollectPrompt: Boolean,
    @SerializedName("age_gate_status")
    var ageGateStatus: AgeGateStatus,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("lock_like_list")
    var lockLikeList: Boolean,
    @SerializedName("display_gender")
    var displayGender: Boolean
) : Serializable
