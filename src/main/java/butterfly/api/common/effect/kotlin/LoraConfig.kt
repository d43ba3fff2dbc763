/*
 * Holds two required Double strengths, read from the strength_model and strength_clip keys, for
 * one loraMap entry.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoraConfig(
    @SerializedName("strength_model")
    var strengthModel: Double,
    @SerializedName("strength_clip")
    var strengthClip: Double,
) : Serializable
