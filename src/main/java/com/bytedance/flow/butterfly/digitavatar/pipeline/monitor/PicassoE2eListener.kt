/*
 * Logs node events from a NodeManager and sends failures to the APM error reporter. The listener
 * registers itself in its constructor, so creating an instance is enough to receive callbacks.
 * Node additions and state changes are logged. A FAILED state adds the node's input and output
 * JSON to an error report, and onError reports any throwable. Reset and result callbacks do
 * nothing.
 */
package com.bytedance.flow.butterfly.digitavatar.pipeline.monitor

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyWorkflow
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeManager
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowListener
import com.bytedance.flow.butterfly.digitavatar.nodes.websocket.PicassoWorkflowData
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class PicassoE2eListener(private val manager: NodeManager) : WorkflowListener {

    init {
        MethodCollector.i(685)
        manager.addListener(this)
        MethodCollector.o(685)
    }

    override fun onReset() {
    }

    override fun onNodeAdded(node: BaseNodeImpl) {
        MethodCollector.i(828)
        ALog.i("PicassoE2E", "onNodeExecuteStart called, node = ${node.type}")
        MethodCollector.o(828)
    }

    override fun onNodeStateChanged(node: BaseNodeImpl, state: BaseNodeImpl.NodeState) {
        MethodCollector.i(899)
        ALog.i("PicassoE2E", "onNodeExecuteEnd called, node = ${node.type} state = $state")
        // Only FAILED triggers a report, and every other state is only logged.
        if(state == BaseNodeImpl.NodeState.FAILED){
            //收集相关信息并上报
            val errMsg = "onNodeExecuteEnd failed, inputs = ${node.getInputJsonObject()} outputs = ${node.getOutputJsonObject()}"
            ALog.e("PicassoE2E", errMsg)
            ApmErrorReporter.report(errMsg)
        }
        MethodCollector.o(899)
    }

    override fun onResult(
        jsonStr: String,
        picassoWorkflowData: PicassoWorkflowData.RealData,
        comfyData: ComfyWorkflow
    ) {
        MethodCollector.i(737)
        MethodCollector.o(737)
    }

    override fun onError(throwable: Throwable) {
        MethodCollector.i(770)
        // A WorkflowException is described with describe() instead of message. Both branches log,
        // print the stack trace and report.
        if(throwable is WorkflowException){
            val errMsg = "onExceptionCalled, error msg = ${throwable.describe()}"
            ALog.e("PicassoE2E", errMsg)
            throwable.printStackTrace()
            ApmErrorReporter.report(errMsg)
        } else {
            val errMsg = "onExceptionCalled, error msg = ${throwable.message}"
            ALog.e("PicassoE2E", errMsg)
            ApmErrorReporter.report(errMsg)
            throwable.printStackTrace()
        }
        MethodCollector.o(770)
    }

    companion object
}
