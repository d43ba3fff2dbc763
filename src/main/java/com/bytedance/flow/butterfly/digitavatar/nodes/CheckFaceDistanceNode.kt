/*
 * Declares a face distance check node with no widgets and leaves the check itself to subclasses.
 * It takes a client image and a face detection result, and exposes the image, a validation flag
 * and a failure reason. evaluate passes only the two inputs to realEvaluate and turns its boolean
 * into the node state.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFaceDistanceNode(comfyNode: ComfyNode,
                                   workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeCheckFaceDistance"
    }

    override val type: String = TYPE
    

    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    var input1: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(1))
    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    var output1: OutputPort<Boolean> = OutputPort(BooleanAttribute("DistanceValidate"), comfyNode.outputs?.getOrNull(1))
    var output2: OutputPort<String> = OutputPort(StringSocket("FailedReason"), comfyNode.outputs?.getOrNull(2))


    override fun evaluate() {
        // RUNNING is set first, so if realEvaluate throws, the state stays RUNNING.
        state = NodeState.RUNNING
        state = if (realEvaluate(input0,input1)) {
            NodeState.COMPLETED
        } else {
            NodeState.FAILED
        }
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>,
                     input1: NodeInput<FaceDetectionResult>
    ): Boolean

    override fun getInputJsonObject(): JSONObject {

        val root = JSONObject()
        root.put("id", comfyNode.id)
        root.put("type", comfyNode.type)
        val inputObj = JSONObject()
        root.put("input", inputObj)

        // Input keys come from each input's bfType.name, and output keys come from attribute.name.
        inputObj.put(input0.bfType.name, input0.toJsonArray())
        inputObj.put(input1.bfType.name, input1.toJsonArray())


        // The widget object is still added even though this node has no widgets, so the JSON keeps
        // the same layout as the other check nodes.
        val widgetObj = JSONObject()
        root.put("widget", widgetObj)


        return root
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0,input1)
    }
    override fun getOutputJsonObject(): JSONObject {
        val root = JSONObject()
        root.put("id", comfyNode.id)
        root.put("type", comfyNode.type)
        val outputObjs = JSONObject()
        root.put("output", outputObjs)

        outputObjs.put(output0.attribute.name, output0.toJsonArray())
        outputObjs.put(output1.attribute.name, output1.toJsonArray())
        outputObjs.put(output2.attribute.name, output2.toJsonArray())
        return root
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0,output1,output2)
    }

    override fun prepareInputAndOutput() {
        // Sets the back-reference from each port to this node.
        input0.node = this
        input1.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }
}
