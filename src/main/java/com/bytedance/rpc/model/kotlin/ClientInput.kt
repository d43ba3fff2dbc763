/*
 * Wraps a workflow held as a raw JSON string.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClientInput(
    @SerializedName("workflow_json")
    var workflowJson: String
) : Serializable
