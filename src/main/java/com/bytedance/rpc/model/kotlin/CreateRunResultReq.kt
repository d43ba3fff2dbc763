/*
 * Wraps one RunResult, which Gson writes under the JSON key run_result.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateRunResultReq(
    @SerializedName("run_result")
    var runResult: RunResult,
) : Serializable
