/*
 * Bundles an execution list, a workflow version list and a StatusInfo under snake_case Gson keys,
 * as a Serializable record.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three properties are non-null with no defaults, so empty results take empty lists rather
 * than null.
 */
data class QueryExecutionGroupResponse(

    @SerializedName("execution_list")
    var executionList: List<Execution>,

    @SerializedName("workflow_version_list")
    var workflowVersionList: List<WorkflowVersion>,

    @SerializedName("status_info")
    var statusInfo: StatusInfo

) : Serializable
