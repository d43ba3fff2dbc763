/*
 * Maps string keys to AlgoConfig entries, each pairing a req_key with a req_json string.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DetectionConfig(
    @SerializedName("configs" ) var configs: @JvmSuppressWildcards Map<String, AlgoConfig>
) : Serializable
