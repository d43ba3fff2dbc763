/*
 * Carries an execution group id and a need_workflow_structure flag as a Serializable record with
 * Gson key names.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Neither field has a default.
 */
data class QueryExecutionGroupRequest(

    @SerializedName("execution_group_id")
    var executionGroupId: Long,

    @SerializedName("need_workflow_structure")
    var needWorkflowStructure: Boolean

) : Serializable
