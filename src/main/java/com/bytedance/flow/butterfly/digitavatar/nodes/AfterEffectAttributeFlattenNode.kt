/*
 * Declares a graph node that takes one ImageScores value through its AfterEffectAttribute input
 * and exposes three Float ports named sharepnessScore, qualityScore and faceScore. Ports are bound
 * to the wrapped comfyNode's slots by position. evaluate hands the work to the subclass's
 * realEvaluate and turns its Boolean into a final state. The two JSON methods describe each port
 * by name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

/**
 * Flatten all Image Scores:
 * * sharepnessScore 
 * * qualityScore
 * * faceScore
 *
 * Evaluate
 * input:
 *   get imageScores from AfterEffectAttribute
 *
 * output:
 *  SharepnessScores:
 *  qualityScore:
 * faceScore
 */
abstract class AfterEffectAttributeFlattenNode(
  comfyNode: ComfyNode,
  workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

  /**
   * Slot 0 of comfyNode.inputs is read with getOrNull, so a node with no inputs gets a null
   * inputNode here instead of throwing an index exception.
   */
  var input0: NodeInput<ImageScores> = NodeInput(
    bfType = AfterEffectAttribute2("AfterEffectAttribute"),
    inputNode = comfyNode.inputs?.getOrNull(0)
  )

  var output0: OutputPort<Float> = OutputPort(
    bfType = FloatAttribute("sharepnessScore"),
    outputNode = comfyNode.outputs?.getOrNull(0)
  )
  var output1: OutputPort<Float> = OutputPort(
    bfType = FloatAttribute("qualityScore"),
    outputNode = comfyNode.outputs?.getOrNull(1)
  )
  var output2: OutputPort<Float> = OutputPort(
    bfType = FloatAttribute("faceScore"),
    outputNode = comfyNode.outputs?.getOrNull(2)
  )

  /**
   * State reads RUNNING while realEvaluate runs. A true result ends in COMPLETED and false ends in
   * FAILED. An exception thrown by realEvaluate leaves the state at RUNNING.
   */
  override fun evaluate() {
    state = NodeState.RUNNING
    state = (
      if (
        realEvaluate(
          input0, 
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

  override fun getInputList(): List<NodeInput<*>> {
    return listOf(input0)
  }

  /**
   * Keys come from the attribute names. If two ports shared a name, the later put would replace
   * the earlier entry.
   */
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

  override fun prepareInputAndOutput() {
    input0.node = this
    output0.owner = this
    output1.owner = this
    output2.owner = this
  }

  companion object {
    const val TYPE = "BFNodeAfterEffectAttributeFlatten"
  }

  // Real Evaluate Functions
  /**
   * @param input0 imageScores from AfterEffectAttribute
   */
  abstract fun realEvaluate(
    input0: NodeInput<ImageScores>,
  ): Boolean

}
