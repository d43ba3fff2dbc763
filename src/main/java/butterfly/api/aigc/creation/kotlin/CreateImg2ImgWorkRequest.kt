package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.AlgoConfig
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Request class for CreateImg2ImgWork
 */
data class CreateImg2ImgWorkRequest (
    @SerializedName("work_id")
    var workId : Long? = null,

    @SerializedName("record_id")
    var recordId : Long? = null,

    @SerializedName("image")
    var image : Image? = null,

    @SerializedName("use_digital_avatar")
    var useDigitalAvatar : Boolean,

    @SerializedName("user_prompts")
    var userPrompts : List<Prompt>? = null,

    @SerializedName("effects")
    var effects : List<EffectRef>? = null,

    @SerializedName("template_id")
    var templateId : List<Long>? = null,

    @SerializedName("algo_config")
    var algoConfig : AlgoConfig? = null,

    @SerializedName("diff_image")
    var diffImage : Image? = null
) : Serializable
