package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    浏览创作记录请求
data class BrowseCreationRecordRequest (
    // 要更新浏览状态的一组创作记录 id
    @SerializedName("record_ids")
        var recordIds: MutableList<Long>? = null,
    // 要更新浏览状态的一组作品 id
    @SerializedName("work_ids")
        var workIds: MutableList<Long>? = null,
): Serializable
