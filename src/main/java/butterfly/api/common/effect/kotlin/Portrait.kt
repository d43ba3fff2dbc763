/*
 * Carries an effect id, an extra string and a prompt, each mapped to its JSON key by Gson.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three fields default to null.
 */
data class Portrait(
    @SerializedName("effect_id")
    var effectId: Long? = null,
    @SerializedName("extra")
    var extra: String? = null,

    @SerializedName("prompt")
    var prompt: String? = null,
): Serializable
