/*
 * Holds the parameters of an image-to-image request as a value that Gson maps to and from JSON,
 * with each property bound to a snake_case key through @SerializedName. It is also Serializable,
 * so Java serialization can carry it.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only prompt and subPrompts must be given. Every other field defaults to null, and Gson by
 * default leaves null fields out of its output. A non-null taggerSettings is also written during
 * Java serialization, so its type must be serializable too.
 */
data class Img2Img(
    @SerializedName("prompt") var prompt: String,
    @SerializedName("sub_prompts") var subPrompts: List<String>,

    @SerializedName("u_prompt") var uPrompt: String? = null,
    @SerializedName("strength") var strength: Double? = null,
    @SerializedName("seed") var seed: Int? = null,
    @SerializedName("scale") var scale: Double? = null,
    @SerializedName("ddim_steps") var ddimSteps: Int? = null,
    @SerializedName("lora_map") var loraMap: Map<String, Map<String, Double>>? = null,
    @SerializedName("clip_skip") var clipSkip: Int? = null,
    @SerializedName("controlnet_weight") var controlnetWeight: Double? = null,
    @SerializedName("sampler_name") var samplerName: String? = null,
    @SerializedName("scheduler") var scheduler: String? = null,
    @SerializedName("long_resolution") var longResolution: Int? = null,
    @SerializedName("cn_mode") var cnMode: Int? = null,
    @SerializedName("id_weight") var idWeight: Double? = null,
    @SerializedName("apply_id_layer") var applyIdLayer: String? = null,
    @SerializedName("tagger_settings") var taggerSettings: TaggerSettings? = null
) : Serializable
