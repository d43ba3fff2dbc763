/*
 * Gson-mapped workflow version query whose three id filters default to null.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only offset and limit lack defaults, so every construction must supply both paging values.
 */
data class QueryWorkflowVersionRequest(
    @SerializedName("workflow_version_id")
    var workflowVersionId: Long? = null,
    @SerializedName("workflow_id")
    var workflowId: Long? = null,
    @SerializedName("version")
    var version: Long? = null,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("limit")
    var limit: Int
) : Serializable
