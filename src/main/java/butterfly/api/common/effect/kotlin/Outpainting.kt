/*
 * Holds outpainting settings as nullable fields: prompt texts, steps, strength, scale, seed, the
 * top, bottom, left and right values, and maximum height and width. Gson maps each field to its
 * snake_case JSON key through SerializedName.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a no-argument instance exists and a missing JSON key stays
 * null; Gson's default settings leave null fields out when writing JSON.
 */
data class Outpainting(
    @SerializedName("prompt")
    var prompt: String? = null,
    @SerializedName("custom_prompt")
    var customPrompt: String? = null,
    @SerializedName("n_prompt")
    var nPrompt: String? = null,
    @SerializedName("steps")
    var steps: Int? = null,
    @SerializedName("strength")
    var strength: Double? = null,
    @SerializedName("scale")
    var scale: Double? = null,
    @SerializedName("seed")
    var seed: Int? = null,
    @SerializedName("top")
    var top: Double? = null,
    @SerializedName("bottom")
    var bottom: Double? = null,
    @SerializedName("left")
    var left: Double? = null,
    @SerializedName("right")
    var right: Double? = null,
    @SerializedName("max_height")
    var maxHeight: Int? = null,
    @SerializedName("max_width")
    var maxWidth: Int? = null,
): Serializable
