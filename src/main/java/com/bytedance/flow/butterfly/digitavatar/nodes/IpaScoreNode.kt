/*
 * Declares the node that combines an image with four face analysis results. Five inputs, bound by
 * position to comfyNode's input slots, are passed in the same order to the subclass's
 * realEvaluate. Its Boolean result becomes the final COMPLETED or FAILED state. Three outputs
 * carry an ImageData2 under ClientIMAGE, a Float under scores and a String under gender, and the
 * JSON methods describe every port by name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

/**
 * BFNodeCalculateIPAScore
 *
 * Evaluate
 * inputs:
 *  * ClientIMAGE: image to evaluate
 *  * AfterEffectAttribute
 *  * ExpressionAttribute
 *  * Face3DAttribute
 *  * FaceAttribute
 *
 * outputs:
 *   the image, its scores and the gender
 */
abstract class IpaScoreNode(
  comfyNode: ComfyNode,
  workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

  /**
   * Slot i of comfyNode.inputs feeds the matching input property. For example, slot 3 carries the
   * HeadPose from a Face3DAttribute port, which FaceDetectNode emits at its output slot 0.
   */
  var input0: NodeInput<ImageData2> = NodeInput(
    bfType = ClientImageAttribute("ClientIMAGE"),
    inputNode = comfyNode.inputs?.getOrNull(0)
  )
  var input1: NodeInput<ImageScores> = NodeInput(
    bfType = AfterEffectAttribute2("AfterEffectAttribute"),
    inputNode = comfyNode.inputs?.getOrNull(1)
  )
  var input2: NodeInput<FaceAttributes> = NodeInput(
    bfType = ExpressionAttribute2("ExpressionAttribute"),
    inputNode = comfyNode.inputs?.getOrNull(2)
  )
  var input3: NodeInput<HeadPose> = NodeInput(
    bfType = Face3DAttribute2("Face3DAttribute"),
    inputNode = comfyNode.inputs?.getOrNull(3)
  )
  var input4: NodeInput<FaceDetectionResult> = NodeInput(
    bfType = FaceAttribute2("FaceAttribute"),
    inputNode = comfyNode.inputs?.getOrNull(4)
  )

  var output0: OutputPort<ImageData2> = OutputPort(
    bfType = ClientImageAttribute("ClientIMAGE"),
    outputNode = comfyNode.outputs?.getOrNull(0)
  )
  var output1: OutputPort<Float> = OutputPort(
    bfType = FloatAttribute("scores"),
    outputNode = comfyNode.outputs?.getOrNull(1)
  )
  var output2: OutputPort<String> = OutputPort(
    bfType = StringSocket("gender"),
    outputNode = comfyNode.outputs?.getOrNull(2)
  )

  override fun evaluate() {
    state = NodeState.RUNNING
    state = (
      if (realEvaluate(input0, input1, input2, input3, input4
        )
      ) NodeState.COMPLETED else NodeState.FAILED
    )
  }

  override fun getInputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)
    put("input", JSONObject().apply {
      // input0 and output0 both use the name ClientIMAGE. They sit in separate input and output
      // objects, so neither key overwrites the other.
      put(input0.bfType.name, input0.toJsonArray())
      put(input1.bfType.name, input1.toJsonArray())
      put(input2.bfType.name, input2.toJsonArray())
      put(input3.bfType.name, input3.toJsonArray())
      put(input4.bfType.name, input4.toJsonArray())
    })
    put("widget", JSONObject())
  }

  override fun getInputList(): List<NodeInput<*>> = listOf(input0, input1, input2, input3, input4)

  override fun getOutputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)

    put("output", JSONObject().apply {
      put(output0.attribute.name, output0.toJsonArray())
      put(output1.attribute.name, output1.toJsonArray())
      put(output2.attribute.name, output2.toJsonArray())
    })
  }

  override fun getOutputList(): List<OutputPort<*>> = listOf(output0, output1, output2)

  override val type: String = TYPE

  /**
   * Binds all five inputs and three outputs to this node. getInputList, getOutputList and both
   * JSON methods repeat the same ports, so a new port has to be added in each of these places.
   */
  override fun prepareInputAndOutput() {
    input0.node = this
    input1.node = this
    input2.node = this
    input3.node = this
    input4.node = this

    output0.owner = this
    output1.owner = this
    output2.owner = this
  }

  companion object {
    const val TYPE = "BFNodeCalculateIPAScore"

  }

  abstract fun realEvaluate(
    image: NodeInput<ImageData2>,
    scores: NodeInput<ImageScores>,
    faceAttributes: NodeInput<FaceAttributes>,
    headPose: NodeInput<HeadPose>,
    faceData: NodeInput<FaceDetectionResult>
  ): Boolean
}
