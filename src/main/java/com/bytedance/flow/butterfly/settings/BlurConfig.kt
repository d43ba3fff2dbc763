/*
 * Holds a blur flag that stays true unless the JSON sets enable to false.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class BlurConfig(
    @SerializedName("enable")
    val enable: Boolean = true
) {

    class Factory {
        fun create(): BlurConfig {
            return BlurConfig()
        }
    }

}
