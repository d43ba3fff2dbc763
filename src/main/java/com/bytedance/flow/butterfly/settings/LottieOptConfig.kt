/*
 * Maps the nullable integer "opt_switch_value", which defaults to 0.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class LottieOptConfig(
    @SerializedName("opt_switch_value")
    val optSwitchValue: Int? = 0
)
