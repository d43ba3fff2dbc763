/*
 * Gson-mapped workflow query: workflowId, userName and name are optional filters defaulting to
 * null, while offset and limit have no default.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must always pass offset and limit, since they are the only constructor parameters
 * without defaults.
 */
data class QueryWorkflowRequest(
    @SerializedName("workflow_id")
    var workflowId: Long? = null,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("limit")
    var limit: Int
) : Serializable
