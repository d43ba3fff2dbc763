/*
 * Abstract node that reads one client image and exposes two outputs: an image port and a
 * float-list FaceFeatures port. Subclasses supply only realEvaluate. evaluate sets state to
 * RUNNING, then to COMPLETED or FAILED from realEvaluate's Boolean. The JSON methods key each port
 * by its attribute name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FaceFeaturesDetectNodeImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeFaceFeaturesDetect"
    }

    override val type: String = TYPE

    /**
     * Bound by position to comfyNode's first input slot; getOrNull gives null when inputs is null
     * or empty.
     */
    open var input0: NodeInput<ImageData2> = NodeInput(
        ClientImageAttribute("ClientIMAGE"),
        comfyNode.inputs?.getOrNull(0)
    )

    open var output0: OutputPort<ImageData2> = OutputPort(
        ClientImageAttribute("ClientIMAGE"),
        comfyNode.outputs?.getOrNull(0)
    )

    /**
     * output0 and output1 map to comfyNode output slots 0 and 1 by position, each null if that
     * slot is absent.
     */
    open var output1: OutputPort<List<Float>> = OutputPort(
        FloatListAttribute("FaceFeatures"),
        comfyNode.outputs?.getOrNull(1)
    )

    override fun evaluate() {
        state = NodeState.RUNNING
        if (this.realEvaluate(this.input0)) {
            state = NodeState.COMPLETED
        } else {
            state = NodeState.FAILED
        }
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().also {
            it.put("id", comfyNode.id)
            it.put("type", comfyNode.type)
            it.put("input", JSONObject().also { inputs ->
                inputs.put(input0.bfType.name, input0.toJsonArray())
            })
            it.put("widget", JSONObject())
        }
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0)
    }

    override fun getOutputJsonObject(): JSONObject {
        return JSONObject().also {
            it.put("id", comfyNode.id)
            it.put("type", comfyNode.type)
            it.put("output", JSONObject().also { outputs ->
                outputs.put(output0.attribute.name, output0.toJsonArray())
                outputs.put(output1.attribute.name, output1.toJsonArray())
            })
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1)
    }

    /**
     * Sets each port's back-reference to this node. The ports are open properties, so a subclass's
     * overridden ports are the ones linked.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        output0.owner = this
        output1.owner = this
    }

    abstract fun realEvaluate(input: NodeInput<ImageData2>): Boolean
}
