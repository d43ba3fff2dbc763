/*
 * Request payload for running a workflow: Gson maps each property to the snake_case JSON key named
 * in its SerializedName annotation, and the class is also marked Serializable for Java
 * serialization.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * execScene, inputList, workflowId and executionType have no defaults and must always be passed;
 * the other eight properties default to null, and by default Gson leaves null properties out of
 * the JSON it writes.
 */
data class ExecuteWorkflowRequest(

	@SerializedName("exec_scene")
	var execScene: ExecutionScene, 

	@SerializedName("workflow_version_id")
	var workflowVersionId: Long? = null, 

	@SerializedName("workflow_structure")
	var workflowStructure: String? = null, 

	@SerializedName("input_list")
	var inputList: MutableList<ExecutionInput>, 

	@SerializedName("workflow_id")
	var workflowId: Long, 

	@SerializedName("evaluation_task_id")
	var evaluationTaskId: Long? = null, 

	@SerializedName("client_id")
	var clientId: String? = null, 

	@SerializedName("ba_host")
	var baHost: String? = null, 

	@SerializedName("execution_type")
	var executionType: ExecutionType, 

	@SerializedName("service_id")
	var serviceId: String? = null, 

	@SerializedName("client_did")
	var clientDid: String? = null, 

	@SerializedName("execution_id_list")
	var executionIdList: MutableList<Long>? = null, 
) : Serializable
