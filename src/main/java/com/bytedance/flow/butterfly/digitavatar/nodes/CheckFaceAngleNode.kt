/*
 * Wraps a head-angle check as a workflow node. It binds an image, a head pose and a face-type
 * string as inputs, binds image, pass-flag and failure-reason outputs, and reads eight integer
 * bounds for pitch and for front, left and right yaw from the ComfyNode's widget values. evaluate
 * passes all of these to the subclass's realEvaluate and turns its Boolean into COMPLETED or
 * FAILED. The JSON methods write the ports by name and the bounds under their widget names, and
 * prepareInputAndOutput links each port back to this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFaceAngleNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    // Number of inputs that carry a widget; the widget values start after them.
    private val widgetIndexOffset: Int
        /**
         * This is recomputed on every read from the current inputs, so it only gives a result once
         * input0 to input2 are assigned. For example, if only input2's inputNode has a widget, the
         * offset is 1 and PitchMin comes from widgetsValues[1].
         */
        private get() {
            var count = 0
            if (input0.inputNode?.widget != null) {
                count++
            }
            if (input1.inputNode?.widget != null) {
                count++
            }
            if (input2.inputNode?.widget != null) {
                count++
            }
            return count
        }

    override val type: String = TYPE
    var input0: NodeInput<ImageData2>
    var input1: NodeInput<HeadPose>
    var input2: NodeInput<String>
    var output0: OutputPort<ImageData2>
    var output1: OutputPort<Boolean>
    var output2: OutputPort<String>
    var widget0: NamedValue<Int>
    var widget1: NamedValue<Int>
    var widget2: NamedValue<Int>
    var widget3: NamedValue<Int>
    var widget4: NamedValue<Int>
    var widget5: NamedValue<Int>
    var widget6: NamedValue<Int>
    var widget7: NamedValue<Int>

    /**
     * The ports must be assigned before the widget lines because widgetIndexOffset reads input0 to
     * input2; moving the widget reads earlier would dereference fields that are not yet set.
     */
    init {
        input0 = NodeInput(
            ClientImageAttribute("ClientIMAGE"),
            comfyNode.inputs?.getOrNull(0)
        )
        input1 = NodeInput(
            Face3DAttribute2("Face3DAttribute"),
            comfyNode.inputs?.getOrNull(1)
        )
        input2 = NodeInput(
            StringSocket("FaceType"),
            comfyNode.inputs?.getOrNull(2)
        )
        output0 = OutputPort(
            ClientImageAttribute("ClientIMAGE"),
            comfyNode.outputs?.getOrNull(0)
        )
        output1 = OutputPort(
            BooleanAttribute("AngleValidate"),
            comfyNode.outputs?.getOrNull(1)
        )
        output2 = OutputPort(
            StringSocket("FailedReason"),
            comfyNode.outputs?.getOrNull(2)
        )
        // Each bound is read at the offset plus its own position. A missing slot or a non-numeric
        // value gives a null value, and toInt truncates a fractional number, so 12.7 becomes 12.
        widget0 = NamedValue("PitchMin", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0) as? Number)?.toInt())
        widget1 = NamedValue("PitchMax", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 1) as? Number)?.toInt())
        widget2 = NamedValue("yawFrontMin", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 2) as? Number)?.toInt())
        widget3 = NamedValue("yawFrontMax", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 3) as? Number)?.toInt())
        widget4 = NamedValue("yawLeftMin", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 4) as? Number)?.toInt())
        widget5 = NamedValue("yawLeftMax", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 5) as? Number)?.toInt())
        widget6 = NamedValue("yawRightMin", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 6) as? Number)?.toInt())
        widget7 = NamedValue("yawRightMax", (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 7) as? Number)?.toInt())
    }

    /**
     * True from realEvaluate gives COMPLETED and false gives FAILED; no other state follows
     * RUNNING.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        if (realEvaluate(input0, input1, input2, widget0, widget1, widget2, widget3, widget4, widget5, widget6, widget7)) {
            state = NodeState.COMPLETED
        } else {
            state = NodeState.FAILED
        }
    }

    /**
     * Receives the bounds in the order PitchMin, PitchMax, yawFrontMin, yawFrontMax, yawLeftMin,
     * yawLeftMax, yawRightMin, yawRightMax, matching widget0 to widget7.
     */
    abstract fun realEvaluate(
        imageInput: NodeInput<ImageData2>,
        faceAngleInput: NodeInput<HeadPose>,
        stringInput: NodeInput<String>,
        widget0: NamedValue<Int>,
        widget1: NamedValue<Int>,
        widget2: NamedValue<Int>,
        widget3: NamedValue<Int>,
        widget4: NamedValue<Int>,
        widget5: NamedValue<Int>,
        widget6: NamedValue<Int>,
        widget7: NamedValue<Int>
    ): Boolean

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode!!.id)
        json.put("type", comfyNode.type)

        //input
        val inputs = JSONObject()
        json.put("input", inputs)
        inputs.put(input0.bfType.name, input0.toJsonArray())
        inputs.put(input1.bfType.name, input1.toJsonArray())
        inputs.put(input2.bfType.name, input2.toJsonArray())

        //widget
        val widget = JSONObject()
        json.put("widget", widget)
        // Each bound is written as toJson() when its value is JsonConvertible and as the raw value
        // otherwise. org.json removes the key when the value is null, so bounds that were never
        // read are absent from the object.
        widget.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)
        widget.put(widget1.name, (widget1.value as? JsonConvertible)?.toJson() ?: widget1.value)
        widget.put(widget2.name, (widget2.value as? JsonConvertible)?.toJson() ?: widget2.value)
        widget.put(widget3.name, (widget3.value as? JsonConvertible)?.toJson() ?: widget3.value)
        widget.put(widget4.name, (widget4.value as? JsonConvertible)?.toJson() ?: widget4.value)
        widget.put(widget5.name, (widget5.value as? JsonConvertible)?.toJson() ?: widget5.value)
        widget.put(widget6.name, (widget6.value as? JsonConvertible)?.toJson() ?: widget6.value)
        widget.put(widget7.name, (widget7.value as? JsonConvertible)?.toJson() ?: widget7.value)
        return json
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1, input2)
    }

    override fun getOutputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode!!.id)
        json.put("type", comfyNode.type)

        //output
        val output = JSONObject()
        json.put("output", output)
        output.put(output0.attribute.name, output0.toJsonArray())
        output.put(output1.attribute.name, output1.toJsonArray())
        output.put(output2.attribute.name, output2.toJsonArray())
        return json
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1, output2)
    }


    /**
     * Links all three inputs and all three outputs to this node; the eight widgets are plain named
     * values and get no owner.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this
        input2.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }

    companion object {
        const val TYPE: String = "BFNodeCheckFaceAngle"
    }
}
