/*
 * Request model for updating one workflow execution, identified by executionId.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Scene, input, output and status default to null, so a request can be built with the id and only
 * the parts being changed.
 */
data class UpdateWorkflowExecutionRequest(
    @SerializedName("execution_id")
    var executionId: Long,
    @SerializedName("execution_scene")
    var executionScene: ExecutionScene? = null,
    @SerializedName("input") var input: ExecutionInput? = null,
    @SerializedName("output") var output: ExecutionOutput? = null,
    @SerializedName("status") var status: ExecutionStatus? = null
) : Serializable
