/*
 * Response to a workflow execution, read by Gson from the JSON keys named in SerializedName: one
 * group id, the list of execution ids and a StatusInfo.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExecuteWorkflowResponse(

	@SerializedName("execution_group_id")
	var executionGroupId: Long, 

	@SerializedName("execution_id_list")
	var executionIdList: MutableList<Long>, 

	@SerializedName("status_info")
	var statusInfo: StatusInfo, 
) : Serializable
