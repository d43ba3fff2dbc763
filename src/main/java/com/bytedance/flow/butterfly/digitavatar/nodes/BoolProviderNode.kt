/*
 * Declares a node with no inputs that reads one Boolean from the wrapped comfyNode's widget
 * values. It passes that value to the subclass's realEvaluate, whose Boolean result sets the final
 * state. The single BOOLEAN output port is serialized by name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

/**
 * BFNodeBoolProvider
 *
 *
 * Datas
 * * widget:
 *    name: value
 *
 * Evaluate
 * outputs:
 *    BOOLEAN: Boolean
 */
abstract class BoolProviderNode(
  comfyNode: ComfyNode,
  workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

  var output0: OutputPort<Boolean> = OutputPort(
    bfType = BooleanAttribute("BOOLEAN"),
    outputNode = comfyNode.outputs?.getOrNull(0)
  )

  /**
   * The as? cast yields null both when the widget list is too short and when the stored value is
   * not a Boolean.
   */
  var widget0: NamedValue<Boolean> = NamedValue(
    name = "BOOLEAN",
    value = comfyNode.widgetsValues.getOrNull(0 + widgetIndexOffset) as? Boolean
  )

  override fun evaluate() {
    state = NodeState.RUNNING
    state = (
      if (
        realEvaluate(
          widget0
        )
      ) NodeState.COMPLETED else NodeState.FAILED
    )
  }

  override fun getInputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)

    put("input", JSONObject())

    // A value that is not JsonConvertible is stored as is. When the value is null, org.json's put
    // removes the BOOLEAN key rather than writing a null.
    put("widget", JSONObject().apply {
      put(
        widget0.name,
        (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value
      )
    })
  }

  override fun getInputList(): List<NodeInput<*>>? = null

  override fun getOutputJsonObject() = JSONObject().apply {
    put("id", comfyNode.id)
    put("type", comfyNode.type)

    put("output", JSONObject().apply {
      put(output0.attribute.name, output0.toJsonArray())
    })
  }

  override fun getOutputList(): List<OutputPort<*>> = listOf(output0)

  override val type: String = TYPE

  override fun prepareInputAndOutput() {
    output0.owner = this
  }

  private val widgetIndexOffset: Int
    get() = 0

  companion object {
    const val TYPE = "BFNodeBoolProvider"
  }

  abstract fun realEvaluate(
    boolean: NamedValue<Boolean>
  ): Boolean
}
