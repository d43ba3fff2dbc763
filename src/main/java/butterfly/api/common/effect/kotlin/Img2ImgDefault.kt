/*
 * Holds the settings for one image-to-image request as a mutable data class. Gson reads and writes
 * each property under the snake_case key given by its @SerializedName, so renaming a Kotlin
 * property leaves the JSON shape unchanged.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only prompt and subPrompts must be passed to the constructor. Every other property defaults to
 * null, so callers set just the options they need. loraMap nests one LoraConfig per string key.
 * Because all of these are constructor properties, equals, hashCode and copy cover every field.
 */
data class Img2ImgDefault(
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("sub_prompts")
    var subPrompts: List<String>,
    @SerializedName("u_prompt")
    var uPrompt: String? = null,
    @SerializedName("strength")
    var strength: Double? = null,
    @SerializedName("seed")
    var seed: Int? = null,
    @SerializedName("scale")
    var scale: Double? = null,
    @SerializedName("ddim_steps")
    var ddimSteps: Int? = null,
    @SerializedName("lora_map")
    var loraMap: Map<String, LoraConfig>? = null,
    @SerializedName("clip_skip")
    var clipSkip: Int? = null,
    @SerializedName("controlnet_canny_weight")
    var controlnetCannyWeight: Double? = null,
    @SerializedName("controlnet_canny_mode")
    var controlnetCannyMode: Double? = null,
    @SerializedName("controlnet_depth_weight")
    var controlnetDepthWeight: Double? = null,
    @SerializedName("controlnet_depth_mode")
    var controlnetDepthMode: Double? = null,
    @SerializedName("sampler_name")
    var samplerName: String? = null,
    @SerializedName("scheduler")
    var scheduler: String? = null,
    @SerializedName("long_resolution")
    var longResolution: Int? = null,
    @SerializedName("id_weight")
    var idWeight: Double? = null,
    @SerializedName("apply_id_layer")
    var applyIdLayer: String? = null,
    @SerializedName("tagger_settings")
    var taggerSettings: TaggerSettings? = null,
    @SerializedName("skin_weight")
    var skinWeight: Double? = null,
) : Serializable
