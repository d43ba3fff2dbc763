package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * definition of algo config.
 *
 * @property reqKey        string    算法请求的 req_key
 * @property reqJson        string    算法请求的 req_json
 */
data class AlgoConfig(
    @SerializedName("req_key"  ) var reqKey: String,
    @SerializedName("req_json" ) var reqJson: String
): Serializable
