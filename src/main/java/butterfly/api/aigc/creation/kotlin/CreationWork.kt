/*
 * One creation work with its status, generation records and creation time, each bound by Gson to
 * the snake_case JSON key in its annotation.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * createdTime's key has no unit suffix, unlike the _ms times in CreationWorkBrief.
 */
data class CreationWork(
    @SerializedName("work_id")
    var workId: Long,
    //作品状态
    @SerializedName("work_status")
    var workStatus: WorkStatus,
    //作品生成记录
    @SerializedName("creation_records")
    var creationRecords: List<CreationRecord>,

    //创建时间
    @SerializedName("created_time")
    var createdTime: Long,

):Serializable
