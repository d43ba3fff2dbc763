/*
 * Holds two optional parameters, gender and creating avatar id, both null by default and sent
 * under snake_case JSON keys.
 */
package butterfly.api.aigc.home.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@RpcModel
data class HomeV2Request(
    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("creating_digital_avatar_id")
    var creatingDigitalAvatarId: Long? = null,
) : Serializable
