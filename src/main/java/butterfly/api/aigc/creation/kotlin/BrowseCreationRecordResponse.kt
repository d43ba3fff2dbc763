package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    浏览创作记录响应
data class BrowseCreationRecordResponse (
    @SerializedName("status_info")
        var statusInfo: StatusInfo,
): Serializable
