/*
 * Carries user signals: a new-user flag plus three times stored as Int, all required.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecInfo(
    @SerializedName("is_new_user")
    var isNewUser: Boolean,
    @SerializedName("register_time")
    var registerTime: Int,
    @SerializedName("device_register_time")
    var deviceRegisterTime: Int,
    @SerializedName("first_install_time")
    var firstInstallTime: Int,
) : Serializable
