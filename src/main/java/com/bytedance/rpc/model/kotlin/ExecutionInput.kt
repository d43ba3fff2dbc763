/*
 * Carries an execution's inputs as a Gson-mapped, Java-serializable value that is nested under the
 * "input" key.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only clientInput may be omitted. extraInfo holds the "extra_info" JSON object as
 * string-to-string pairs.
 */
data class ExecutionInput(
    @SerializedName("comfy_input")
    var comfyInput: ComfyInput,
    @SerializedName("params")
    var params: String,
    @SerializedName("extra_info")
    var extraInfo: Map<String, String>,
    @SerializedName("client_input")
    var clientInput: ClientInput? = null
) : Serializable
