/*
 * Serves as a base for terminal nodes that take no inputs and expose up to three result ports: a
 * head pose, a face detection result and a string. Subclasses supply the ports and isCompleted.
 * evaluate polls isCompleted, while the JSON and port-linking methods read the ports directly.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class AbstractOutputNode protected constructor(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = comfyNode.type
    open val output0: OutputPort<HeadPose>? = null
    open val output1: OutputPort<FaceDetectionResult>? = null
    open val output2: OutputPort<String>? = null

    abstract fun isCompleted(): Boolean

    /**
     * Moves to COMPLETED only when isCompleted returns true; otherwise the node stays RUNNING and
     * is never set to FAILED here.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        if (isCompleted()) {
            state = NodeState.COMPLETED
        }
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject()
    }

    override fun getInputList(): List<NodeInput<*>>? {
        return null
    }

    /**
     * Subclasses must override all three ports with non-null values before this method or
     * prepareInputAndOutput is called, or the !! throws; only getOutputList skips null ports.
     */
    override fun getOutputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode!!.id)
        json.put("type", comfyNode!!.type)
        val output = JSONObject()
        json.put("output", output)
        output.put(output0!!.attribute.name, output0!!.toJsonArray())
        output.put(output1!!.attribute.name, output1!!.toJsonArray())
        output.put(output2!!.attribute.name, output2!!.toJsonArray())
        return json
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOfNotNull(output0, output1, output2)
    }


    override fun prepareInputAndOutput() {
        output0!!.owner = this
        output1!!.owner = this
        output2!!.owner = this
    }

    companion object
}
