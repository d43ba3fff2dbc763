/*
 * Maps the nullable JSON fields "deadOpen" and "options", which default to false and an empty
 * list.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class FixDeadSysEntity(
    @SerializedName("deadOpen")
    val deadOpen: Boolean? = false,

    @SerializedName("options")
    val options: List<String>? = ArrayList()
)
