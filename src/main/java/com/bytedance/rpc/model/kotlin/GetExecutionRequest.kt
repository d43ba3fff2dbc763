/*
 * Request for several executions by id, with a flag for whether workflow structure is wanted.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetExecutionRequest(
    @SerializedName("execution_id_list")
    var executionIdList: List<Long>,
    @SerializedName("need_workflow_structure")
    var needWorkflowStructure: Boolean,
) : Serializable
