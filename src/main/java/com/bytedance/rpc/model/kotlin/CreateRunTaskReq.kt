/*
 * Carries a RunTask and a ba_host string; both are non-null Kotlin types mapped to snake_case JSON
 * keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateRunTaskReq(
    @SerializedName("run_task")
    var runTask: RunTask,
    @SerializedName("ba_host")
    var baHost: String,
) : Serializable
