/*
 * Declares the face detection node. One ClientIMAGE input of type ImageData2 feeds the subclass's
 * realEvaluate, and five outputs carry head pose, the face detection result, image scores, face
 * attributes and image quality scores. Each port is matched to a comfyNode slot by its position.
 * evaluate turns realEvaluate's Boolean into COMPLETED or FAILED, and the JSON methods list every
 * port under its name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

/**
 * BFNodeBachFaceDetect
 * Evaluate
 * input:
 *   imageData: ClientImage
 *
 * output:
 *   Face3DAttribute
 *   FaceAttribute
 *   AfterEffectAttribute
 *   ExpressionAttribute
 *   FaceQualityAttribute
 */
abstract class FaceDetectNode(
  comfyNode: ComfyNode,
  workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

  var input0: NodeInput<ImageData2> = NodeInput(
    bfType = ClientImageAttribute("ClientIMAGE"),
    inputNode = comfyNode.inputs?.getOrNull(0)
  )

  /**
   * Output slots 0 to 4 hold Face3D, Face, AfterEffect, Expression and FaceQuality, in that order.
   * IpaScoreNode takes four of these types in another order (AfterEffect at 1, Expression at 2,
   * Face3D at 3, Face at 4), so slot numbers do not line up between the two nodes.
   */
  var output0: OutputPort<HeadPose> = OutputPort(
    bfType = Face3DAttribute2("Face3DAttribute"),
    outputNode = comfyNode.outputs?.getOrNull(0)
  )
  var output1: OutputPort<FaceDetectionResult> = OutputPort(
    bfType = FaceAttribute2("FaceAttribute"),
    outputNode = comfyNode.outputs?.getOrNull(1)
  )
  var output2: OutputPort<ImageScores> = OutputPort(
    bfType = AfterEffectAttribute2("AfterEffectAttribute"),
    outputNode = comfyNode.outputs?.getOrNull(2)
  )
  var output3: OutputPort<FaceAttributes> = OutputPort(
    bfType = ExpressionAttribute2("ExpressionAttribute"),
    outputNode = comfyNode.outputs?.getOrNull(3)
  )
  var output4: OutputPort<ImageQualityScores> = OutputPort(
    bfType = FaceQualityAttribute2("FaceQualityAttribute"),
    outputNode = comfyNode.outputs?.getOrNull(4)
  )

  override fun evaluate() {
    state = NodeState.RUNNING
    state = (
      if (
        realEvaluate(
          input0
        )
      ) NodeState.COMPLETED else NodeState.FAILED
    )
  }

  override fun getInputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)
    put("input", JSONObject().apply {
      put(input0.bfType.name, input0.toJsonArray())
    })
    put("widget", JSONObject())

  }

  /**
   * The return type is nullable, but this method always returns a one-element list.
   * BoolProviderNode is where null stands for having no inputs.
   */
  override fun getInputList(): List<NodeInput<*>>? {
    return listOf(input0)
  }

  override fun getOutputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)
    put("output", JSONObject().apply {
      put(output0.attribute.name, output0.toJsonArray())
      put(output1.attribute.name, output1.toJsonArray())
      put(output2.attribute.name, output2.toJsonArray())
      put(output3.attribute.name, output3.toJsonArray())
      put(output4.attribute.name, output4.toJsonArray())
    })
  }

  override fun getOutputList(): List<OutputPort<*>>? {
    return listOf(output0, output1, output2, output3, output4)
  }

  override val type: String = TYPE

  /**
   * Makes this node the owner of the input and all five outputs. A port added later also needs a
   * line here, as well as entries in getOutputList and getOutputJsonObject.
   */
  override fun prepareInputAndOutput() {
    input0.node = this
    output0.owner = this
    output1.owner = this
    output2.owner = this
    output3.owner = this
    output4.owner = this
  }

  companion object {
    const val TYPE = "BFNodeBachFaceDetect"
  }

  // Real Evaluate Functions
  /**
   * @param image imageData
   */
  abstract fun realEvaluate(
    image: NodeInput<ImageData2>
  ): Boolean
}
