/*
 * Describes one effect by its required id, type and name, plus many optional settings, each bound
 * by Gson to the snake_case JSON key in its annotation.
 */
package butterfly.api.common.effect.kotlin

import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.show_content.kotlin.ShowContent
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every optional property defaults to null, so Kotlin callers can build a minimal reference from
 * id, type and name alone and fill in the rest later with copy or the setters. Java serialization
 * of an instance succeeds only if every nested value it holds, such as prompts, show contents and
 * reference images, is serializable too.
 */
data class EffectRef(
    @SerializedName("id")
    var id: Long,
    @SerializedName("type")
    var type: EffectType,
    @SerializedName("name")
    var name: String,
    @SerializedName("ratio")
    var ratio: CanvasRatio? = null,
    @SerializedName("prompts")
    var prompts: List<Prompt>? = null,
    @SerializedName("algo_conf")
    var algoConf: AlgoConfig? = null,
    @SerializedName("operate")
    var operate: EffectOperate? = null,
    @SerializedName("tab_type")
    var tabType: TabType? = null,
    @SerializedName("need_polish")
    var needPolish: Boolean? = null,
    @SerializedName("show_contents")
    var showContents: List<ShowContent>? = null,
    @SerializedName("reference_images")
    var referenceImages: List<ReferenceImage>? = null,
    @SerializedName("theme_id")
    var themeId: Long? = null,
    @SerializedName("biz_scene")
    var bizScene: BizScene? = null,
    @SerializedName("root_biz_scene")
    var rootBizScene: BizScene? = null,
    @SerializedName("need_association")
    var needAssociation: Boolean? = null,
    @SerializedName("associative_prompts")
    var associativePrompts: List<String>? = null,
    @SerializedName("vlm_result")
    var vlmResult: String? = null,
) : Serializable
