/*
 * A summary of a work: its status, clickability, title, browsed flag, images and three timestamps,
 * each read from the JSON key named in its annotation.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only previewType and imgCount have defaults (null), so Kotlin callers may leave them out; the
 * three time Longs are in milliseconds, as their _ms keys mark.
 */
data class CreationWorkBrief  (
    @SerializedName("work_id")
    var workId: Long,
    //作品状态
    @SerializedName("work_status")
    var workStatus: WorkStatus,

    @SerializedName("can_be_clicked")
    var canBeClicked: Boolean,

    //作品标题
    @SerializedName("title")
    var title: String,

    @SerializedName("preview_type")
    var previewType: WorkPreviewType?=null,

    //作品的图片
    @SerializedName("imgs")
    var imgs: List<CreationImage>,

    @SerializedName("has_browsed")
    var hasBrowsed: Boolean,

    @SerializedName("img_count")
    var imgCount: Int? = null,

    //创建时间毫秒
    @SerializedName("created_time_ms")
    var createdTimeMs: Long,

    //提交时间戳
    @SerializedName("submit_time_ms")
    var submitTimeMs: Long,
    //预计完成时间戳
    @SerializedName("estimated_time_ms")
    var estimatedTimeMs: Long,
):Serializable
