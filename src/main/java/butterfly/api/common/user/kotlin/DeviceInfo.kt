package butterfly.api.common.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 设备信息
 */
data class DeviceInfo constructor(
    @SerializedName("device_id")
    var deviceId: Long,
    @SerializedName("activation_time")
    var activationTime: Long? = null
) : Serializable {
}
