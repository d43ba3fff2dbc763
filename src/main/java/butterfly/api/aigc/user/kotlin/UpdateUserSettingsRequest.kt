/*
 * Settings change request carrying one nullable flag, collect_prompt, which defaults to null when
 * omitted.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateUserSettingsRequest(
    /**
     * 收藏关联提示词
     */
    @SerializedName("collect_prompt")
    var collectPrompt: Boolean? = null
): Serializable
