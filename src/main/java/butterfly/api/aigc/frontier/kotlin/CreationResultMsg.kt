/*
 * Holds a generation record's outcome as Gson-mapped fields: the record and work ids, the status
 * at receipt, and optional push display data.
 */
package butterfly.api.aigc.frontier.kotlin

import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Record id, work id and status must be passed; the three push fields default to null.
 */
data class CreationResultMsg(
    @SerializedName("record_id") var recordId: Long,
    @SerializedName("work_id") var workId: Long,
    /**
     * 收到该消息时的生成状态
     */
    @SerializedName("record_status") var recordStatus: RecordStatus,
    @SerializedName("push_icon") var pushIcon: Image? = null,
    @SerializedName("push_content") var pushContent: String? = null,
    @SerializedName("push_schema") var pushSchema: String? = null
) : Serializable
