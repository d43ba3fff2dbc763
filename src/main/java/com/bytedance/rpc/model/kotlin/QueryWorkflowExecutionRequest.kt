/*
 * Pairs a workflow id with optional scene and status lists, a structure flag, and offset and limit
 * values under snake_case Gson keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the two lists default to null, and omitting them needs named arguments because required
 * parameters follow them.
 */
data class QueryWorkflowExecutionRequest(

    @SerializedName("workflow_id")
    var workflowId: Long,

    @SerializedName("exec_scene_list")
    var execSceneList: List<ExecutionScene>? = null,

    @SerializedName("exec_status_list")
    var execStatusList: List<ExecutionStatus>? = null,

    @SerializedName("need_workflow_structure")
    var needWorkflowStructure: Boolean,

    @SerializedName("offset")
    var offset: Int,

    @SerializedName("limit")
    var limit: Int

) : Serializable
