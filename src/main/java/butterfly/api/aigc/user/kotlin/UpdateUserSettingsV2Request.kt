/*
 * Carries a user-settings update for Gson, with each property mapped to a snake_case JSON key
 * through @SerializedName.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When lockLikeList or displayGender stays null, Gson leaves that key out by default.
 */
data class UpdateUserSettingsV2Request(
    @SerializedName("collect_prompt")
    var collectPrompt: Boolean,
    @SerializedName("age_gate_status")
    var ageGateStatus: AgeGateStatus,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("lock_like_list")
    var lockLikeList: Boolean? = null,
    @SerializedName("display_gender")
    var displayGender: Boolean? = null,
    @SerializedName("update_field_list")
    var updateFieldList: List<UserSettingField>,
) : Serializable
