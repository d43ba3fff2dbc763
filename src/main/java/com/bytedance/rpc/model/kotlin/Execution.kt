/*
 * Describes one execution record for exchange as JSON through Gson and for Java serialization.
 * Each @SerializedName maps a snake_case JSON key, such as "execution_id", onto its camelCase
 * property. Nested values such as input and output are mapped through their own classes.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The nullable properties default to null, so Kotlin callers may omit them. Java serialization of
 * an instance succeeds only if every non-null nested value, such as executionScene or input, is
 * itself serializable.
 */
data class Execution(
    @SerializedName("execution_id")
    var executionId: Long,
    @SerializedName("execution_scene")
    var executionScene: ExecutionScene,
    @SerializedName("input")
    var input: ExecutionInput,
    @SerializedName("output")
    var output: ExecutionOutput,
    @SerializedName("status")
    var status: ExecutionStatus,
    @SerializedName("user_name")
    var userName: String,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("execution_group_id")
    var executionGroupId: Long,
    @SerializedName("execution_group_inner_sort")
    var executionGroupInnerSort: Long,
    @SerializedName("workflow_id")
    var workflowId: Long,
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: Long,
    @SerializedName("workflow_version_id")
    var workflowVersionId: Long? = null,
    @SerializedName("workflow_structure")
    var workflowStructure: String? = null,
    @SerializedName("client_id")
    var clientId: String? = null,
    @SerializedName("downstream_execution_id")
    var downstreamExecutionId: String? = null,
    @SerializedName("downstream_addr")
    var downstreamAddr: String? = null,
    @SerializedName("execution_type")
    var executionType: ExecutionType,
    @SerializedName("service_id")
    var serviceId: String? = null,
    @SerializedName("client_did")
    var clientDid: String? = null
) : Serializable
