/*
 * Performance setting read by Gson from the key classLoader_protect_enable.
 */
package com.bytedance.flow.butterfly.framework.base.page

import com.google.gson.annotations.SerializedName

data class PerformanceConfig(
    @SerializedName(value = "classLoader_protect_enable")
    val classLoaderProtectEnable: Boolean? = true,
)
