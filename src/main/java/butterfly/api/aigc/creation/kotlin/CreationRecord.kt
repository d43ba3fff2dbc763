/*
 * Holds one creation record as a Gson-mapped, Java-serializable data class. Each property is bound
 * to a snake_case JSON key by SerializedName, so renaming a Kotlin property keeps the wire format,
 * while changing an annotation string breaks it. The record id, status, type, work id, avatar
 * flag, creation images list and creation time have no default and must be passed; every other
 * property defaults to null.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, its equality, hashCode, copy and toString cover all twenty-two constructor
 * properties. Every property is a var, so changing a record used as a hash key changes its hash.
 */
data class CreationRecord(
    @SerializedName("record_id")
    var recordId: Long,
    @SerializedName("record_status")
    var recordStatus: RecordStatus,
    @SerializedName("record_type")
    var recordType: RecordType,
    @SerializedName("work_id")
    var workId: Long,
    @SerializedName("last_record_id")
    var lastRecordId: Long? = null,
    @SerializedName("scene")
    var scene: CreationScene? = null,
    @SerializedName("user_prompts")
    var userPrompts: List<Prompt>? = null,
    @SerializedName("effects")
    var effects: List<EffectRef>? = null,
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("use_digital_avatar")
    var useDigitalAvatar: Boolean,
    @SerializedName("template_id")
    var templateId: List<Long>? = null,
    @SerializedName("diff_image")
    var diffImage: Image? = null,
    @SerializedName("src_artwork_id")
    var srcArtworkId: Long? = null,
    @SerializedName("parent_template_id")
    var parentTemplateId: Long? = null,
    @SerializedName("co_creators")
    var coCreators: List<CoCreator>? = null,
    @SerializedName("creation_imgs")
    var creationImgs: List<CreationImage>,
    @SerializedName("generate_progress")
    var generateProgress: Int? = null,
    @SerializedName("estimated_queen_time_ms")
    var estimatedQueenTimeMs: Long? = null,
    @SerializedName("estimated_remain_time_ms")
    var estimatedRemainTimeMs: Long? = null,
    @SerializedName("created_time_ms")
    var createdTimeMs: Long,
    @SerializedName("can_be_published")
    var canBePublished: Boolean? = null,
    @SerializedName("gen_img_cnt")
    var genImgCnt: Int? = null,
) : Serializable
