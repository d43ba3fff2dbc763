/*
 * Gson-mapped reply holding a user's settings, an optional blocking-list schema string, and a
 * status result.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the schema may be omitted, and it defaults to null.
 */
data class GetUserSettingsResponse(
    /**
     * 用户设置
     */
    @SerializedName("user_settings")
    var userSettings: UserSettings,
    /**
     * 拉黑列表配置
     */
    @SerializedName("blocking_list_schema")
    var blockingListSchema: String? = null,
    /**
     * 状态信息
     */
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
