/*
 * Holds one node output: its port type, the values a node produced, and the link ids taken from
 * the workflow description. The owning node sets owner in prepareInputAndOutput, and its
 * getOutputJsonObject calls toJsonArray.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONArray

class OutputPort<T>(val bfType: PortType<T>, private val outputNode: ComfyOutputNode?) {
    /**
     * Copied once in init; it stays null when no ComfyOutputNode was passed.
     */
    val links: List<String>?

    var values: List<T>? = null

    var connections: List<NodeLink>? = null

    var owner: BaseNodeImpl? = null

    val attribute: PortType<T> get() = bfType
    val socket: PortType<T> get() = bfType

    init {
        this.links = this.outputNode?.links
    }

    /**
     * Returns null while values is unset, and an empty array for an empty list; each
     * JsonConvertible value becomes its toJson object, while other values are stored as they are.
     */
    fun toJsonArray(): JSONArray? {
        val jsonArray = JSONArray()
        val currentValues = this.values
        if (currentValues == null) return null

        currentValues.forEach {
            jsonArray.put((it as? JsonConvertible)?.toJson() ?: it)
        }


        return jsonArray
    }
}
