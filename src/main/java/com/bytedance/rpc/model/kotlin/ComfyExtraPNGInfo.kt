/*
 * Holds the workflow as a plain string under the JSON key workflow.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ComfyExtraPNGInfo(
    @SerializedName("workflow")
    var workflow: String
) : Serializable
