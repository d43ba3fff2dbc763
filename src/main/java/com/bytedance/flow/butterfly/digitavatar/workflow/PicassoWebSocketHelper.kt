/*
 * Mirrors a node workflow's progress over the shared PicassoWebSocket and reports the finished run
 * to the Picasso API. The helper registers itself as a listener on the NodeManager when it is
 * built. onResult stores the promptId, the workflow structure and the execution id that later
 * messages and the final update read; until it runs, those keep their initial values. Node
 * additions send an executing message and state changes send an executed message. onReset sends an
 * executing message with no node id, then posts the collected node outputs in the background.
 */
package com.bytedance.flow.butterfly.digitavatar.workflow

import butterfly.picasso.api.service.PicassoApiService
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyWorkflow
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeManager
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowListener
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.ComfyExecutedData
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.ComfyExecutingData
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWebSocket
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWorkflowData
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.rpc.model.kotlin.ClientInput
import com.bytedance.rpc.model.kotlin.ComfyExtraData
import com.bytedance.rpc.model.kotlin.ComfyExtraPNGInfo
import com.bytedance.rpc.model.kotlin.ComfyInput
import com.bytedance.rpc.model.kotlin.ExecuteErrorCode
import com.bytedance.rpc.model.kotlin.ExecutionInput
import com.bytedance.rpc.model.kotlin.ExecutionOutput
import com.bytedance.rpc.model.kotlin.ExecutionStatus
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionRequest
import com.bytedance.rpc.model.kotlin.UpdateWorkflowExecutionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.json.JSONArray

class PicassoWebSocketHelper(private val manager: NodeManager, private val workflowId: String?) :
    WorkflowListener {
    private var executionId = 0L
    private var promptId = ""
    private var workflowStruct: String? = ""

    /**
     * Registration happens in the constructor, so callbacks can arrive as soon as the manager
     * fires them; workflowId, or an empty string when it is null, is passed to removeNode.
     */
    init {
        manager.addListener(this)
        manager.removeNode(workflowId ?: "")
    }

    /**
     * Serialises each node the manager returns into one JSON array string, in the manager's order;
     * with no nodes it yields "[]".
     */
    private fun collectNodeOutputs(): String {
        val nodes = JSONArray()
        manager.getNodes().forEach { node ->
            nodes.put(node.getOutputJsonObject())
        }
        return nodes.toString()
    }

    /**
     * Switches to Dispatchers.IO for the synchronous call and always reports Success, whatever state
     * individual nodes ended in.
     */
    suspend fun updateCompleteWorkflowExecution(executionId: Long): UpdateWorkflowExecutionResponse =
        withContext(Dispatchers.IO) {
            // Only the workflow structure captured in onResult and the collected node outputs
            // carry data; the other input and output fields are sent empty or null.
            val result = PicassoApiService.updateWorkflowExecutionSync(
                UpdateWorkflowExecutionRequest(
                    executionId = executionId,
                    input = ExecutionInput(
                        ComfyInput(
                            "",
                            ComfyExtraData(ComfyExtraPNGInfo("")),
                            null,
                        ),
                        "",
                        mutableMapOf(),
                        ClientInput(workflowStruct ?: ""),
                    ),
                    output = ExecutionOutput(
                        "",
                        null,
                        collectNodeOutputs(),
                        null,
                        ExecuteErrorCode.Success,
                        "",
                    ),
                    status = ExecutionStatus.Success,
                )
            )
            result
        }

    override fun onReset() {
        PicassoWebSocket.sendMessage(ComfyExecutingData.create(null, promptId))
        // Fire-and-forget on GlobalScope: the response is discarded, and onReset returns before
        // the update finishes.
        ViewModelUtil.safeLaunch(GlobalScope) {
            updateCompleteWorkflowExecution(executionId)
        }
    }

    override fun onNodeAdded(node: BaseNodeImpl) {
        PicassoWebSocket.sendMessage(ComfyExecutingData.create(node.id, promptId))
    }

    override fun onNodeStateChanged(node: BaseNodeImpl, state: BaseNodeImpl.NodeState) {
        // FAILED 和 PAUSED 状态不发送执行完成消息
        if (state !in arrayOf(BaseNodeImpl.NodeState.FAILED, BaseNodeImpl.NodeState.PAUSED)) {
            PicassoWebSocket.sendMessage(ComfyExecutedData.create(node, promptId))
        }
    }

    override fun onResult(jsonStr: String, picassoWorkflowData: PicassoWorkflowData.RealData, comfyData: ComfyWorkflow) {
        promptId = picassoWorkflowData.promptId
        workflowStruct = picassoWorkflowData.workflowStruct
        // Converted with toLong because the update request takes a Long execution id.
        executionId = picassoWorkflowData.executionId.toLong()
    }

    override fun onError(throwable: Throwable) {}
}
