/*
 * Describes the JSON body for creating an image-to-image work. Each property is written under the
 * snake_case key in its @SerializedName, so renaming a Kotlin property keeps the wire format,
 * while editing an annotation string changes it.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only scene and useDigitalAvatar lack defaults, so Kotlin callers must supply them, and every
 * other field starts as null. Gson omits null fields unless serializeNulls is enabled. With no
 * no-argument constructor, Gson deserialization skips these defaults, so the non-null fields may
 * hold null when their keys are absent. Data-class equality and hashCode cover every var field and
 * change when one is reassigned.
 */
data class CreateImg2ImgWorkV2Request (
  @SerializedName("work_id")
  var workId: Long? = null,

  @SerializedName("record_id")
  var recordId: Long? = null,

  @SerializedName("last_record_id")
  var lastRecordId: Long? = null,

  @SerializedName("scene")
  var scene: CreationScene,

  @SerializedName("image")
  var image: Image? = null,

  // 是否是数字人
  @SerializedName("use_digital_avatar")
  var useDigitalAvatar: Boolean,

  @SerializedName("effects")
  var effects: List<EffectRef>? = null,

  // 合成生图模板ID数组
  @SerializedName("template_id")
  var templateId: List<Long>? = null,

  // 差异化输入
  @SerializedName("diff_image")
  var diffImage: Image? = null,

  // 父版本的模版id
  @SerializedName("parent_template_id")
  var parentTemplateId: Long? = null,

  // 一起创作人信息
  @SerializedName("co_creators")
  var coCreators: List<CoCreator>? = null,

  // 原始作品ID
  @SerializedName("src_artwork_id")
  var srcArtworkId: Long? = null,

  // 原始资源ID
  @SerializedName("src_resource_id")
  var srcResourceId: Long? = null,

  // 创作模式
  @SerializedName("create_mode")
  var createMode: CreateMode? = null,

  // 原图资源ID
  @SerializedName("src_image_id")
  var srcImageId: Long? = null,

  @SerializedName("tea_scene")
  var teaScene: String? = null,

  @SerializedName("share_record_id")
  var shareRecordId: Long? = null,

  // 进入生图界面的方式
  @SerializedName("enter_method")
  var enterMethod: String? = null,

  // 运营位ID
  @SerializedName("block_id")
  var blockId: Long? = null,

  @SerializedName("page_name")
  var pageName: String? = null,

  @SerializedName("recommend_from")
  var recommendFrom: String? = null,

  @SerializedName("req_id")
  var reqId: String? = null,

  @SerializedName("artwork_author_id")
  var artworkAuthorId: Long? = null,

  @SerializedName("gender")
  var gender: String? = null,

  @SerializedName("using_group")
  var usingGroup: Boolean? = null,

  ) : Serializable
