/*
 * Summary of one workflow: its id, name, cover image, user name and type, each mapped by Gson from
 * its snake_case key.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance works only if the Image and WorkflowType values it holds can
 * be serialized too.
 */
data class Workflow (
        @SerializedName("workflow_id") var workflowId : Long,
        @SerializedName("name") var name : String,
        @SerializedName("cover") var cover : Image,
        @SerializedName("user_name") var userName : String,
        @SerializedName("workflow_type") var workflowType : WorkflowType

) : Serializable
